/*
 * Callbacks of ManGoBidding.splashAd: onLoad and onShow once the ad is in its container, then
 * onClose on dismissal.
 */
package com.pelmebex.bidding.listener;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;

public interface OnSplashAdListener {
    void onError(ErrorMessage errorMessage);

    void onLoad();

    void onShow();

    void onClick();

    void onClose();
}
