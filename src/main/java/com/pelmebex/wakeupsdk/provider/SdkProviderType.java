/*
 * Holds a single value, MANGO, which every launcher passes to its listener.
 */
package com.pelmebex.wakeupsdk.provider;

/**
 * The ad provider that a loader's callback comes from.
 */
public enum SdkProviderType {
    MANGO
}
