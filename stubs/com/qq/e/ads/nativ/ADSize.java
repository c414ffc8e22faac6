// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
