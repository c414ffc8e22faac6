// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.ads.cfg;

public class VideoOption {
}
