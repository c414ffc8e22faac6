// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.comm.adevent;

public interface ADListener {
    void onADEvent(ADEvent event);
}
