/*
 * Lists student contacts for import; each row has the parent name, phone numbers and a checkbox.
 * Checked state lives in a TreeMap from adapter position to Boolean that the caller passes in and
 * shares. Binding restores each row's box from it, and row taps or box changes write back to it.
 * Each checkbox change posts an ImportSelectItemEvent carrying the whole map through EventBus.
 */
package com.obranor.teach.android.moudle.index.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.StudentContactsBean;
import com.obranor.teach.android.event.ImportSelectItemEvent;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ImportContactsAdapter extends BaseQuickAdapter<StudentContactsBean,BaseViewHolder> {

    /**
     * Keyed by adapter position, not by contact, so entries only hold while the list order stays
     * fixed; an absent key means unchecked.
     */
    private TreeMap<Integer, Boolean> checkBoxSelectMap;

    public ImportContactsAdapter(@LayoutRes int layoutResId, @Nullable List<StudentContactsBean> data,TreeMap<Integer,Boolean> checkBoxSelectMap ) {
        super(layoutResId, data);
        this.checkBoxSelectMap = checkBoxSelectMap;
    }

    @Override
    protected void convert(final BaseViewHolder helper, StudentContactsBean item) {
        final CheckBox checkBox = helper.getView(R.id.item_import_checkbox);
        TextView parentName = helper.getView(R.id.item_import_name);
        TextView phone = helper.getView(R.id.item_import_phone);
        RelativeLayout itemView = helper.getView(R.id.item_import_container);

        // Rows are recycled, so the box is always set here, from the map or to false; otherwise a
        // reused view would show another row's state.
        if(checkBoxSelectMap != null && checkBoxSelectMap.size() != 0){
            boolean isExist = checkBoxSelectMap.containsKey(helper.getAdapterPosition());
            if(isExist){
                Boolean isCheck = checkBoxSelectMap.get(helper.getAdapterPosition());
                checkBox.setChecked(isCheck);
            }else{
                checkBox.setChecked(false);
            }
        }else{
            checkBox.setChecked(false);
        }
        if(!StringUtil.isEmpty(item.getParentName())){
            parentName.setText(item.getParentName());
        }else{
            parentName.setText("");
        }
        String phoneNum = item.getPhone();
        String finalPhoneNum = "";
        if(!StringUtil.isEmpty(phoneNum)){
            // Comma-separated numbers are regrouped two per line, e.g. "a,b,c" gives "a,b,\nc":
            // items at even 1-based positions get a comma and line break, odd ones just a comma,
            // and the last item gets neither.
            if(phoneNum.contains(",")){
                String []phoneNums = phoneNum.split(",");
                for(int i = 0;i < phoneNums.length;i ++){
                    if((i+1) % 2 == 0){
                        if((i+1) != phoneNums.length){
                            finalPhoneNum += phoneNums[i] + ",\n";
                        }else{
                            finalPhoneNum += phoneNums[i];
                        }
                    }else{
                        if((i+1) != phoneNums.length){
                            finalPhoneNum += phoneNums[i] + ",";
                        }else{
                            finalPhoneNum += phoneNums[i];
                        }
                    }
                }
            }else{
                finalPhoneNum = phoneNum;
            }
        }
        phone.setText(finalPhoneNum);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box fires the change listener below, which updates the map and
                // posts the event; the put here then writes the same value again.
                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                    checkBoxSelectMap.put(helper.getAdapterPosition(),false);
                }else{
                    checkBox.setChecked(true);
                    checkBoxSelectMap.put(helper.getAdapterPosition(),true);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Setting the state the box already has does not fire the listener again, so
                    // this does not recurse.
                    checkBox.setChecked(true);
                    checkBoxSelectMap.put(helper.getAdapterPosition(),true);
                }else{
                    checkBox.setChecked(false);
                    checkBoxSelectMap.put(helper.getAdapterPosition(),false);
                }
                // Posted for every change, including changes caused by row taps.
                EventBus.getDefault().post(new ImportSelectItemEvent(checkBoxSelectMap));
            }
        });
    }

}
