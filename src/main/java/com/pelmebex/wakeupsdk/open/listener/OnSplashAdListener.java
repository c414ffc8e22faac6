/*
 * SplashAdLauncher calls onShow when its image is added, onClick on a tap, onError when the image
 * fails, and onClose on skip or timeout.
 */
package com.pelmebex.wakeupsdk.open.listener;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

public interface OnSplashAdListener {
    void onLoad(SdkProviderType sdkProviderType);

    void onShow(SdkProviderType sdkProviderType, int idx);

    void onError(SdkProviderType sdkProviderType, ErrorMessage errorMessage);

    void onClick(SdkProviderType sdkProviderType, int idx);

    void onClose(SdkProviderType sdkProviderType);
}
