package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; see README): the size of an ad slot.
 */
public final class AdSize {
  public static final AdSize FLUID = new AdSize(-3, -4);
  public static final AdSize SMART_BANNER = new AdSize(-1, -2);
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize LARGE_BANNER = new AdSize(320, 100);

  /**
   * Unlike the SDK's AdSize, this stub has no getters for width or height.
   */
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
