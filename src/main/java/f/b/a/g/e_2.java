/*
 * The caller starts a report by calling onFail itself. After each send AdManager calls onSuccess
 * or onFail on its worker thread, and sends counts the sends made so far.
 */
package f.b.a.g;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;

import java.util.Map;

import f.b.a.f.AdManager;
import f.b.a.f.c.AdRequestCallback;

/**
 * Reports a reward to the ad server. Calling onFail sends the report; each failure sends it again,
 * MAX_SENDS sends in all at most, and a success ends it.
 */
public class e_2 implements AdRequestCallback {
    public static final int MAX_SENDS = 3;

    public final Map<String, String> extras;
    public final String userId;
    public final String transId;
    public int sends;

    public e_2(Map<String, String> extras, String userId, String transId) {
        this.extras = extras;
        this.userId = userId;
        this.transId = transId;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFail(ErrorMessage errorMessage) {
        // With MAX_SENDS at 3: the first call sends #1, and two failures send #2 and #3. A third
        // failure finds sends at 3 and stops.
        if (sends < MAX_SENDS) {
            sends++;
            AdManager.getInstance().reportReward(extras, userId, transId, this);
        }
    }
}
