/*
 * Callbacks of ManGoBidding.nativeExpressAd. onLoad hands over the views, and each view passed on
 * for rendering comes back through onRenderSuccess or onRenderFail.
 */
package com.pelmebex.bidding.listener;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public interface OnNativeExpressAdListener {
    void onError(ErrorMessage errorMessage);

    /**
     * The loaded views; each is to be passed to ManGoBidding.nativeExpressAdRender.
     */
    void onLoad(List<NativeExpressADView> list);

    void onRenderFail(NativeExpressADView view);

    void onRenderSuccess(NativeExpressADView view);

    /**
     * Receives the exposed view, which is the same object that was rendered.
     */
    void onShow(NativeExpressADView view);

    void onClick(NativeExpressADView view);

    void onLeftApplication();

    void onPlayFinished();
}
