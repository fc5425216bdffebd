package com.obranor.teach.android.moudle.login.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 登陆的接口
 */

public interface ILoginView extends BaseView{


    /**
     * 返回登陆之后的结果
     *
     * @param loginSucessBean 登陆成功之后的实体类
     */
    void onLoginResult(LoginSucessBean loginSucessBean);

    /**
     * 返回发送邮箱/手机Verify Code结果
     *
     * @param resultBean 返回内容的实体类
     */
    void onVerifyCodeResult(ResultBean resultBean);

}
