/*
 * Reads name and number pairs from the device's phone contacts provider into beans, and renders a
 * search hit with the matched keyword in its own font color, set apart from the rest of the text.
 * The two readers query the same two columns. One fills a list the caller owns and then signals a
 * handler; the other returns a new list in the provider's primary sort-key order.
 */
package com.obranor.teach.android.logic.contacts;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.widget.TextView;

import com.obranor.teach.android.bean.ContactsBean;
import com.obranor.teach.android.bean.ContactsPhoneBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsLogic {

    /**
     * 读取本地电话联系人
     *
     * @param context
     */
    public static void readContactsPhone(Context context, ArrayList<ContactsBean> mLocalContactList, Handler handler) {
        String[] mContact = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
        // No selection or sort order is given, so every phone row is read in whatever order the
        // provider returns.
        Cursor mPhoneCursor = context.getContentResolver().query(Phone.CONTENT_URI, mContact, null, null, null);
        if (mPhoneCursor != null) {
            while (mPhoneCursor.moveToNext()) {
                String mContactsName = mPhoneCursor.getString(0);
                String mContactsPhone = mPhoneCursor.getString(1);
                ContactsBean iBean = new ContactsBean("86", mContactsPhone, mContactsName);
                // Rows are appended to the caller's list without clearing it, so calling twice
                // appends every row again.
                mLocalContactList.add(iBean);
            }
            mPhoneCursor.close();
            // The message is sent only when the query returned a cursor; a null cursor leaves the
            // list untouched and sends nothing.
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    public static List<ContactsPhoneBean> getNumber(Context context) {
        List<ContactsPhoneBean> numberEntry = new ArrayList<>();
        String[] originContact = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
        Cursor mPhoneCursor = context.getContentResolver().query(Phone.CONTENT_URI,
                originContact,null,null,Phone.SORT_KEY_PRIMARY);
        if (mPhoneCursor != null){
            while (mPhoneCursor.moveToNext()){
                String mContactsName = mPhoneCursor.getString(0);
                String mContactsNumber = mPhoneCursor.getString(1);
                ContactsPhoneBean iBean = new ContactsPhoneBean(mContactsName, mContactsNumber);
                numberEntry.add(iBean);
            }
            mPhoneCursor.close();
        }
        // A null cursor yields an empty list rather than null.
        return numberEntry;
    }

    /**
     * Assumes split holds splitField's pieces around keyWord. With one piece, keyWord goes before
     * or after it depending on which end of splitField matches. If neither end matches, splitField
     * is shown plain. Otherwise the first keyWord is highlighted and the rest of splitField
     * follows it.
     */
    public static void fullKeyWordText(TextView mText, String splitField, String[] split, String keyWord) {
        // Plain text is set first so it stays when split has one piece and neither end of
        // splitField matches keyWord.
        mText.setText(splitField);
        if (split.length == 1) {
            if (splitField.startsWith(keyWord)) {
                mText.setText(Html.fromHtml("<font color='#0ca0ff'>" + keyWord +
                        "</font><font color='#757575'>" + split[0] + "</font>"));
            } else if (splitField.endsWith(keyWord)) {
                mText.setText(Html.fromHtml("<font color='#757575'>" + split[0] + "</font>" +
                        "<font color='#0ca0ff'>" + keyWord + "</font><font color='#757575'>" +
                        splitField.substring(split[0].length() + keyWord.length()) + "</font>"));
            }
        } else if (split.length > 1) {
            // Example: splitField "abcXYdef", keyWord "XY" and split {"abc","def"} give "abc"
            // plain, then "XY" highlighted, then substring(5), which is "def".
            mText.setText(Html.fromHtml("<font color='#757575'>" + split[0] + "</font>" + "<font color='#0ca0ff'>"
                    + keyWord + "</font>" + "<font color='#757575'>"
                    + splitField.substring(split[0].length() + keyWord.length()) + "</font>"));
        } else if (split.length == 0) {
            // An empty split is treated as splitField starting with keyWord; e.g. a splitField
            // equal to keyWord leaves an empty tail.
            mText.setText(Html.fromHtml("<font color='#0ca0ff'>" + keyWord + "</font><font color='#757575'>"
                    + splitField.substring(keyWord.length()) + "</font>"));
        }
    }
}
