/*
 * Callbacks of ManGoBidding.bannerAd. A shown banner calls onViewCreated, onLoad and onShow in
 * that order, and onClose receives the banner's view.
 */
package com.pelmebex.bidding.listener;

import android.view.View;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;

public interface OnBannerAdListener {
    void onError(ErrorMessage errorMessage);

    void onLoad();

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onLeftApplication();

    /**
     * The banner's view, before it loads, to be put into the app's layout.
     */
    void onViewCreated(View view);
}
