/*
 * Declares the request for a pop-up ad of a given type.
 */
package com.obranor.teach.android.moudle.index.presenter;

import android.content.Context;

public interface IAdPresenter {

  void getPopAd(Context context, Object tag, String cacheKey, String adType);
}
