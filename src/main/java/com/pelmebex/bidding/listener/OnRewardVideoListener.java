/*
 * Callbacks of ManGoBidding.rewardVideo. A shown video calls onLoad and then onShow, and onReward
 * follows once the reward is granted.
 */
package com.pelmebex.bidding.listener;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;

public interface OnRewardVideoListener {
    void onError(ErrorMessage errorMessage);

    void onLoad();

    void onShow();

    void onReward();

    void onPlayFinished();

    void onClick();

    void onClose();
}
