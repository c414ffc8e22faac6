/*
 * Callbacks for a banner from a provider's loader. Each one carries the SdkProviderType it came
 * from, and view-level events also carry the banner's View, so one listener can tell providers and
 * banners apart.
 */
package com.pelmebex.wakeupsdk.open.listener;

import android.view.View;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

public interface OnBannerAdListener {
    void onLoad(SdkProviderType sdkProviderType);

    void onShow(SdkProviderType sdkProviderType, int idx, View view);

    void onError(SdkProviderType sdkProviderType, ErrorMessage errorMessage);

    void onLeftApplication(SdkProviderType sdkProviderType, int idx);

    void onClick(SdkProviderType sdkProviderType, int idx, View view);

    void onDownloadFinished(SdkProviderType sdkProviderType, int idx);

    void onInstallFinished(SdkProviderType sdkProviderType, int idx);

    void onViewCreated(SdkProviderType sdkProviderType, View view);

    void onClose(SdkProviderType sdkProviderType, View view);
}
