/*
 * The three kinds of ad that beans, adapters and ads report.
 */
package com.common.ads;

public enum AdsType {
    BANNER, INTERSTITIAL, REWARD
}
