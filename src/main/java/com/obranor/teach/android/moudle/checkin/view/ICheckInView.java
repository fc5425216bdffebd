/*
 * Receives the parsed result of a check-in or leave request.
 */
package com.obranor.teach.android.moudle.checkin.view;

import com.obranor.teach.android.bean.CheckInBean;

public interface ICheckInView {
    void checkInOrLeaveResult(CheckInBean resultBean);
}
