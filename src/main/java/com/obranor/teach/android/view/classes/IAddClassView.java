package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 区分是添加还是修改的回调
 */

public interface IAddClassView extends BaseView{
    //添加回调
    void onAddResult(ResultBean resultBean);
    //更新回调
    void onUpdateResult(ClassResultDetailBean classResultDetailBean);
}
