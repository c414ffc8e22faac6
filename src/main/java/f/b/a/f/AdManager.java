/*
 * Each public method builds its query parameters and hands them to request. request spawns a
 * thread, builds the URL from the base address, path, credentials and parameters, and performs a
 * GET. It turns the body, or any I/O failure, into a callback. The credentials are read anew at
 * each request, so calls made after init see the current values.
 */
package f.b.a.f;

import android.text.TextUtils;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import f.b.a.f.c.AdRequestCallback;

/**
 * Requests to the ad server, whose base address is the system property "mango.server". Each
 * request carries the app's id and key from f.b.a.b.a and runs on a thread of its own, on which
 * its callback is called.
 */
public class AdManager {
    public static volatile AdManager mInstance;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one
     * instance.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The app's config, as f.b.a.g.AdParser.parseConfig reads it.
     */
    public void requestConfig(AdRequestCallback callback) {
        request("/config", new LinkedHashMap<String, String>(), callback);
    }

    /**
     * The position's ads of this type, as {"ads":[...]}.
     */
    public void requestAd(String posId, int type, AdRequestCallback callback) {
        // Without an app id no request is made, and onFail runs at once on the calling thread
        // rather than on a worker thread.
        if (TextUtils.isEmpty(f.b.a.b.a.a)) {
            callback.onFail(new ErrorMessage(SDKError.ERROR_NOT_INIT, SDKError.ERROR_NOT_INIT_TEXT));
            return;
        }
        // LinkedHashMap keeps posId before type, so for posId b1 and type 2 the query ends with
        // &posId=b1&type=2.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("posId", posId);
        params.put("type", String.valueOf(type));
        request("/ad", params, callback);
    }

    /**
     * Reports a reward the user earned, with the app's extras.
     */
    public void reportReward(Map<String, String> extras, String userId, String transId, AdRequestCallback callback) {
        // Extras are copied first, so a userId or transId among them takes the argument's value;
        // extras {level=7} yield ..&level=7&userId=..&transId=.. .
        Map<String, String> params = new LinkedHashMap<>(extras);
        params.put("userId", userId);
        params.put("transId", transId);
        request("/reward", params, callback);
    }

    private void request(final String path, final Map<String, String> params, final AdRequestCallback callback) {
        new Thread() {
            @Override
            public void run() {
                String result;
                try {
                    // The base comes from the mango.server system property, with a local default.
                    // Credentials go first, then the parameters in map order, each key and value
                    // URL-encoded in UTF-8.
                    StringBuilder url = new StringBuilder(System.getProperty("mango.server", "http://localhost:8080"))
                            .append(path).append("?appId=").append(encode(f.b.a.b.a.a))
                            .append("&appKey=").append(encode(f.b.a.b.a.b));
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    try {
                        int status = connection.getResponseCode();
                        // Any status other than 200 becomes an IOException, so it joins connection
                        // failures in the single onFail path, with text such as HTTP 500.
                        if (status != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + status);
                        }
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        // The whole body is read before decoding, so a multi-byte UTF-8 character
                        // split across two buffer reads stays intact.
                        result = out.toString("UTF-8");
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    callback.onFail(new ErrorMessage(SDKError.ERROR_SERVER_ERROR, e.toString()));
                    return;
                }
                // Called outside the try, so an exception thrown inside onSuccess is not reported
                // as a failed request.
                callback.onSuccess(result);
            }
        }.start();
    }

    private static String encode(String value) throws IOException {
        // A null value, such as an unset credential, is sent as an empty parameter rather than as
        // the text null.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
