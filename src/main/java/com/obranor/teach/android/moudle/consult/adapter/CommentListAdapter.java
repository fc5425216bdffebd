/*
 * Chat-list adapter that draws each ConsultationBean as a sent or received bubble, comparing the
 * message's user profile id with the logged-in user's id. Two maps keyed by row position as a
 * decimal string hold the per-row send state. One marks rows whose send is tracked and whether the
 * spinner shows; the other marks rows whose send failed. Callers append with addData, then report
 * progress through setSending, setFaile or updateUI. Each of these calls notifyItemChanged, so
 * onBindViewHolder re-reads the maps. Tapping a failure icon opens a confirm dialog and, one
 * second after confirming, hands the position and text to IChatListener for resending.
 */
package com.obranor.teach.android.moudle.consult.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ConsultationBean;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CommentListAdapter extends BaseQuickAdapter<ConsultationBean, BaseViewHolder> {

    /**
     * View-type codes that getItemViewType passes to onCreateViewHolder; any code other than
     * SEND_TYPE or FROM_TYPE gets the system layout.
     */
    private final int SEND_TYPE = 1;
    private final int FROM_TYPE = 2;
    private final int SYSTEM_TYPE = 3;
    /**
     * Kept next to the list passed to super; every lookup and append in this class goes through
     * this reference.
     */
    private List<ConsultationBean> data;
    private Context context;
    /**
     * Position string to send flag: true shows the spinner, false keeps the row tracked with the
     * spinner hidden, and no key means the send state is not tracked.
     */
    private ConcurrentHashMap<String, Boolean> mMessageSendStatusMap;
    /**
     * Position string to failure flag; true shows the failure icon and arms the resend dialog on
     * it.
     */
    private ConcurrentHashMap<String, Boolean> mMessageResultStatusMap;
    /**
     * Bound to the Looper of the thread that builds the adapter; used only to delay the resend
     * callback by 1000 ms.
     */
    private Handler handler = new Handler();
    private IChatListener iChatListener;

    public CommentListAdapter(Context context, List<ConsultationBean> data, IChatListener iChatListener) {
        super(data);
        this.context = context;
        this.data = data;
        this.iChatListener = iChatListener;
        mMessageSendStatusMap = new ConcurrentHashMap<>();
        mMessageResultStatusMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns SEND_TYPE for the logged-in user's messages and FROM_TYPE for everyone else's. An
     * empty list or a null item falls back to the base adapter's type.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.size() > 0) {
            ConsultationBean msg = data.get(position);
            if (msg != null) {
                return msg.getUserProfileId() == ObranorUtil.getLoginerId().intValue() ? SEND_TYPE : FROM_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    private boolean judgeSender(ConsultationBean msg) {
        if (msg != null) {
            return msg.getUserProfileId() == ObranorUtil.getLoginerId().intValue();
        } else {
            return false;
        }

    }

    /**
     * The message is always appended at the end; position is used only as the send-map key, with
     * flag false. For example, with 5 rows, addData(msg, 5) puts the row at index 5 and the key
     * "5", so the key and the row line up only when position equals the old size.
     */
    public void addData(ConsultationBean msg, int position) {
        data.add(data.size(), msg);
        mMessageSendStatusMap.put("" + position, false);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * For false the put is followed by a remove, so the key disappears entirely and handleSenderUI
     * hides both spinner and failure icon, unless the result map still marks the row as failed.
     */
    public void setSending(int position, boolean s) {
        mMessageSendStatusMap.put("" + position, s);
        if (!s) {
            mMessageSendStatusMap.remove("" + position);
        }
        notifyItemChanged(position);
    }

    /**
     * Stamps the same failure flag on every position still in the send map. For example, keys "3"
     * and "4" with isFaile true make both rows show the failure icon on their next bind.
     */
    public void updateUI(boolean isFaile) {
        if (mMessageSendStatusMap.size() > 0) {
            Iterator<String> iterator = mMessageSendStatusMap.keySet().iterator();
            while (iterator.hasNext()) {
                String position = iterator.next();
                mMessageResultStatusMap.put(position, isFaile);
                notifyItemChanged(Integer.parseInt(position));
            }
        }
    }

    public void setFaile(int position, boolean isFaile) {
        mMessageResultStatusMap.put("" + position, isFaile);
        notifyItemChanged(Integer.parseInt("" + position));
    }

    /**
     * Returns the live map, so changes the caller makes show up on the next bind.
     */
    public ConcurrentHashMap<String, Boolean> getmMessageResultStatusMap() {
        return mMessageResultStatusMap;
    }

    public ConcurrentHashMap<String, Boolean> getmMessageSendStatusMap() {
        return mMessageSendStatusMap;
    }

    /**
     * The first argument becomes the result map and the second the send map. Only positions keyed
     * in the new send map are refreshed, and every key must parse as an integer or parseInt throws
     * NumberFormatException.
     */
    public void setmMessageSendStatusMap(ConcurrentHashMap<String, Boolean> mMessageResultStatusMap,ConcurrentHashMap<String, Boolean> mMessageSendStatusMap) {
        this.mMessageResultStatusMap = mMessageResultStatusMap;
        this.mMessageSendStatusMap = mMessageSendStatusMap;
        if (mMessageSendStatusMap.size() > 0) {
            Iterator<String> iterator = mMessageSendStatusMap.keySet().iterator();
            while (iterator.hasNext()) {
                String position = iterator.next();
                notifyItemChanged(Integer.parseInt(position));
            }
        }
    }

    /**
     * Inflates the layout for the view type and wraps it in the matching holder; the returned
     * holder is never null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder = null;
        if (viewType == SEND_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sender_comment_list, parent, false);
            holder = new SendMessageViewHolder(view);
        } else if (viewType == FROM_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiver_comment_list, parent, false);
            holder = new FromMessageViewHolder(view);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_comment_list, parent, false);
            holder = new SystemMessageViewHolder(view);
        }
        return holder;
    }

    /**
     * Left empty because onBindViewHolder does all the binding itself.
     */
    @Override
    protected void convert(BaseViewHolder helper, ConsultationBean item) {
    }

    /**
     * The cast to SendMessageViewHolder relies on getItemViewType having given this position
     * SEND_TYPE, since both use the same id comparison. Rows that are neither sent nor received
     * get only the base binding.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, final int positions) {
        super.onBindViewHolder(helper, positions);
        ConsultationBean item = data.get(positions);
        if (judgeSender(item)) {
            handleSenderUI((SendMessageViewHolder) helper, positions, item);
        } else if (helper instanceof FromMessageViewHolder) {
            handleRevicerUI((FromMessageViewHolder) helper, positions, item);
        }
    }

    /**
     * Name and content are set only when non-null, so a null field leaves whatever text the
     * recycled view last held.
     */
    private void handleRevicerUI(FromMessageViewHolder helper, int positions,ConsultationBean item) {
        if (item != null) {
            if (item.getUserProfileName() != null) {
                helper.mName.setText(item.getUserProfileName());
            }
            if (item.getContent() != null) {
                helper.mContent.setText(item.getContent());
            }
            if (!StringUtil.isEmpty(item.getUserProfileAvatar())) {
                helper.mSenderHead.setImageURI(item.getUserProfileAvatar());
            } else {
                // With no avatar URL, shows the bundled default icon through a res: URI built from
                // its resource id.
                helper.mSenderHead.setImageURI(new Uri.Builder().scheme("res")
                        .path(String.valueOf(R.mipmap.icon_user_default)).build());
            }

            // The first row always shows its time. A later row shows it only when its createTime
            // is at least 300000 past the row above. For example, 1200000 after 1000000 differs by
            // 200000 and is hidden, while 1400000 is shown. A null previous row leaves the
            // visibility unchanged.
            if (positions > 0 && data.size() > 1) {
                ConsultationBean dataBean = data.get(positions - 1);
                if (dataBean != null) {
                    if (item.getCreateTime() - dataBean.getCreateTime() < 300000) {
                        helper.mReceiveTime.setVisibility(View.GONE);
                    } else {
                        helper.mReceiveTime.setVisibility(View.VISIBLE);
                        helper.mReceiveTime.setText(TimeZoneUtil.getNewChatTime(item.getCreateTime()));
                    }
                }
            } else {
                helper.mReceiveTime.setVisibility(View.VISIBLE);
                helper.mReceiveTime.setText(TimeZoneUtil.getNewChatTime(item.getCreateTime()));
            }
        }
        helper.mSenderHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Sets the status views in two passes: the send map first sets the spinner, then the result
     * map can override it with the failure icon, so a failure always wins over an in-flight flag.
     */
    private void handleSenderUI(final SendMessageViewHolder helper, final int positions, final ConsultationBean item) {
        if (item != null) {
            if (mMessageSendStatusMap.containsKey("" + positions)) {
                helper.mSendFaileIv.setVisibility(View.GONE);
                // Unboxes the stored Boolean; the key was checked above, so get returns a value
                // unless another thread removes it in between.
                if (mMessageSendStatusMap.get("" + positions)) {
                    helper.mProgress.setVisibility(View.VISIBLE);
                } else {
                    helper.mProgress.setVisibility(View.GONE);
                }
            } else {
                helper.mProgress.setVisibility(View.GONE);
                helper.mSendFaileIv.setVisibility(View.GONE);
            }

            if (mMessageResultStatusMap.containsKey("" + positions)) {
                if (mMessageResultStatusMap.get("" + positions)) {
                    helper.mProgress.setVisibility(View.GONE);
                    helper.mSendFaileIv.setVisibility(View.VISIBLE);
                    helper.mSendFaileIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SweetAlertDialog quitDialog = showResendMessageDialog();
                            // On confirm, marks the row as sending and swaps the icon for the
                            // spinner at once. The result-map entry stays true, so until setFaile
                            // or updateUI changes it, any rebind shows the failure icon again.
                            quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    mMessageSendStatusMap.put("" + positions, true);
                                    helper.mSendFaileIv.setVisibility(View.GONE);
                                    helper.mProgress.setVisibility(View.VISIBLE);
                                    // The listener runs on the handler's thread 1000 ms after
                                    // confirmation, receiving the bound position and the message
                                    // text captured at bind time.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            iChatListener.onResendMessage(positions, item.getContent());
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    });
                } else {
                    // A false failure flag only hides the icon; the spinner state from the first
                    // pass stands.
                    helper.mSendFaileIv.setVisibility(View.GONE);
                }
            }
            helper.mSenderHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            if (item.getUserProfileName() != null) {
                helper.mName.setText(item.getUserProfileName());
            }
            if (item.getContent() != null) {
                helper.mContent.setText(item.getContent());
            }
            if (!StringUtil.isEmpty(item.getUserProfileAvatar())) {
                helper.mSenderHead.setImageURI(item.getUserProfileAvatar());
            } else {
                helper.mSenderHead.setImageURI(new Uri.Builder().scheme("res")
                        .path(String.valueOf(R.mipmap.icon_user_default)).build());
            }
        }
        // Same 300000 gap rule as received rows. This block runs outside the item null check, so
        // it reads item.getCreateTime() directly.
        if (positions > 0 && data.size() > 1) {
            ConsultationBean dataBean = data.get(positions - 1);
            if (dataBean != null) {
                if (item.getCreateTime() - dataBean.getCreateTime() < 300000) {
                    helper.mSendTime.setVisibility(View.GONE);
                } else {
                    helper.mSendTime.setVisibility(View.VISIBLE);
                    helper.mSendTime.setText(TimeZoneUtil.getNewChatTime(item.getCreateTime()));
                }
            }
        } else {
            helper.mSendTime.setVisibility(View.VISIBLE);
            helper.mSendTime.setText(TimeZoneUtil.getNewChatTime(item.getCreateTime()));
        }
    }

    /**
     * Shows the dialog before returning it, so the caller attaches the confirm listener to a
     * dialog that is already visible.
     */
    @NonNull
    private SweetAlertDialog showResendMessageDialog() {
        SweetAlertDialog quitDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        quitDialog.setTitleText("重发该消息?");
        quitDialog.setContentText("");
        quitDialog.setConfirmText(context.getResources().getString(R.string.resend));
        quitDialog.setCancelText(context.getResources().getString(R.string.cancel));
        quitDialog.show();
        return quitDialog;
    }

    /**
     * Callback through which the host performs the actual resend for a failed row.
     */
    public interface IChatListener {
        void onResendMessage(int position, String content);
    }

    /**
     * Finds its views by id in the received-message layout; of these, only name, content, avatar
     * and time are set in handleRevicerUI.
     */
    class FromMessageViewHolder extends BaseViewHolder {
        ImageView mSendFaileIv;
        ProgressBar mProgress;
        TextView mContent;
        TextView mName;
        SimpleDraweeView mSenderHead;
        View mAuthView;
        TextView mReceiveTime;

        public FromMessageViewHolder(View itemView) {
            super(itemView);
            mSendFaileIv = (ImageView) itemView.findViewById(R.id.send_faile);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSenderHead = (SimpleDraweeView) itemView.findViewById(R.id.portrait_iv);
            mAuthView = itemView.findViewById(R.id.authed_view);
            mReceiveTime = (TextView) itemView.findViewById(R.id.receiver_time_tv);
        }
    }

    /**
     * Finds its views by id in the sent-message layout; progress and send_faile carry the status
     * set by handleSenderUI.
     */
    class SendMessageViewHolder extends BaseViewHolder {
        ImageView mSendFaileIv;
        ProgressBar mProgress;
        TextView mContent;
        TextView mName;
        SimpleDraweeView mSenderHead;
        View mAuthView;
        TextView mSendTime;

        public SendMessageViewHolder(View itemView) {
            super(itemView);
            mSendFaileIv = (ImageView) itemView.findViewById(R.id.send_faile);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSenderHead = (SimpleDraweeView) itemView.findViewById(R.id.portrait_iv);
            mAuthView = itemView.findViewById(R.id.authed_view);
            mSendTime = (TextView) itemView.findViewById(R.id.send_time_tv);
        }
    }


    /**
     * Created for any view type other than SEND_TYPE or FROM_TYPE; onBindViewHolder sets none of
     * its views.
     */
    class SystemMessageViewHolder extends BaseViewHolder {
        TextView mContent;
        TextView mJoinTime;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.new_manber_add_tv);
            mJoinTime = (TextView) itemView.findViewById(R.id.new_manber_add_time_tv);
        }
    }
}
