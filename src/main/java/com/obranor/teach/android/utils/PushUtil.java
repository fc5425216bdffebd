package com.obranor.teach.android.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.obranor.teach.android.R;
import com.obranor.teach.android.dialog.StudentDetailDialog;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.moudle.consult.ui.ConsultationActivity;
import com.obranor.teach.android.moudle.course.ui.CourseDetailActivity;
import com.obranor.teach.android.moudle.message.ui.WebActivity;
import com.obranor.teach.android.moudle.school.ui.JoinSchoolActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushUtil {

    private static PushUtil instance;

    /**
     * Creates the instance on first call; since PushUtil has no fields, every instance behaves the
     * same.
     */
    public static PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    /**
     * 初始化云推送通道
     */
    public void initCloudChannel(Context applicationContext) {
        // init must run before getCloudPushService and register, which rely on it.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The register outcome is only logged; a failure does not stop the icon setup or the
        // account binding below.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("TbsReaderView", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("TbsReaderView", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        pushService.setNotificationSmallIcon(R.mipmap.icon_notification);
        // The account is bound only when user info is stored and the push account is non-empty,
        // and the result is only logged.
        if (SharedPreferenceUtil.getUserInfo() != null) {
            String account = ObranorUtil.getPushAccount(applicationContext);
            if (!StringUtil.isEmpty(account)) {
                Log.d("TbsReaderView", "bindAccount account " + account);
                pushService.bindAccount(account, new CommonCallback() {
                    @Override
                    public void onSuccess(String message) {
                        Log.d("TbsReaderView", "bindAccount success " + message);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d("TbsReaderView", "bindAccount failed " + code + " " + message);
                    }
                });
            }
        }
    }

    /**
     * 推送消息的点击处理
     */

    public void dealMessageAction(Context context, Map<String, String> dataMap,
                                  String title, String url, String schoolId, boolean isNoSchoolNow) {
        // An empty url means the tap does nothing, and saved push parameters are left as they are.
        if (!StringUtil.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (StringUtil.isUrl(url)) {//url链接地址
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else if (url.contains("irayka://")) {
                if (url.contains("class/detail?")) {
                    String classIdString = url.substring(url.indexOf("?") + 1);
                    String classId = classIdString.substring(classIdString.indexOf("=") + 1);
                    if (!StringUtil.isEmpty(classId)) {
                        intent.setClass(context, ClassDetailActivity.class);
                        intent.putExtra("classId", classId);
                    }
                    context.startActivity(intent);
                    SharedPreferenceUtil.clearPushParams();
                } else if (url.contains("lesson/detail?")) {
                    String lessonIdString = url.substring(url.indexOf("?") + 1);
                    String lessonId = lessonIdString.substring(lessonIdString.indexOf("=") + 1);
                    if (!StringUtil.isEmpty(lessonId)) {
                        intent.setClass(context, UpClassDetailActivity.class);
                        intent.putExtra("lessonId", lessonId);
                        //只有在老师端判断老师登陆
                        if (!StringUtil.isEmpty(SharedPreferenceUtil.getTeacherId())) {
                            intent.putExtra("isTeacherLogin", true);
                        }
                    }
                    context.startActivity(intent);
                    SharedPreferenceUtil.clearPushParams();
                } else if (url.contains("student/detail?")) {
                    String lessonIdString = url.substring(url.indexOf("?") + 1);
                    String lessonId = lessonIdString.substring(lessonIdString.indexOf("=") + 1);
                    if (!StringUtil.isEmpty(lessonId)) {
                        // This branch shows a dialog instead of starting an activity, and clears
                        // saved push parameters only when the id is non-empty, unlike the other
                        // branches.
                        StudentDetailDialog studentDetailDialog = new StudentDetailDialog(context, R.style.DialogTranslent,
                                true, false, lessonId, null);
                        studentDetailDialog.show();
                        SharedPreferenceUtil.clearPushParams();
                    }
                } else if (url.contains("teacher/detail?")) {
                    String teacherIdString = url.substring(url.indexOf("?") + 1);
                    String teacherId = teacherIdString.substring(teacherIdString.indexOf("=") + 1);
                    //先发消息给教师列表界面刷新
                    EventBus.getDefault().post(new UpdateTeacherListEvent());
                    intent.setClass(context, TeacherDetailActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    context.startActivity(intent);
                    SharedPreferenceUtil.clearPushParams();
                } else if (url.contains("teacher/join?")) {
                    // The school name comes from the message data and the school id from the
                    // parameter; push_joinSchoolPush tells JoinSchoolActivity where it was opened
                    // from.
                    String schoolName = dataMap.get("schoolName");
                    String teacherIdString = url.substring(url.indexOf("?") + 1);
                    String teacherId = teacherIdString.substring(teacherIdString.indexOf("=") + 1);
                    intent.setClass(context, JoinSchoolActivity.class);
                    intent.putExtra("push_schoolName", schoolName);
                    intent.putExtra("push_teacherId", teacherId);
                    intent.putExtra("push_schoolId", schoolId);
                    intent.putExtra("push_joinSchoolPush", true);
                    context.startActivity(intent);
                    SharedPreferenceUtil.clearPushParams();
                } else if (url.contains("course/detail?")) {
                    String courseIdString = url.substring(url.indexOf("?") + 1);
                    String courseId = courseIdString.substring(courseIdString.indexOf("=") + 1);
                    if (!StringUtil.isEmpty(courseId)) {
                        intent.setClass(context, CourseDetailActivity.class);
                        intent.putExtra("courseId", courseId);
                    }
                    context.startActivity(intent);
                    SharedPreferenceUtil.clearPushParams();
                } else if (url.contains("message/session?")) {
                    String paramString = url.substring(url.indexOf("?") + 1);
                    // Expects at least three "&"-separated params in fixed order: target, user
                    // type, sender. "?t=5&u=2&f=9" gives "5", "2", "9". A link with fewer parts
                    // is ignored.
                    String[] paramArray = paramString.split("&");
                    if (paramArray.length < 3) {
                        return;
                    }
                    // Values are taken by position, not by key name, and each one is the text
                    // after its own first '='.
                    String targetId = paramArray[0].substring(paramArray[0].indexOf("=") + 1);
                    String userType = paramArray[1].substring(paramArray[1].indexOf("=") + 1);
                    String fromUserProfileId = paramArray[2].substring(paramArray[2].indexOf("=") + 1);
                    /**app未运行时保存推送参数*/
                    if (AppUtil.isRunningApp()) {
                        /**咨询界面不在前台时才跳转**/
                        if (!AppUtil.isRunningActiivty(ConsultationActivity.class.getName())) {
                            // Opens the consultation screen only while the app runs and that
                            // screen is not already in front; when it is in front nothing happens
                            // and saved parameters are kept.
                            if (!StringUtil.isEmpty(targetId) && !StringUtil.isEmpty(fromUserProfileId)) {
                                intent.setClass(context, ConsultationActivity.class);
                                intent.putExtra("classId", targetId);
                                intent.putExtra("userId", fromUserProfileId);
                                context.startActivity(intent);
                            }
                            SharedPreferenceUtil.clearPushParams();
                        }
                    } else {
                        // When the app is not running, the whole message data is stored so it can
                        // be acted on later, and nothing is cleared.
                        SharedPreferenceUtil.savePushParams(dataMap);
                    }
                }
            }
        }
    }

    /**
     * 初始化小米厂商通道和华为厂商通道
     */
    public void initThirdPush(Context context) {
        String miAppId = "MI_APP_ID_PLACEHOLDER";
        String miAppKey = "MI_APP_KEY_PLACEHOLDER";
        // Both vendor channels are registered on every call; only the first needs an app id and
        // key, which are fixed strings here.
        MiPushRegister.register(context, miAppId, miAppKey);
        HuaWeiRegister.register(context);
    }

}
