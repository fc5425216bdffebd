/*
 * Builds a timeout watchdog for pull-to-refresh requests; the two overloads differ only in the
 * swipe layout type. Sending message 0 starts it, and each 0 counts one tick and posts itself
 * again TIME ms later. On the fifth tick the handler stops the spinner, cancels the OkGo requests
 * tagged with mContext and sends 1, which clears any pending ticks. The returned handler is also
 * kept in the static field, and each call replaces it.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

/**
 * Function: 对handler的时间任务进行处理 ..
 */
public class HandlerUtil {

    /**
     * Tick interval in milliseconds; the fifth tick comes about 4 seconds after the first message
     * 0 is handled (ticks at 0, 1, 2, 3 and 4 s).
     */
    private static final long TIME = 1000;

    private static Handler handler;
    private static Handler timeHandler;
    private static Runnable runnable;
    private static int times;

    public static Handler initTimeHandler(final Context mContext, final SwipeRefreshLayout mSwipe) {
        handler = new Handler() {
            // count is reset only when the timeout fires; message 1 leaves it unchanged, so a
            // later restart continues from the earlier count.
            private int count = 0;

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Removing queued 0 messages first means that sending 0 twice does not run
                        // two tick chains in parallel.
                        removeMessages(0);
                        count++;
                        if (count == 5) {
                            if (mSwipe.isRefreshing()) {
                                mSwipe.setRefreshing(false);
                            }
                            count = 0;
                            OkGo.getInstance().cancelTag(mContext);
                            sendEmptyMessage(1);
                        } else {
                            sendEmptyMessageDelayed(0, TIME);
                        }
                        break;
                    case 1:
                        removeMessages(0);
                        break;
                    default:
                        break;
                }
            }
        };
        return handler;
    }

    public static Handler initTimeHandler(final Context mContext, final CustomSwipeRefreshLayout mSwipe) {
        handler = new Handler() {
            private int count = 0;

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        removeMessages(0);
                        count++;
                        if (count == 5) {
                            if (mSwipe.isRefreshing()) {
                                mSwipe.setRefreshing(false);
                            }
                            count = 0;
                            OkGo.getInstance().cancelTag(mContext);
                            sendEmptyMessage(1);
                        } else {
                            sendEmptyMessageDelayed(0, TIME);
                        }
                        break;
                    case 1:
                        removeMessages(0);
                        break;
                    default:
                        break;
                }
            }
        };
        return handler;
    }

}
