package com.obranor.teach.android.moudle.share.model;

import com.obranor.teach.android.bean.ShareBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * Fetches the shareable page (url, title, description) of an item, parsed as ShareBean.
 */
public interface IShareModel {

    void getShareUrl(String url, Object tag, String cacheKey, Map<String, String> paramMap, IShareUrlCallBack callBack);

    class Model implements IShareModel {

        @Override
        public void getShareUrl(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IShareUrlCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        ShareBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ShareBean.class);
                        callBack.onShareUrlResult(resultBean);
                    }
                }
            });
        }
    }

    interface IShareUrlCallBack {
        void onShareUrlResult(ShareBean resultBean);
    }
}
