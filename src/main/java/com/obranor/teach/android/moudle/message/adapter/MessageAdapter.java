/*
 * Binds message-list entries to row views and turns a tap into navigation or a host callback.
 * convert picks an avatar by message type, shows the school name, colours the row by read state,
 * and builds the title and time text. Its click listener passes the entry's detail URL to
 * dealMessageClickEvent and then greys the row out. Its long-press listener asks for confirmation
 * before posting a DeleteMessageEvent. dealMessageClickEvent opens WebActivity for web links and
 * message-detail links, parses an id out of other app-scheme links, and hands that id to the
 * IRequestDetail host.
 */
package com.obranor.teach.android.moudle.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.AvatarBean;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.SchoolBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.event.DeleteMessageEvent;
import com.obranor.teach.android.event.RefreshTeacherRoleEvent;
import com.obranor.teach.android.moudle.message.ui.WebActivity;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Type codes compared with item.getType(); a system message gets the system icon, and any
     * value other than these two gets the notification icon.
     */
    private final int TYPE_SYSTEM = 1;
    private final int TYPE_USER = 2;
    /**
     * Used for colour lookups and for starting WebActivity; the long-press dialog uses the base
     * adapter's mContext instead.
     */
    private Context context;

    /**
     * Host that receives parsed ids and read requests; every app-scheme branch reports through it.
     */
    private IRequestDetail iRequestDetail;
    private SweetAlertDialog warningDialog;

    public MessageAdapter(Context context,IRequestDetail iRequestDetail, int layoutResId, List<MessageListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.iRequestDetail = iRequestDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBeanX.DataBean item) {
        // A null item leaves the row's views as they were.
        if (item != null) {
            SimpleDraweeView imageView = helper.getView(R.id.item_message_image);
            TextView messageSchoolView = helper.getView(R.id.item_message_school_name);
            ImageView redPoint = helper.getView(R.id.item_message_redpoint);
            // Stays empty unless a user message has a creator with a non-empty name; when set, it
            // prefixes the title further down.
            String name = "";
            if (item.getType() == TYPE_SYSTEM) {
                // A res-scheme URI whose path is the drawable id lets the drawee view load a
                // bundled icon through the same setImageURI call used for remote avatars.
                imageView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_message_system)).build());
            } else if (item.getType() == TYPE_USER) {
                // User messages show the creator's avatar URL when one exists; a missing creator,
                // missing avatar or empty URL each fall back to the school icon.
                UserProfileBean userProfileBean = item.getCreator();
                if (userProfileBean != null) {
                    name = StringUtil.isEmpty(userProfileBean.getName()) ? "" : userProfileBean.getName();
                    AvatarBean avatarBean = userProfileBean.getAvatar();
                    if (avatarBean != null) {
                        String url = avatarBean.getUrl();
                        if (!StringUtil.isEmpty(url)) {
                            imageView.setImageURI(Uri.parse(url));
                        }else {
                            imageView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_message_school)).build());
                        }
                    }else {
                        imageView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_message_school)).build());
                    }
                }else {
                    imageView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_message_school)).build());
                }
            }else {
                imageView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_notification)).build());
            }
            TextView messageTitleView = helper.getView(R.id.item_message_title);
            final TextView messageTimeView = helper.getView(R.id.item_message_time);
            SchoolBean schoolBean = item.getSchool();
            // Cleared first because the school name is set only conditionally, and a reused row
            // would otherwise keep the previous entry's name.
            messageSchoolView.setText("");
            if (schoolBean != null) {
                if (!StringUtil.isEmpty(schoolBean.getName())) {
                    messageSchoolView.setText(schoolBean.getName());
                }
            }
            // Read rows use one grey for all three texts and hide the red dot; unread rows use
            // darker title text and show the dot.
            if (item.isRead()) {
                messageTimeView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                messageTitleView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                messageSchoolView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                redPoint.setVisibility(View.GONE);
            } else {
                messageTimeView.setTextColor(context.getResources().getColor(R.color.font_light_gray));
                messageTitleView.setTextColor(context.getResources().getColor(R.color.font_black_more_gray));
                messageSchoolView.setTextColor(context.getResources().getColor(R.color.font_light_gray));
                redPoint.setVisibility(View.VISIBLE);
            }
            // For example, name "Admin" and title "Hi" give "Admin: Hi"; with no name, only the
            // title is shown.
            if (!StringUtil.isEmpty(name)) {
                messageTitleView.setText(name + ": " + item.getTitle());
            }else {
                messageTitleView.setText(item.getTitle());
            }
            // The helper returns an array from the create time, and the label joins element 1
            // before element 0 with no separator.
            String[] timeFormatArr = TimeZoneUtil.getNewChatTime3(item.getCreateTime());
            messageTimeView.setText(timeFormatArr[1] + timeFormatArr[0]);
            LinearLayout itemView = helper.getView(R.id.item_message_view);
            // After routing, the row is greyed out and the dot hidden even if no branch matched,
            // such as for an empty URL. The item's own read flag is set only in the web-URL
            // branch, so a later bind recolours the row from item.isRead().
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getDetailUrl();
                    dealMessageClickEvent(url,item);
                    messageTimeView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                    messageTitleView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                    messageSchoolView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                    redPoint.setVisibility(View.GONE);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A fresh dialog is built on each long press; confirming posts the message id
                    // on the default EventBus, and the row is not removed here.
                    SweetAlertDialog warningDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        warningDialog.setTitleText(mContext.getString(R.string.confirm)+mContext.getString(R.string.delete))
                                .setContentText(item.getTitle())
                                .setConfirmText(mContext.getString(R.string.confirm))
                                .setCancelText(mContext.getString(R.string.cancel))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        EventBus.getDefault().post(new DeleteMessageEvent(item.getId()));
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                        warningDialog.show();
                    // Returning true consumes the long press, so the click listener does not run
                    // when the finger lifts.
                    return true;
                }
            });
        }
    }

    private void dealMessageClickEvent(String url,MessageListBean.DataBeanX.DataBean item){
        if(!StringUtil.isEmpty(url)){
            if(StringUtil.isUrl(url)){
                //点击链接调详情
                iRequestDetail.onSetMessageRead(""+item.getId());
                item.setRead(true);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);
            }else if (url.contains("irayka://")){
                if(url.contains("class/detail?")){
                    String classIdString = url.substring(url.indexOf("?")+1);
                    String classId = classIdString.substring(classIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(classId)){
                        // The host gets the current read flag, the message id as a string and the
                        // parsed id, then the whole item; both calls are skipped when the id is
                        // empty.
                        iRequestDetail.onClassDetail(item.isRead(),""+item.getId(),classId);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("lesson/detail?")){
                    String lessonIdString = url.substring(url.indexOf("?")+1);
                    String lessonId = lessonIdString.substring(lessonIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(lessonId)){
                        iRequestDetail.onLessonDetail(item.isRead(),""+item.getId(),lessonId);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("message/detail?")){
                    // No id is parsed here; the whole item goes to WebActivity under
                    // "message_data", which requires the bean to be Serializable or Parcelable for
                    // putExtra to accept it.
                    iRequestDetail.onSetMessageRead(""+item.getId());
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("message_data",item);
                    context.startActivity(intent);
                }else if (url.contains("student/detail?")){
                    String studentIdString = url.substring(url.indexOf("?")+1);
                    String studentId = studentIdString.substring(studentIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(studentId)){
                        iRequestDetail.onStudentDetail(item.isRead(),""+item.getId(),studentId);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("teacher/detail?")){
                    String teacherIdString = url.substring(url.indexOf("?")+1);
                    String teacherId = teacherIdString.substring(teacherIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(teacherId)){
                        iRequestDetail.onTeacherDetail(item.isRead(),""+item.getId(),teacherId);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("teacher/join?")){
                    // Parameters are read by position, not by key: the first gives the teacher id,
                    // the second the school id and the third the school name. For example,
                    // "?a=7&b=3&c=X" yields "7", "3" and "X".
                    String paramsString = url.substring(url.indexOf("?")+1);
                    String[] params = paramsString.split("&");
                    // The role-refresh event is posted only when there are exactly three
                    // parameters, but the message is marked read in either case.
                    if(params.length==3){
                        String teacherId = params[0].substring(params[0].indexOf("=")+1);
                        String schoolId = params[1].substring(params[1].indexOf("=")+1);
                        String schoolName = params[2].substring(params[2].indexOf("=")+1);
                        EventBus.getDefault().post(new RefreshTeacherRoleEvent(teacherId,schoolName,schoolId,true));
                    }
                    iRequestDetail.onSetMessageRead(""+item.getId());
                }else if (url.contains("teacher/allow?")){
                    String teacherIdString = url.substring(url.indexOf("?")+1);
                    String teacherId = teacherIdString.substring(teacherIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(teacherId)){
                        // Allow and reject share one host callback and differ only in the final
                        // boolean, which is true here and false in the reject branch.
                        iRequestDetail.onAllowDetail(item.isRead(),""+item.getId(),teacherId,item,true);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("teacher/reject?")){
                    String teacherIdString = url.substring(url.indexOf("?")+1);
                    String teacherId = teacherIdString.substring(teacherIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(teacherId)){
                        iRequestDetail.onAllowDetail(item.isRead(),""+item.getId(),teacherId,item,false);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("course/detail?")){
                    String courseIdString = url.substring(url.indexOf("?")+1);
                    String courseId = courseIdString.substring(courseIdString.indexOf("=")+1);
                    if(!StringUtil.isEmpty(courseId)){
                        iRequestDetail.onCourseDetail(item.isRead(),""+item.getId(),courseId);
                        iRequestDetail.onMessageDetail(item);
                    }
                }else if (url.contains("message/session?")){
                    String paramString = url.substring(url.indexOf("?")+1);
                    String[] paramArray = paramString.split("&");
                    // Fewer than three parameters returns without any callback or read marking;
                    // parameters after the third are ignored.
                    if(paramArray.length < 3){
                        return;
                    }
                    String targetId = paramArray[0].substring(paramArray[0].indexOf("=")+1);
                    String targetName = paramArray[1].substring(paramArray[1].indexOf("=")+1);
                    String fromUserProfileId = paramArray[2].substring(paramArray[2].indexOf("=")+1);
                    // The host is called only when both the target id and the sender profile id
                    // are non-empty.
                    if(!StringUtil.isEmpty(targetId) && !StringUtil.isEmpty(fromUserProfileId)){
                        iRequestDetail.onConsultation(item.isRead(),""+item.getId(),targetId,fromUserProfileId);
                        iRequestDetail.onMessageDetail(item);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list. Each detail method gets the message's read
     * flag at click time, its id as a string and the id parsed from the link; onMessageDetail
     * follows each of those calls with the full item.
     */
    public interface IRequestDetail{
        //已读message
        void onSetMessageRead(String messageId);

        //调用课时详情
        void onLessonDetail(boolean isRead,String messageId,String lessonId);
        //调用班级详情
        void onClassDetail(boolean isRead,String messageId,String classId);

        //调用学生详情
        void onStudentDetail(boolean isRead,String messageId,String studentId);
        //调用老师详情
        void onTeacherDetail(boolean isRead,String messageId,String teacherId);
        //调用教师允许或拒绝加入
        void onAllowDetail(boolean isRead,String messageId,String teacherId,MessageListBean.DataBeanX.DataBean messageItem,boolean allow);

        //调用课程详情
        void onCourseDetail(boolean isRead,String messageId,String courseId);

        //调用私信调转
        void onConsultation(boolean isRead,String messageId,String targetId,String fromUserProfileId);

        //调用消息详情
        void onMessageDetail(MessageListBean.DataBeanX.DataBean messageItem);
    }
}
