// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// A load hands over as many views as asked for.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public final Context context;
    public final ADSize size;
    public final String posId;
    public final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        new GDTAdSdk.Load() {
            @Override
            public void onLoaded() {
                List<NativeExpressADView> views = new ArrayList<>();
                // This always yields exactly count views, while the GDT SDK may return fewer than
                // asked.
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, listener));
                }
                listener.onADLoaded(views);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onNoAD(error);
            }
        };
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);

        void onADClosed(NativeExpressADView view);
    }
}
