// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// Its exposure, taps, video and close are fired through the public listeners.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD.NativeExpressADListener listener;
    public NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Rendering never fails here, since onRenderSuccess is always posted, whereas the
                // GDT SDK can report onRenderFail.
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }
}
