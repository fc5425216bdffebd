/*
 * Shows a bottom sheet where the user picks WeChat Pay or Alipay and reports the choice to a
 * listener as PAY_TYPE_WECHAT or PAY_TYPE_ALI. The four-argument constructor is for VIP purchases:
 * it stores a price and a description and sets isBuyVip, which makes onCreate reveal the price
 * block. The two-argument constructor leaves that block as the layout defines it. show pins the
 * window to the bottom at full width, and onClick checks that WeChat is installed before reporting
 * that choice.
 */
package com.obranor.teach.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.MoneyTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayDialog extends Dialog implements View.OnClickListener {

    /**
     * These are the values passed to onSelectPayClick, so listeners compare against these
     * constants.
     */
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALI = 2;

    private IOnPayTypeClickResult iOnShareClickResult;
    private Context context;
    /**
     * Only the VIP constructor sets this, so the stored price and description are shown only in
     * that case.
     */
    private boolean isBuyVip = false;
    private String mVipDescText;
    private double mVipPriceText;

    public PayDialog(@NonNull Context context, double vipPriceText, String vipDescText, IOnPayTypeClickResult listener) {
        super(context, R.style.BottomDialog);

        this.context = context;
        this.iOnShareClickResult = listener;

        this.mVipDescText = vipDescText;
        this.mVipPriceText = vipPriceText;
        isBuyVip = true;
    }

    public PayDialog(@NonNull Context context, IOnPayTypeClickResult listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.iOnShareClickResult = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type_view);

        findViewById(R.id.wechat_pay_view).setOnClickListener(this);
        findViewById(R.id.ali_pay_view).setOnClickListener(this);
        // The close icon only dismisses, and the listener is not told about the cancel.
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        MoneyTextView mVipPriceTv = (MoneyTextView) findViewById(R.id.vip_price_textview);
        TextView mVipDescTv = (TextView) findViewById(R.id.vip_desc_textview);
        if (isBuyVip) {
            findViewById(R.id.vip_price_view).setVisibility(View.VISIBLE);
            // The price shows with a leading "¥ " followed by ObranorUtil's money format of the
            // value.
            mVipPriceTv.setText("¥ " + ObranorUtil.getMoneyFormat(mVipPriceText));
            mVipDescTv.setText(mVipDescText);
        }
    }

    @Override
    public void show() {
        super.show();
        // Gravity, width and height are set after super.show() so that they apply to the window
        // being shown.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Zeroing the decor view's padding lets the content reach the screen edges instead of
        // sitting inside the window background's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wechat_pay_view:
                // The install check casts the context to BaseActivity, so this dialog must be
                // built with one. Without WeChat installed, a toast asks the user to install it
                // and no type is reported.
                if (UMShareAPI.get(App.getInstance()).isInstall((BaseActivity) context, SHARE_MEDIA.WEIXIN)) {
                    iOnShareClickResult.onSelectPayClick(PAY_TYPE_WECHAT);
                } else {
                    ToastUtil.shortShow("请先安装微信");
                }
                break;

            case R.id.ali_pay_view:
                // Alipay is reported without any install check. Neither choice dismisses the
                // dialog; that is left to the listener.
                iOnShareClickResult.onSelectPayClick(PAY_TYPE_ALI);
                break;
            default:
                break;
        }

    }


    public interface IOnPayTypeClickResult {
        void onSelectPayClick(int type);
    }
}
