package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; see README): the listener of an ad
 * view's loads.
 */
public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }
}
