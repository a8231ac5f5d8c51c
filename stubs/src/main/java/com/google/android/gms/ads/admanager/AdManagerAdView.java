package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; see README): an ad view. There is no
 * ad service here, so every load answers "no fill" through the listener.
 */
public class AdManagerAdView extends FrameLayout {
  private String adUnitId;
  private AdListener adListener;

  public AdManagerAdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /**
   * The sizes are ignored in this stub, unlike the SDK, which keeps them for the ad request.
   */
  public void setAdSizes(AdSize... adSizes) {
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill"));
    });
  }

  public void resume() {
  }

  public void pause() {
  }

  public void destroy() {
  }
}
