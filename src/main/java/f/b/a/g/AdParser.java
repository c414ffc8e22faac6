/*
 * Every read of ads goes through ads, which parses the text and takes its "ads" array, so null,
 * unparsable or array-less text all mean no ads. parseConfig maps the config answer field by field
 * onto f.b.a.c.a. The single instance holds no state, and each call parses the text afresh.
 */
package f.b.a.g;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import f.b.a.c.a;

/**
 * Reads the ad server's answers: the ads of a position, {"ads":[{"ecpm":..,...}]}, and the app's
 * config, whose keys are the fields of f.b.a.c.a.
 */
public class AdParser {
    public static volatile AdParser mInstance;

    public static AdParser getInstance() {
        if (mInstance == null) {
            synchronized (AdParser.class) {
                if (mInstance == null) {
                    mInstance = new AdParser();
                }
            }
        }
        return mInstance;
    }

    /**
     * The number of ads, 0 when the text is not an answer with ads.
     */
    public int parseAdCount(String json) {
        JSONArray ads = ads(json);
        return ads == null ? 0 : ads.length();
    }

    /**
     * The first ad's JSON text, null when there is none.
     */
    public String parseAdResult(String json) {
        JSONObject ad = firstAd(json);
        return ad == null ? null : ad.toString();
    }

    /**
     * The first ad's ecpm, -1 when there is none.
     */
    public int parseECMP(String json) {
        JSONObject ad = firstAd(json);
        // optInt also gives -1 when the first ad lacks a numeric ecpm. For
        // {"ads":[{"ecpm":120},{"ecpm":90}]} the result is 120, and parseAdCount gives 2.
        return ad == null ? -1 : ad.optInt("ecpm", -1);
    }

    /**
     * The app's config, null for null or unparsable text.
     */
    public a parseConfig(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            a config = new a();
            JSONObject c = root.optJSONObject("c");
            // A missing "c" leaves config.c null, and a "c" without "b" gives config.c a null
            // list, so callers must check both.
            JSONArray list = c == null ? null : c.optJSONArray("b");
            if (c != null) {
                config.c = new a.a_2();
            }
            if (list != null) {
                config.c.b = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    // getJSONObject throws on an entry that is not an object, which makes the
                    // whole config null rather than skipping that entry.
                    JSONObject item = list.getJSONObject(i);
                    a.a_2.b_2 entry = new a.a_2.b_2();
                    // Missing keys read as 0 or as empty text rather than failing.
                    entry.b = item.optInt("b");
                    entry.c = item.optString("c");
                    entry.e = item.optString("e");
                    entry.g = item.optInt("g");
                    entry.h = item.optString("h");
                    config.c.b.add(entry);
                }
            }
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONObject firstAd(String json) {
        JSONArray ads = ads(json);
        // optJSONObject returns null for an empty array, so parseAdResult and parseECMP agree with
        // parseAdCount returning 0.
        return ads == null ? null : ads.optJSONObject(0);
    }

    private JSONArray ads(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json).optJSONArray("ads");
        } catch (JSONException e) {
            return null;
        }
    }
}
