/*
 * AdManager calls exactly one of these per request; onFail carries ERROR_SERVER_ERROR or
 * ERROR_NOT_INIT.
 */
package f.b.a.f.c;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;

/**
 * The answer to a request to the ad server, on the thread that made it.
 */
public interface AdRequestCallback {
    void onSuccess(String result);

    void onFail(ErrorMessage errorMessage);
}
