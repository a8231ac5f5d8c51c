package com.google.android.gms.ads.admanager;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; see README): an ad request.
 */
public final class AdManagerAdRequest {
  private AdManagerAdRequest() {
  }

  public static final class Builder {
    public AdManagerAdRequest build() {
      return new AdManagerAdRequest();
    }
  }
}
