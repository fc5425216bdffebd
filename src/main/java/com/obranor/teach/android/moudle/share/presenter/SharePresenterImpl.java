package com.obranor.teach.android.moudle.share.presenter;

import android.content.Context;

import com.obranor.teach.android.bean.ShareBean;
import com.obranor.teach.android.moudle.share.model.IShareModel;
import com.obranor.teach.android.moudle.share.view.IShareView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

/**
 * Asks the server for the page that shares one item (e.g. a class) to a given app.
 */
public class SharePresenterImpl {

    private IShareView iShareView;
    private IShareModel iShareModel;

    public SharePresenterImpl(IShareView iShareView) {
        this.iShareView = iShareView;
        this.iShareModel = new IShareModel.Model();
    }

    /**
     * @param targetType kind of item shared ("7" a class)
     * @param targetId   id of that item
     * @param urlType    app the page is made for: "1" WeChat, "2" QQ, "4" Weibo
     * @param shareType  not sent; handed back with the result so the screen knows where to share
     */
    public void getShareUrl(Context context, Object tag, String cacheKey, String targetType, String targetId, final String urlType, final int shareType) {
        TreeMap<String, String> map = OkgoUtils.initMap(context);
        map.put("targetType", targetType);
        map.put("targetId", targetId);
        map.put("urlType", urlType);
        iShareModel.getShareUrl("https://api.teachapp.example/api/share/detail", tag, cacheKey, map, new IShareModel.IShareUrlCallBack() {
            @Override
            public void onShareUrlResult(ShareBean resultBean) {
                iShareView.onGetShareUrlResult(resultBean, urlType, shareType);
            }
        });
    }
}
