/*
 * Tracks whether every text input sharing one TreeMap is non-empty, and updates a button or a list
 * of views to match. Each input gets its own watcher with its id, and all watchers share the map,
 * so an edit rewrites only its own entry and then checks the whole map.
 */
package com.obranor.teach.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class CustomTextWatcher implements TextWatcher {

    //当前editText的标识
    private int id;
    //当前上下文
    private Context context;
    //editText是否不为空的Map
    private TreeMap<Integer, Boolean> mEditTextIsFillMap;
    //控件btn
    private TextView mControlBtn;
    //注册的布局操作
    private List<View> mSubViewList;

    /**
     * Button mode: mSubViewList stays null, so afterTextChanged enables or disables and restyles
     * the button.
     */
    public CustomTextWatcher(Context context, int id, TreeMap<Integer, Boolean> mEditTextIsFillMap, TextView mControlBtn) {
        this.context = context;
        this.id = id;
        this.mEditTextIsFillMap = mEditTextIsFillMap;
        this.mControlBtn = mControlBtn;
    }

    /**
     * View-list mode: a non-null list makes afterTextChanged show these views instead of restyling
     * the button.
     */
    public CustomTextWatcher(Context context, int id, TreeMap<Integer, Boolean> mEditTextIsFillMap, TextView mControlBtn, List<View> mSubViewList) {
        this.id = id;
        this.context = context;
        this.mEditTextIsFillMap = mEditTextIsFillMap;
        this.mControlBtn = mControlBtn;
        this.mSubViewList = mSubViewList;
    }

    private boolean isShowSubView = false;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
        boolean canClickable;
        // Live key view of the shared map; an id not already a key is never added, so its text has
        // no effect.
        Set<Integer> integers = mEditTextIsFillMap.keySet();
        if(editable != null){
            String value = editable.toString();
            for (Integer integer : integers){
                if(id == integer){
                    // Empty text marks the entry false; any other text, even whitespace, marks it
                    // true.
                    mEditTextIsFillMap.put(integer, !"".equals(value));
                    break;
                }
            }
        }

        // With an empty map the loop below does nothing and this stays true.
        canClickable = true;

        for (Integer i : integers){
            // Unboxing means every value in the map must be non-null, or this throws.
            if(!mEditTextIsFillMap.get(i)){
                canClickable = false;
                break;
            }
        }

        if(canClickable){
            if(mSubViewList == null) {
                mControlBtn.setClickable(true);
                mControlBtn.setTextColor(context.getResources().getColor(R.color.white));
                mControlBtn.setBackgroundResource(R.drawable.main_btn_background);
            }else{
               for(View v : mSubViewList)
                  v.setVisibility(View.VISIBLE);
            }
        }else{
            if(mSubViewList == null){
                mControlBtn.setClickable(false);
                mControlBtn.setTextColor(context.getResources().getColor(R.color.font_black_gray));
                mControlBtn.setBackgroundResource(R.drawable.btn_clickable_false);
            }else{
                // TreeMap keys iterate in ascending order, so this takes the smallest id.
                int key = 0;
                Iterator iterator = integers.iterator();
                while (iterator.hasNext()){
                    key = (Integer) iterator.next();
                    break;
                }
                //只监听第一个输入框输入
                if(mEditTextIsFillMap.get(key))
                    for(View v : mSubViewList){
                        // Only the first view is shown; e.g. map {1:true, 2:false} with views [a,
                        // b] shows a and leaves b unchanged.
                        v.setVisibility(View.VISIBLE);
                        break;
                    }
            }
        }
    }
}
