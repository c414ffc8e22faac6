/*
 * An immutable pair of a code and its text; both fields are final and public, so listeners read
 * them directly.
 */
package com.pelmebex.wakeupsdk.open.error;

/**
 * An error reported to a listener: one of the codes in SDKError and its text.
 */
public class ErrorMessage {
    public final int code;
    public final String message;

    public ErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
