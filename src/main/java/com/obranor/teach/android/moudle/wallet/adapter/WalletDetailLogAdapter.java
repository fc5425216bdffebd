/*
 * Fills one wallet transaction row from one WalletFullBean: a signed amount whose color depends on
 * the transaction type, the transaction description, and the creation time as formatted text. The
 * date formatter is built once in the constructor and shared by every row the adapter binds.
 */
package com.obranor.teach.android.moudle.wallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.WalletFullBean;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletDetailLogAdapter extends BaseQuickAdapter<WalletFullBean, BaseViewHolder> {

    /**
     * Created once per adapter and reused for every row; the pattern prints year, month and day
     * with Chinese unit characters, followed by 24-hour time.
     */
    private SimpleDateFormat dateFormat;

    public WalletDetailLogAdapter(@LayoutRes int layoutResId, @Nullable List<WalletFullBean> data) {
        super(layoutResId, data);
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletFullBean item) {
        TextView detail_money = helper.getView(R.id.pay_detail_money);

        String msg = "";
        // Types 1 and 3 show a plus sign in the main color and type 2 shows a minus sign in black;
        // any other type leaves msg empty, so the amount text is cleared.
        switch (item.getType()) {
            case 1://充值
            case 3://退款
                msg = "+" + item.getAmount();
                detail_money.setTextColor(mContext.getResources().getColor(R.color.main_color));
                break;
            case 2://提现
                msg = "-" + item.getAmount();
                detail_money.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
        }
        detail_money.setText(msg);
        //是什么途径
        TextView detail_comeby = helper.getView(R.id.pay_detail_comeby);
        detail_comeby.setText(item.getContent());

        //显示时间
        helper.setText(R.id.pay_detail_time, dateFormat.format(new Date(item.getCreateTime())));
    }
}
