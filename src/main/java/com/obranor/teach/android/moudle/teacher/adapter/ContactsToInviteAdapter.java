/*
 * Renders one invite row per contact: name and phone or email, with the search keyword
 * highlighted, an avatar, and either an invite button or a status label chosen from the contact's
 * teacher status. Pressing invite opens the confirmation screen and stores the contact's name and
 * account in fields. The adapter also acts as the invite view for the presenter it creates.
 * onInviteTeacherResult reads those stored fields to open the success screen and posts
 * UpdateTeacherListEvent for any subscriber to refresh.
 */
package com.obranor.teach.android.moudle.teacher.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.logic.contacts.ContactsLogic;
import com.obranor.teach.android.moudle.teacher.presenter.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.moudle.teacher.ui.ConfirmInviteActivity;
import com.obranor.teach.android.moudle.teacher.ui.ContactsToInviteTeacherAcivity;
import com.obranor.teach.android.moudle.teacher.ui.InviteSuccessActivity;
import com.obranor.teach.android.moudle.teacher.view.IInviteTeacherView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ContactsToInviteAdapter extends BaseQuickAdapter<ContactsListBean.DataBeanX.DataBean, BaseViewHolder> implements IInviteTeacherView {

    /**
     * Built in the constructor with this adapter as its view, so its results arrive in
     * onInviteTeacherResult.
     */
    private InviteTeacherPresenterImpl iInviteTeacherPresenter;
    /**
     * Name and account of the most recently pressed invite row. The click handler sets them and
     * onInviteTeacherResult reads them later, so they only ever reflect the last click.
     */
    private String userName;
    private String peValue;
    /**
     * Search text that convert uses to choose which field to highlight; null or empty turns
     * highlighting off.
     */
    private String keyWord;

    public ContactsToInviteAdapter(int layoutResId, List<ContactsListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        iInviteTeacherPresenter = new InviteTeacherPresenterImpl(this);
    }

    /**
     * Stores the keyword first so it is already in place when the base adapter receives the new
     * list.
     */
    public void setNewData(List<ContactsListBean.DataBeanX.DataBean> data, String keyWord) {
        this.keyWord = keyWord;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListBean.DataBeanX.DataBean item) {
        TextView mUserNameTxt = helper.getView(R.id.item_contacts_to_invite_name);
        TextView mPhoneOrEmail = helper.getView(R.id.item_contacts_to_invite_phone_or_email);

        String contactsName = item.getName();
        String phoneNum = "";
        // Type 1 values are shown as they are. Type 2 values keep the second "-"-separated piece,
        // e.g. "a-b" shows "b" and "a-b-c" also shows "b". A type 2 value without "-", or any
        // other type, shows an empty string.
        if (item.getType() == 1) {
            phoneNum = item.getValue();
        } else if (item.getType() == 2) {
            if (item.getValue().contains("-")) {
                String[] split = item.getValue().split("-");
                phoneNum = split[1];
            }
        }
        // The name takes priority: the phone or email is highlighted only when the name does not
        // contain the keyword.
        if (!StringUtil.isEmpty(keyWord)) {
            //搜索关键字
            if (contactsName.contains(keyWord)) {
                // keyWord is quoted so String.split matches it literally.
                String[] split = contactsName.split(Pattern.quote(keyWord));
                // String.split drops trailing empty pieces, so the name "Anna Lee" with keyword
                // "Lee" gives just ["Anna "], and that array is passed along with the full text
                // and keyword.
                ContactsLogic.fullKeyWordText(mUserNameTxt, contactsName, split, keyWord);
                mPhoneOrEmail.setText(phoneNum);
            } else {
                // Runs even when phoneNum lacks the keyword; split then returns a one-element
                // array holding the whole string.
                String[] split = phoneNum.split(Pattern.quote(keyWord));
                ContactsLogic.fullKeyWordText(mPhoneOrEmail, phoneNum, split, keyWord);
                mUserNameTxt.setText(contactsName);
            }
        } else {
            mUserNameTxt.setText(contactsName);
            mPhoneOrEmail.setText(phoneNum);
        }

        SimpleDraweeView headerView = helper.getView(R.id.item_contacts_to_invite_icon);
        // A missing avatar and a missing URL both fall back to the default icon, so every row sets
        // an image.
        if (item.getAvatar() == null || item.getAvatar().getUrl() == null)
            headerView.setImageResource(R.mipmap.icon_user_default);
        else
            headerView.setImageURI(item.getAvatar().getUrl());

        // Each listed branch sets both the invite button and the status label, so the row shows
        // exactly one of them. A status not listed is treated like not joined and shows the
        // button.
        if (item.getTeacherStatus() == TeacherBean.STATUS_NOT_JOIN) {
            //未邀请
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, true);
            helper.setVisible(R.id.item_contacts_to_invite_activation, false);
        } else if (item.getTeacherStatus() == TeacherBean.STATUS_NOT_ACTIVE) {
            //待激活
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, false);
            helper.setVisible(R.id.item_contacts_to_invite_activation, true);
            helper.setText(R.id.item_contacts_to_invite_activation, mContext.getString(R.string.wait_activation));
        } else if (item.getTeacherStatus() == TeacherBean.STATUS_WORKING) {
            //已加入
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, false);
            helper.setText(R.id.item_contacts_to_invite_activation, mContext.getString(R.string.invite_is_join));
            helper.setVisible(R.id.item_contacts_to_invite_activation, true);
        } else if (item.getTeacherStatus() == TeacherBean.STATUS_WAIT_ALLOW) {
            //待审核
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, false);
            helper.setVisible(R.id.item_contacts_to_invite_activation, true);
            helper.setText(R.id.item_contacts_to_invite_activation, mContext.getString(R.string.wait_verify));
        } else {
            helper.setVisible(R.id.item_contacts_to_invite_btn_invite, true);
            helper.setVisible(R.id.item_contacts_to_invite_activation, false);
        }

        TextView btnInvite = helper.getView(R.id.item_contacts_to_invite_btn_invite);

        // The click does not invite directly. It opens the confirmation screen with the row's
        // type, account and name. Avatar is added only when present. For type 2 without "-",
        // peValue is empty.
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                String scoolCode = "";
                if (!StringUtil.isEmpty(schoolInfo))
                    scoolCode = schoolInfo.split(",")[0];
                // Recomputes the account the same way convert does, because the listener captures
                // the item rather than the displayed text.
                userName = item.getName();
                peValue = "";
                if (item.getType() == 1) {
                    peValue = item.getValue();
                } else if (item.getType() == 2) {
                    if (item.getValue().contains("-")) {
                        String[] split = item.getValue().split("-");
                        peValue = split[1];
                    }
                }
                Intent intent = new Intent(mContext, ConfirmInviteActivity.class);
                if (item.getAvatar() != null)
                    intent.putExtra("avatar", item.getAvatar().getUrl());
                intent.putExtra("type", item.getType());
                intent.putExtra("account", peValue);
                intent.putExtra("username", userName);
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Requires the adapter's context to be ContactsToInviteTeacherAcivity, since it is cast to
     * dismiss loading. This happens before the null check, so loading is dismissed for every
     * result, including null.
     */
    @Override
    public void onInviteTeacherResult(final ResultBean resultBean) {
        ((ContactsToInviteTeacherAcivity) mContext).dismissLoading();
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                // On success the stored account is sent under the "email" key whatever the
                // contact's type. UpdateTeacherListEvent then goes to the default EventBus.
                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                    Intent intent = new Intent(mContext, InviteSuccessActivity.class);
                    intent.putExtra("email", peValue);
                    intent.putExtra("username", userName);
                    mContext.startActivity(intent);
                    //更新数据
                    EventBus.getDefault().post(new UpdateTeacherListEvent());
                    break;
                // Codes 46 and 58 get their own fixed messages; TipsUtil.getTipsString turns any
                // other code into text.
                case 46:
                    ToastUtil.shortShow("学校不存在");
                    break;
                case 58:
                    ToastUtil.shortShow(mContext.getString(R.string.teacher_is_joined));
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
    }

}
