/*
 * Shows contacts found by a search and returns the tapped one to ParentSearchActivity. A filter
 * run from getFilter keeps the contacts whose name or phone starts with the constraint, ignoring
 * case; publishing the results stores the constraint as keyWord and replaces the shown data.
 * convert then highlights keyWord in the name when the name contains it, otherwise in the phone
 * number. Tapping a row sets the contact as the "parentInfo" result and finishes the activity.
 */
package com.obranor.teach.android.moudle.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ContactsPhoneBean;
import com.obranor.teach.android.logic.contacts.ContactsLogic;
import com.obranor.teach.android.moudle.parent.ui.ParentSearchActivity;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ParentSearchAdapter extends BaseQuickAdapter<ContactsPhoneBean, BaseViewHolder> implements Filterable {

    /**
     * Replaced by each filter result, while the filter itself keeps the list it was created with.
     */
    private List<ContactsPhoneBean> list;
    private ContactsPhoneBeanFilter filter;
    private String keyWord;

    public ParentSearchAdapter(int layoutResId, List<ContactsPhoneBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactsPhoneBean item) {
        TextView mUserNameTxt = helper.getView(R.id.item_contacts_to_invite_name);
        TextView mPhoneOrEmail = helper.getView(R.id.item_contacts_to_invite_phone_or_email);
        String contactsName = item.getName();
        String phoneNum = item.getPhoneNum();
        if (!StringUtil.isEmpty(keyWord)) {
            // Upper-casing both sides makes the match case-insensitive; the bounds check guards
            // the substring, since upper-casing can change a string's length.
            int nameIndex = contactsName.toUpperCase().indexOf(keyWord.toUpperCase());
            if (nameIndex >= 0 && nameIndex + keyWord.length() <= contactsName.length()) {
                //关键字包含在名称内
                String matched = contactsName.substring(nameIndex, nameIndex + keyWord.length());
                // matched keeps the name's own letters, so "Anna" with keyword "an" splits on "An"
                // into "" and "na" for highlighting.
                String[] split = contactsName.split(Pattern.quote(matched));
                ContactsLogic.fullKeyWordText(mUserNameTxt, contactsName, split, matched);
                mPhoneOrEmail.setText(phoneNum);

            } else {
                //关键字包含在phone内
                String[] split = phoneNum.split(Pattern.quote(keyWord));
                // Reached when the keyword is not in the name; Pattern.quote makes characters such
                // as + in the keyword match literally instead of as regex syntax.
                ContactsLogic.fullKeyWordText(mPhoneOrEmail, phoneNum, split, keyWord);
                mUserNameTxt.setText(contactsName);
            }
        } else {
            mUserNameTxt.setText(contactsName);
            mPhoneOrEmail.setText(phoneNum);
        }
        View container = helper.getView(R.id.item_contacts_to_invite_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The contact travels back as an intent extra, so ContactsPhoneBean must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("parentInfo", item);
                ((ParentSearchActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((ParentSearchActivity) mContext).finish();
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Created once over the list held at that moment; later filter runs still search that full
        // list, not the last narrowed result.
        if (filter == null) {
            filter = new ContactsPhoneBeanFilter(list);
        }
        return filter;
    }

    private class ContactsPhoneBeanFilter extends Filter {
        private List<ContactsPhoneBean> original;

        public ContactsPhoneBeanFilter(List<ContactsPhoneBean> list) {
            this.original = list;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null constraint restores every original contact.
            if (constraint == null || constraint.length() == 0) {
                results.values = original;
                results.count = original.size();
            } else {
                List<ContactsPhoneBean> mList = new ArrayList<>();

                for (ContactsPhoneBean contact : original) {
                    if (contact.getName().toUpperCase().startsWith(constraint.toString().toUpperCase())
                            || new String(contact.getPhoneNum() + "").toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                        mList.add(contact);
                    }
                }

                results.values = mList;
                results.count = mList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // keyWord is updated before the new data is set, so the rebound rows highlight the
            // current constraint.
            keyWord = constraint == null ? "" : constraint.toString();
            list = (List<ContactsPhoneBean>) results.values;
            setNewData(list);
        }

    }



}
