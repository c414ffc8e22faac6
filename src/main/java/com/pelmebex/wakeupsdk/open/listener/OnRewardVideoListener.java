/*
 * RewardVideoLauncher calls these with MANGO and idx 0. It calls onShow when playback starts,
 * onPlayFinished then onReward at the video's end, and onClick then onLeftApplication on a tap. It
 * calls onError for a missing video, a non-Activity context or a playback error, and onClose on
 * dismissal.
 */
package com.pelmebex.wakeupsdk.open.listener;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

public interface OnRewardVideoListener {
    void onLoad(SdkProviderType sdkProviderType);

    void onShow(SdkProviderType sdkProviderType, int idx);

    void onError(SdkProviderType sdkProviderType, ErrorMessage errorMessage);

    void onLeftApplication(SdkProviderType sdkProviderType, int idx);

    void onClick(SdkProviderType sdkProviderType, int idx);

    void onDownloadFinished(SdkProviderType sdkProviderType, int idx);

    void onInstallFinished(SdkProviderType sdkProviderType, int idx);

    void onReward(SdkProviderType sdkProviderType);

    void onPlayFinished(SdkProviderType sdkProviderType, int idx);

    void onClose(SdkProviderType sdkProviderType);
}
