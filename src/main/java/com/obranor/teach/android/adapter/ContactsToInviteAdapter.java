/*
 * Binds contacts to rows showing the name, the phone or email text, the avatar and the
 * teacher-invite state, and highlights the search keyword passed to setNewData. The invite button
 * stores the contact's account and name in fields and opens ConfirmInviteActivity with the type,
 * account and name. The adapter is also the IInviteTeacherView of the InviteTeacherPresenterImpl
 * it builds. Its onInviteTeacherResult reads the stored account and name to open
 * InviteSuccessActivity on success and posts UpdateTeacherListEvent.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.presenter.teacher.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.ui.teacher.ConfirmInviteActivity;
import com.obranor.teach.android.ui.teacher.ContactsToInviteTeacherAcivity;
import com.obranor.teach.android.ui.teacher.InviteSuccessActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.teacher.IInviteTeacherView;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ContactsToInviteAdapter extends BaseQuickAdapter<ContactsListBean.DataBeanX.DataBean, BaseViewHolder> implements IInviteTeacherView {

    /**
     * Set only through the two-argument setNewData. Calling the inherited one-argument version
     * keeps the previous keyword, and a null or empty keyword turns highlighting off.
     */
    private String keyWord;
    private InviteTeacherPresenterImpl iInviteTeacherPresenter;
    /**
     * Overwritten on every invite tap, so onInviteTeacherResult always uses the contact from the
     * latest tap.
     */
    private String peValue;
    private String userName;

    public ContactsToInviteAdapter(int layoutResId, List<ContactsListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        iInviteTeacherPresenter = new InviteTeacherPresenterImpl(this);

    }

    /**
     * 根据keyword高亮显示文本
     *
     * @param data
     * @param keyword
     */
    public void setNewData(List<ContactsListBean.DataBeanX.DataBean> data, String keyword) {
        // The keyword is stored before the data is replaced, so rows bound from the new data use
        // the new keyword.
        keyWord = keyword;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactsListBean.DataBeanX.DataBean item) {
        TextView mUserNameTxt = (TextView) helper.getView(R.id.item_contacts_to_invite_name);
        TextView mPhoneOrEmail = (TextView) helper.getView(R.id.item_contacts_to_invite_phone_or_email);
        String contactsName = item.getName();
        String phoneNum = "";
        // Type 1 shows the value as it is. Type 2 shows only the part after the first dash, for
        // example "ab-cd" gives "cd", and shows nothing if there is no dash.
        if (item.getType() == 1) {//类型:1=电话,2=邮箱
            phoneNum = item.getValue();

        } else if (item.getType() == 2) {
            if (item.getValue().contains("-")) {
                phoneNum = item.getValue().split("-")[1];
            }
        }

        // Highlighting goes on the name when it contains the keyword. Otherwise it is tried on the
        // phone or email text. Pattern.quote makes split treat the keyword literally, so "." does
        // not match every character.
        if (!StringUtil.isEmpty(keyWord)) {
            if (contactsName.contains(keyWord)) {
                String[] split = contactsName.split(Pattern.quote(keyWord));
                fullKeyWordText(mUserNameTxt, contactsName, split);
                mPhoneOrEmail.setText(phoneNum);
            } else {
                String[] split = phoneNum.split(Pattern.quote(keyWord));
                fullKeyWordText(mPhoneOrEmail, phoneNum, split);
                mUserNameTxt.setText(contactsName);
            }
        } else {
            mUserNameTxt.setText(contactsName);
            mPhoneOrEmail.setText(phoneNum);
        }
        SimpleDraweeView headerView = (SimpleDraweeView) helper.getView(R.id.item_contacts_to_invite_icon);
        if (item.getAvatar() != null && item.getAvatar().getUrl() != null) {
            headerView.setImageURI(item.getAvatar().getUrl());
        } else {
            headerView.setImageResource(R.mipmap.icon_user_default);
        }
        //教师状态:0,没有角色;1:待激活;2:已激活 3,拒绝邀请,4,待审核
        if (item.getTeacherStatus() == 0) {
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, true);
            helper.setVisible(R.id.item_contacts_to_invite_activation, false);
        } else if (item.getTeacherStatus() == 1) {
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, false);
            helper.setVisible(R.id.item_contacts_to_invite_activation, true);

            helper.setText(R.id.item_contacts_to_invite_activation, mContext.getString(R.string.wait_activation));
        } else if (item.getTeacherStatus() == 2) {
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, false);
            helper.setText(R.id.item_contacts_to_invite_activation, mContext.getString(R.string.invite_is_join));
            helper.setVisible(R.id.item_contacts_to_invite_activation, true);
        } else if (item.getTeacherStatus() == 4) {
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, false);
            helper.setVisible(R.id.item_contacts_to_invite_activation, true);
            helper.setText(R.id.item_contacts_to_invite_activation, mContext.getString(R.string.wait_verify));
        } else {
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, true);
            helper.setVisible(R.id.item_contacts_to_invite_activation, false);
        }

        TextView btnInvite = (TextView) helper.getView(R.id.item_contacts_to_invite_btn_invite);
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                String schoolId = schoolInfo;
                if (!StringUtil.isEmpty(schoolInfo)) {
                    schoolId = schoolInfo.split(",")[0];
                }

                userName = item.getName();

                // Derived the same way as the displayed text: type 1 uses the raw value, type 2
                // uses the part after the first dash, and anything else is empty.
                peValue = "";
                if (item.getType() == 1) {//类型:1=电话,2=邮箱
                    peValue = item.getValue();
                } else if (item.getType() == 2) {
                    if (item.getValue().contains("-")) {
                        String[] split = item.getValue().split("-");
                        peValue = split[1];
                    }
                }

                Intent intent = new Intent(mContext, ConfirmInviteActivity.class);
                // The avatar extra is added only when an avatar object exists. Its URL may still
                // be null.
                if (item.getAvatar() != null) {
                    intent.putExtra("avatar", item.getAvatar().getUrl());
                }
                intent.putExtra("type", item.getType());//账户类型（电话、邮箱）：type
                intent.putExtra("account", peValue);
                intent.putExtra("username",userName);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Renders the keyword in #0ca0ff and the rest in #757575. Each piece is escaped with
     * htmlEncode, so markup characters in names show as text. String.split drops trailing empty
     * strings but keeps a leading one after a match at the start, which decides the array lengths
     * below.
     */
    private void fullKeyWordText(TextView mText, String splitField, String[] split) {
        // Plain text is set first, so a case none of the branches match still shows the text
        // unhighlighted. For example, the keyword missing from the phone text gives a one-element
        // array that neither starts nor ends with it.
        mText.setText(splitField);
        if (split.length == 0) {
            // An empty array means the text is made only of the keyword repeated. For example,
            // "abab" with "ab" shows a blue "ab" followed by a grey "ab".
            mText.setText(Html.fromHtml("<font color='#0ca0ff'>" + TextUtils.htmlEncode(keyWord) + "</font><font color='#757575'>" + TextUtils.htmlEncode(splitField.substring(keyWord.length())) + "</font>"));
        } else if (split.length == 1) {
            if (splitField.startsWith(keyWord)) {
                mText.setText(Html.fromHtml("<font color='#0ca0ff'>" + TextUtils.htmlEncode(keyWord) + "</font><font color='#757575'>" + TextUtils.htmlEncode(split[0]) + "</font>"));
            } else if (splitField.endsWith(keyWord)) {
                mText.setText(Html.fromHtml("<font color='#757575'>" + TextUtils.htmlEncode(split[0]) + "</font><font color='#0ca0ff'>" + TextUtils.htmlEncode(keyWord) + "</font><font color='#757575'>" + TextUtils.htmlEncode(splitField.substring(split[0].length() + keyWord.length())) + "</font>"));
            }
        } else if (split.length > 1) {
            // Only the first occurrence is highlighted. For example, "Ann Anna" with "Ann" splits
            // to ["", " ", "a"], giving an empty grey part, a blue "Ann" and a grey " Anna" taken
            // by substring(0 + 3).
            mText.setText(Html.fromHtml("<font color='#757575'>" + TextUtils.htmlEncode(split[0]) + "</font><font color='#0ca0ff'>" + TextUtils.htmlEncode(keyWord) + "</font><font color='#757575'>" + TextUtils.htmlEncode(splitField.substring(split[0].length() + keyWord.length())) + "</font>"));
        }
    }

    /**
     * The loading indicator on the ContactsToInviteTeacherAcivity context is dismissed for every
     * result, even null. Code 1 opens InviteSuccessActivity, passing the stored account under
     * "email", and posts UpdateTeacherListEvent. Codes 9, 46 and 58 show fixed messages, and any
     * other code is mapped through TipsUtil.
     */
    @Override
    public void onInviteTeacherResult(ResultBean resultBean) {
        ((ContactsToInviteTeacherAcivity) mContext).dismissLoading();
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case 1:
                    Intent intent = new Intent(mContext, InviteSuccessActivity.class);
                    intent.putExtra("email",peValue);
                    intent.putExtra("username",userName);
                    mContext.startActivity(intent);
                    EventBus.getDefault().post(new UpdateTeacherListEvent());
                    break;
                case 9:
                    ToastUtil.shortShow("手机号不合法");
                    break;
                case 46:
                    ToastUtil.shortShow("学校不存在");
                    break;
                case 58:
                    ToastUtil.shortShow("教师已经加入了学校");
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
    }
}
