/*
 * Fetches a pop-up ad as JSON and turns it into a PopAdBean for a callback. Model passes the
 * request arguments unchanged to OkgoUtils.downloadJson, parses the returned string with the
 * shared Gson instance, and hands the bean to IAdPopCallBack.
 */
package com.obranor.teach.android.moudle.index.model;

import com.obranor.teach.android.bean.PopAdBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IAdModel {
  void getPopAd(String url, Object tag, String cacheKey, Map<String, String> map,
      IAdPopCallBack iAdPopCallBack);

  class Model implements IAdModel {

    @Override public void getPopAd(String url, Object tag, String cacheKey, Map<String, String> map,
        IAdPopCallBack callBack) {
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          // When StringUtil judges the result empty, the method ends here without calling back, so
          // the caller gets no signal in that case.
          if (!StringUtil.isEmpty(result)) {
            PopAdBean resultBean = GsonUtil.getGsonInstance().fromJson(result, PopAdBean.class);
            callBack.onPopAd(resultBean);
          }
        }
      });
    }
  }

  interface IAdPopCallBack {
    void onPopAd(PopAdBean resultBean);
  }
}
