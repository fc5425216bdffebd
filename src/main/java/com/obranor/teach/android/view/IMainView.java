/*
 * Receives main screen data as a MainBean plus progress for a File.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.MainBean;

import java.io.File;

public interface IMainView extends BaseView{
    void setData(MainBean mainBean);
    /**
     * Parameter names carry no meaning; only position tells the three longs and the float apart.
     */
    void setFileProgress(long l, long l1, float l2, long l3, File file);
}
