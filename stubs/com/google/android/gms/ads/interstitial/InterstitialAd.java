/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd, which the served
 * play-services-ads 19.0.1 lacks. The app only declares a field of this type and never loads one.
 */
package com.google.android.gms.ads.interstitial;

/**
 * No members here, unlike the library class's load and show.
 */
public abstract class InterstitialAd {
}
