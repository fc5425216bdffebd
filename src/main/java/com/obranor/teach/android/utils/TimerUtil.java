package com.obranor.teach.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.obranor.teach.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives a countdown on a TextView. The view stays unclickable and gray until the count ends, then
 * gets its color and label back.
 */
public class TimerUtil {
    private Context context;
    private TextView mTimerTextView;
    private Timer timer;
    private int second_timer = 60;
    private TimerTask timerTask;
    // Each tick counts down here on the main thread: show the remaining seconds, or reset the view
    // at 0. Ticks still queued after a stop are dropped.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (timer == null) return;
            if (--second_timer > 0)
                mTimerTextView.setText(context.getString(R.string
                        .register_sendVerifyCode) + "(" + second_timer
                        + ")");
            else
                stopTimerThreadRunning();
        }
    };

    public TimerUtil(Context context,
                     TextView mTimerTextView) {
        this.context = context;
        this.mTimerTextView = mTimerTextView;
    }

    public void startTimer() {
        // Each start needs a fresh Timer because a cancelled Timer cannot schedule again.
        timer = new Timer();
        mTimerTextView.setClickable(false);
        mTimerTextView.setTextColor(context.getResources()
                .getColor(R.color.font_black_gray));
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // There is no delay and the period is 1000 ms. The first tick runs at once and drops 60 to
        // 59, so the label starts at 59. The tick that reaches 0 ends the countdown, about 59
        // seconds later.
        timer.schedule(timerTask,
                0,
                1000);
    }

    public void stopTimerThreadRunning() {
        // Putting 60 back lets the next startTimer count the full range again.
        second_timer = 60;
        mTimerTextView.setClickable(true);
        mTimerTextView.setTextColor(context.getResources()
                .getColor(R.color.main_color));
        mTimerTextView.setText(context
                .getString(R.string.register_sendVerifyCode));
        stopTimer();
    }

    public void stopTimer(){
        // The null checks make a second stop, or a stop before any start, do nothing.
        if (timer != null){
            timer.cancel();
        }
        if (timerTask != null){
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;

    }
}
