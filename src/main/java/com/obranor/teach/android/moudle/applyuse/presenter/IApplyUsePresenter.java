package com.obranor.teach.android.moudle.applyuse.presenter;

import android.content.Context;

/**
 * 申请试用逻辑接口
 */
public interface IApplyUsePresenter {

    /**
     * Sends an SMS verification code to the phone number.
     */
    void sendVerifyCode(Context context, Object tag, String cacheKey, String phone);

    /**
     * Signs in with the phone number and the SMS code it received.
     */
    void loginBySmsCode(Context context, Object tag, String cacheKey, String phone, String smsCode);

    /**
     * Applies for a trial school with its principal's name, the school's name, type and address.
     */
    void applyTryOut(Context context, Object tag, String cacheKey, String realName, String idCard, String schoolName, String type, String addressDetail, String province, String city, String region);
}
