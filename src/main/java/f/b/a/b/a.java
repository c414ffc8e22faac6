/*
 * Shared static state; AdManager.requestAd fails with ERROR_NOT_INIT while a is null or empty.
 */
package f.b.a.b;

/**
 * The app's credentials, set by ManGoBidding.init or MGAdManager.init and sent with every request
 * to the ad server.
 */
public class a {
    public static String a;//app id
    public static String b;//app key
}
