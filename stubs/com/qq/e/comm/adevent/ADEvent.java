// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.comm.adevent;

public class ADEvent {
    private final int mType;
    private final Object[] mParams;

    public ADEvent(int type, Object... params) {
        mType = type;
        mParams = params;
    }

    public int getType() {
        return mType;
    }

    public Object[] getParams() {
        return mParams;
    }
}
