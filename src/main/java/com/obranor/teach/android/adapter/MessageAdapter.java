/*
 * Binds message list rows: it picks an icon by message type, greys out read messages, shows the
 * title and formatted time, and routes a row tap by the message's detail URL. A tap either opens a
 * screen directly or passes the parsed id to the IRequestDetail callback supplied by the host,
 * which does the detail request and the read marking. The click listener also turns the row text
 * grey as soon as routing returns, even when the URL leads nowhere.
 */
package com.obranor.teach.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.SchoolBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.ui.message.WebActivity;
import com.obranor.teach.android.ui.school.JoinSchoolActivity;
import com.obranor.teach.android.ui.teacher.DealTeacherApplyActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBeanX.DataBean, BaseViewHolder> {
    private Context context;
    private IRequestDetail iRequestDetail;
    /**
     * Codes compared with item.getType() to choose the row icon; any other value falls back to the
     * launcher icon.
     */
    private final int TYPE_SYSTEM = 1;
    private final int TYPE_SCHOOL = 2;

    public MessageAdapter(Context context, IRequestDetail iRequestDetail, int layoutResId, List<MessageListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.iRequestDetail = iRequestDetail;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageListBean.DataBeanX.DataBean item) {
        if(item == null){
            return;
        }

        // Icons load through a Fresco local-resource URI whose path is the resource id as a
        // string, which is how SimpleDraweeView takes local resources.
        SimpleDraweeView imageView = helper.getView(R.id.item_message_image);
        if(item.getType() == TYPE_SYSTEM){
            imageView.setImageURI(new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.mipmap.icon_message_system))
                    .build());
        }else if(item.getType() == TYPE_SCHOOL){
            imageView.setImageURI(new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.mipmap.icon_message_school))
                    .build());
        }else{
            imageView.setImageURI(new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.mipmap.ic_launcher))
                    .build());
        }

        final TextView messageTitleView = helper.getView(R.id.item_message_title);
        final TextView messageTiemView = helper.getView(R.id.item_message_time);
        // Both branches set a color because rows are reused; setting only the read color would
        // leave a reused unread row grey.
        if(item.isRead()){
            messageTiemView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
            messageTitleView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
        }else{
            messageTiemView.setTextColor(context.getResources().getColor(R.color.font_black_more_gray));
            messageTitleView.setTextColor(context.getResources().getColor(R.color.font_black_more_gray));
        }

        helper.setText(R.id.item_message_title,item.getTitle());
        helper.setText(R.id.item_message_time,TimeZoneUtil.getNewChatTime(item.getCreateTime()));

        // The listener captures this bind's item and TextViews, and it is set again on every bind,
        // so a reused view acts for its current item.
        helper.getView(R.id.item_message_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getDetailUrl();
                dealMessageClickEvent(url,item);

                //修改item的文字颜色为已读
                messageTiemView.setTextColor(context.getResources().getColor(R.color.font_read_gray));
                messageTitleView.setTextColor(context.getResources().getColor(R.color.font_read_gray));

            }
        });

    }


    private void dealMessageClickEvent(String url,MessageListBean.DataBeanX.DataBean item){
        if(StringUtil.isEmpty(url)){ //过来的url为空，啥也不做
            return;
        }

        if(StringUtil.isUrl(url)){ //如果是网页，则直接跳转
            // This is the only branch that sets read on the bean itself, so the next bind of this
            // row uses the grey colors.
            iRequestDetail.onSetMessageRead(item.getId()+"");
            item.setRead(true);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url",url);
            context.startActivity(intent);
        }else if(url.contains("irayka://")){ //自定义协议的链接
            if(url.contains("class/detail?")){ //classId
                String classIdString = url.substring(url.indexOf("?")+1); //"classId=11"
                String classId = classIdString.substring(classIdString.indexOf("=")+1);
                if(!StringUtil.isEmpty(classId)){
                    // The read flag is passed as it was before the tap, together with the message
                    // id as a string; onMessageDetail then gives the host the whole item.
                    iRequestDetail.onClassDetail(item.isRead(),item.getId()+"",classId); //请求课程详情
                    iRequestDetail.onMessageDetail(item);
                }
            }else if(url.contains("lesson/detail?")){ //lessonId
                String lessonIdString = url.substring(url.indexOf("?")+1);
                String lessonId = lessonIdString.substring(lessonIdString.indexOf("=")+1);
                if(!StringUtil.isEmpty(lessonId)){
                    iRequestDetail.onLessonDetail(item.isRead(),item.getId()+"",lessonId); //请求课时详情
                    iRequestDetail.onMessageDetail(item);
                }
            }else if(url.contains("message/detail?")){ //messageId
                // The whole item goes in as the extra, so the bean type must be Serializable or
                // Parcelable for putExtra to accept it; this URL is not parsed.
                iRequestDetail.onSetMessageRead(item.getId()+"");
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("message_data",item);
                context.startActivity(intent);
            }else if(url.contains("student/detail?")){ //studentId
                String studentIdString = url.substring(url.indexOf("?")+1);
                String studentId = studentIdString.substring(studentIdString.indexOf("=")+1);
                if(!StringUtil.isEmpty(studentId)){
                    iRequestDetail.onStudentDetail(item.isRead(),item.getId()+"",studentId); //请求学生详情
                    iRequestDetail.onMessageDetail(item);
                }
            }else if(url.contains("teacher/detail?")){ //teacherId
                String teacherIdString = url.substring(url.indexOf("?")+1);
                String teacherId = teacherIdString.substring(teacherIdString.indexOf("=")+1);
                if(!StringUtil.isEmpty(teacherId)){
                    iRequestDetail.onTeacherDetail(item.isRead(),item.getId()+"",teacherId); //请求老师详情
                    iRequestDetail.onMessageDetail(item);
                }
            }else if(url.contains("teacher/join?")){ //教师申请
                //irayka://teacher/join?teacherId=90&schoolId=18&schoolName=dddd
                String paramsString = url.substring(url.indexOf("?")+1);
                // Values are taken by position, not by key name, so the parameters must come in
                // the order teacherId, schoolId, schoolName.
                String[] params = paramsString.split("&");

                if(params != null && params.length == 3){
                    String teacherId = params[0].substring(params[0].indexOf("=") + 1);
                    String schoolId = params[1].substring(params[1].indexOf("=") + 1);
                    String schoolName = params[2].substring(params[2].indexOf("=")+1);
                    // The saved role list is searched for the link's schoolId; ids are compared as
                    // strings because the school id is turned into a string with +"".
                    TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
                    List<TeacherRoleBean> teacherRoleBeans = teacherRoleListBean.getData();
                    for(int i=0;i<teacherRoleBeans.size();i++){ //找到角色列表中对应的schoolId
                        SchoolBean schoolBean = teacherRoleBeans.get(i).getSchool();
                        if(schoolBean != null && schoolId.equals(schoolBean.getId() + "")){
                            // Only status 2 on the matching school opens the apply screen; it
                            // marks the message read and returns early, skipping both the join
                            // screen and the read call below.
                            if(teacherRoleBeans.get(i).getTeacherStatus() == 2){ //教师状态为2时跳转到处理申请
                                Intent intent = new Intent(context, DealTeacherApplyActivity.class);
                                intent.putExtra("teacherId",teacherId);
                                intent.putExtra("invated",true);
                                Bundle _Bundle = new Bundle();
                                _Bundle.putSerializable("message", item);
                                intent.putExtras(_Bundle);
                                context.startActivity(intent);
                                iRequestDetail.onSetMessageRead(item.getId()+""); //设置消息为已读
                                return;
                            }
                        }
                    }

                    //跳转到加入学校
                    Intent intent = new Intent();
                    // Reached when no role matches the school, or when the matching role's status
                    // is not 2.
                    intent.setClass(context, JoinSchoolActivity.class);
                    intent.putExtra("push_teacherId", teacherId);
                    intent.putExtra("push_schoolName", schoolName);
                    intent.putExtra("push_schoolId", schoolId);
                    intent.putExtra("push_joinSchoolPush", true);
                    mContext.startActivity(intent);
                }
                // Runs after the join screen starts, and also when the link has other than three
                // parameters, so the message is marked read in both cases.
                iRequestDetail.onSetMessageRead(item.getId()+"");
            }else if(url.contains("teacher/allow?")
                    || url.contains("teacher/reject?")){ //allow 或 reject,请求详情
                // Allow and reject links share one path; onAllowDetail also receives the item.
                String teacherIdString = url.substring(url.indexOf("?")+1);
                String teacherId = teacherIdString.substring(teacherIdString.indexOf("=")+1);
                if(!StringUtil.isEmpty(teacherId)){
                    iRequestDetail.onAllowDetail(item.isRead(),item.getId()+"",teacherId,item); //请求老师详情
                    iRequestDetail.onMessageDetail(item);
                }
            }
        }
    }

    /**
     * Callbacks implemented by the host. Every messageId argument is the item id turned into a
     * string with +"".
     */
    public interface IRequestDetail{
        void onSetMessageRead(String messageId); //消息设置为已读
        void onMessageDetail(MessageListBean.DataBeanX.DataBean item);
        void onClassDetail(boolean isRead, String messageId, String courseId);
        void onLessonDetail(boolean isRead, String messageId,String lessonId);
        void onStudentDetail(boolean isRead, String messageId,String stuId);
        void onTeacherDetail(boolean isRead, String messageId,String teacherId);
        void onAllowDetail(boolean isRead, String messageId,String teacherId,MessageListBean.DataBeanX.DataBean dataBean);

    }


}
