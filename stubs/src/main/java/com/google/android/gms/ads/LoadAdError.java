package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; see README): why an ad did not load.
 */
public class LoadAdError {
  /** No ad was available for the request. */
  public static final int ERROR_CODE_NO_FILL = 3;

  private final int code;
  private final String message;

  public LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
