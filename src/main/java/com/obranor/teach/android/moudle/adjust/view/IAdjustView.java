/*
 * Declares the view callbacks for adjust screens: a busy-time schedule list result with its
 * refresh details, and a save result.
 */
package com.obranor.teach.android.moudle.adjust.view;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;

public interface IAdjustView{
    void onBusyTimeListResult(boolean isHead,Integer type, int refreshPosition, ScheduleListBean scheduleListBean);
    void onSaveAdjust(ResultBean scheduleListBean);
}
