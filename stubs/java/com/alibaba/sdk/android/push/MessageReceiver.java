/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: the receiver a push
 * arrives at. There is no push cloud here; a push is delivered as a broadcast to the app's subclass
 * (declared in the manifest with the three actions below; send it with setPackage(the app's package) or
 * setClass(context, the subclass)), and onReceive calls the matching handler:
 *
 *   ACTION_RECEIVE "com.alibaba.sdk.android.push.RECEIVE"
 *     type=message       extras messageId, title, content
 *                        -> onMessage(context, new CPushMessage(messageId, title, content))
 *     type=notification  extras title, summary, extraMap (JSON object text)
 *                        -> onNotification(context, title, summary, map of extraMap)
 *                        with extra inApp=true, also openType (int), openActivity, openUrl:
 *                        -> onNotificationReceivedInApp(context, title, summary, map,
 *                                                       openType, openActivity, openUrl)
 *   ACTION_NOTIFICATION_OPENED "com.alibaba.push2.action.NOTIFICATION_OPENED"
 *                        extras title, summary, extraMap (handed on as the JSON text)
 *                        -> onNotificationOpened(context, title, summary, extraMap)
 *                        with extra noAction=true:
 *                        -> onNotificationClickedWithNoAction(context, title, summary, extraMap)
 *   ACTION_NOTIFICATION_REMOVED "com.alibaba.push2.action.NOTIFICATION_REMOVED"
 *                        extra messageId -> onNotificationRemoved(context, messageId)
 *
 * The map holds the top-level keys of extraMap with their values as text; a missing extraMap, or one
 * that is not a JSON object, gives an empty map.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_IN_APP = "inApp";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";
    public static final String EXTRA_NO_ACTION = "noAction";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (ACTION_RECEIVE.equals(action)) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (TYPE_MESSAGE.equals(type)) {
                onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title,
                        intent.getStringExtra(EXTRA_CONTENT)));
            } else if (TYPE_NOTIFICATION.equals(type)) {
                if (intent.getBooleanExtra(EXTRA_IN_APP, false)) {
                    onNotificationReceivedInApp(context, title, summary, toMap(extraMap),
                            intent.getIntExtra(EXTRA_OPEN_TYPE, 0), intent.getStringExtra(EXTRA_OPEN_ACTIVITY),
                            intent.getStringExtra(EXTRA_OPEN_URL));
                } else {
                    onNotification(context, title, summary, toMap(extraMap));
                }
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (intent.getBooleanExtra(EXTRA_NO_ACTION, false)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
