/*
 * Receives notifications and messages from the Alibaba push SDK and turns them into in-app events.
 * onNotification sets the notification style, caches the extras in dataMap and, by their action
 * value, posts refresh events or broadcasts a school request. onNotificationOpened reuses that
 * cached map, or parses the JSON extras when none is cached, to route the tap or save it.
 * onMessage parses the message body as JSON and posts UpdateStuListEvent for action "3". The
 * parsed values sit in instance fields shared by both notification handlers, so what a tap sees
 * depends on whether onNotification ran first on the same instance.
 */
package com.obranor.teach.android.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.event.RefreshCommentListEvent;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.event.RefreshSchoolListEvent;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.moudle.consult.ui.ConsultationActivity;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.PushUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AliMessageReceiver extends MessageReceiver {
    public static final String REC_TAG = "receiver";

    /**
     * Set by onNotification and read by onNotificationOpened; once it is non-null,
     * onNotificationOpened does not replace it with its own extras.
     */
    private Map<String, String> dataMap;
    /**
     * These fields are overwritten from dataMap each time a notification handler finds a map.
     */
    private String dataType;
    private String action;
    private String dataId;
    private String url;
    private String schoolId;


    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 处理推送通知
        Log.e(AliMessageReceiver.class.getSimpleName(), "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        dataMap = extraMap;

        // 设置通知发出时声音、震动、指示灯等提醒方式
        BasicCustomPushNotification customNotification = new BasicCustomPushNotification();
        customNotification.setRemindType(2);
        customNotification.setStatusBarDrawable(R.mipmap.icon_notification);
        // The style registered here with CustomNotificationBuilder applies to notifications that
        // reference id 1.
        CustomNotificationBuilder.getInstance().setCustomNotification(1, customNotification);

        // extraMap may be null, in which case only the style setup above takes effect.
        if (dataMap != null) {
            dataType = dataMap.get("dataType");
            action = dataMap.get("action");
            dataId = dataMap.get("dataId");
            url = dataMap.get("url");
            schoolId = dataMap.get("schoolId");
            // With action "1", both refresh events go out on every arrival; a comment-list refresh
            // is added only while ConsultationActivity is running.
            if ("1".equals(action)) {
                EventBus.getDefault().post(new RefreshEvent());
                EventBus.getDefault().post(new RefreshSchoolListEvent());

                if (AppUtil.isRunningActiivty(ConsultationActivity.class.getName())) {
                    // Takes the query string after "?", splits it on "&" and reads each value
                    // after "=". For example, "x?a=5&b=7&c=9" gives siteNotificationId "5" and
                    // fromUserId "9". This needs a url with at least three parameters in that
                    // order.
                    String[] params = url.substring(url.indexOf("?") + 1).split("&");
                    String siteNotificationId = params[0].substring(params[0].indexOf("=") + 1);
                    params[1].substring(params[1].indexOf("=") + 1);
                    String fromUserId = params[2].substring(params[2].indexOf("=") + 1);
                    RefreshCommentListEvent event = new RefreshCommentListEvent(siteNotificationId, fromUserId);
                    EventBus.getDefault().post(event);
                }
            } else if ("2".equals(action)) {
                // With action "2", the school list always refreshes, and a "teacher_request"
                // broadcast carrying schoolId, title and isJump false is sent only when
                // SelectSchoolActivity is not running.
                EventBus.getDefault().post(new RefreshSchoolListEvent());
                if (!AppUtil.isRunningActiivty(SelectSchoolActivity.class.getName())) {
                    Intent mIntent = new Intent();
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent = new Intent("teacher_request");
                    mIntent.putExtra("schoolId", schoolId);
                    mIntent.putExtra("title", title);
                    mIntent.putExtra("isJump", false);
                    // Records whether the app was in the foreground at the moment the broadcast
                    // goes out.
                    App.isShowDialogSign = App.isFront;
                    context.sendBroadcast(mIntent);
                }

            }
        }

    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e(AliMessageReceiver.class.getSimpleName(), "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle()
                + ", content:" + cPushMessage.getContent());
        Map messageContent = jsonToObject(cPushMessage.getContent());
        // 消息内容不是JSON时没有action
        String action = messageContent != null ? (String) messageContent.get("action") : null;
        // Only action "3" leads to an event; every other message is only logged.
        if ("3".equals(action)) {
            EventBus.getDefault().post(new UpdateStuListEvent());
        }
    }

    /**
     * 处理推送通知的点击事件
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e(AliMessageReceiver.class.getSimpleName(), "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // The string extras are parsed only when onNotification has not already cached a map.
        if (dataMap == null) {
            dataMap = jsonToObject(extraMap);
        }

        if (dataMap != null) {
            dataType = dataMap.get("dataType");
            action = dataMap.get("action");
            dataId = dataMap.get("dataId");
            url = dataMap.get("url");
            schoolId = dataMap.get("schoolId");
            if ("1".equals(action)) {
                // When the app is running, the tap is handled at once and the message list is
                // refreshed for dataId; otherwise the whole map is saved through
                // SharedPreferenceUtil instead.
                if (AppUtil.isRunningApp()) {
                    PushUtil.getInstance().dealMessageAction(context, dataMap, title, url, schoolId, false);
                    RefreshMessageListEvent mRefreshMessageListEvent = new RefreshMessageListEvent(dataId);
                    EventBus.getDefault().post(mRefreshMessageListEvent);
                } else {
                    SharedPreferenceUtil.savePushParams(dataMap);
                }
            } else if ("2".equals(action)) {
                // Uses the same guard as onNotification, but broadcasts "select_school_action"
                // with schoolName in place of the isJump flag.
                if (!AppUtil.isRunningActiivty(SelectSchoolActivity.class.getName())) {
                    String schoolName = (dataMap.get("schoolName"));
                    Intent mIntent = new Intent();
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mIntent = new Intent("select_school_action");
                    mIntent.putExtra("schoolId", schoolId);
                    mIntent.putExtra("title", title);
                    mIntent.putExtra("schoolName", schoolName);
                    App.isShowDialogSign = App.isFront;
                    context.sendBroadcast(mIntent);
                }
            }
        }
    }

    /**
     * 处理无动作通知的点击事件
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e(AliMessageReceiver.class.getSimpleName(), "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 处理通知到达事件
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e(AliMessageReceiver.class.getSimpleName(), "onNotificationReceivedInApp, title: " + title + ", summary: " + summary
                + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 处理推送通知被删除的事件
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e(AliMessageReceiver.class.getSimpleName(), "onNotificationRemoved");

    }


    /**
     * Turns a flat JSON object into a map of key to string value; getString stores numbers and
     * nested values as their text. Any exception while parsing returns null instead of a map, and
     * a partly filled map is dropped.
     */
    public Map jsonToObject(String jsonStr) {
        Map map;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            Iterator<String> nameItr = jsonObject.keys();

            map = new HashMap();
            while (nameItr.hasNext()) {
                String name = nameItr.next();
                map.put(name, jsonObject.getString(name));
            }
        } catch (Exception e) {
            map = null;
        }
        return map;
    }
}
