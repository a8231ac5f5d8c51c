package com.quavaren.hubbard;

/**

 * A convenient class to access generated variables.
 */
public class BR {
  /**
   * Identifies all variables
   */
  public static final int _all = 0;
  /**
   * The action provider variable
   */
  public static final int actionProvider = 1;
  /**
   * The checked variable
   */
  public static final int checked = 2;
  /**
   * The contest variable
   */
  public static final int contest = 3;
  /**
   * The downloaded variable
   */
  public static final int downloaded = 4;
  /**
   * The favorite variable
   */
  public static final int favorite = 5;
  /**
   * The highlightColor variable
   */
  public static final int highlightColor = 6;
  /**
   * The imageUrl variable
   */
  public static final int imageUrl = 7;
  /**
   * The inApp variable
   */
  public static final int inApp = 8;
  /**
   * The isPushAvailable variable
   */
  public static final int isPushAvailable = 9;
  /**
   * The item variable
   */
  public static final int item = 10;
  /**
   * The itemKey variable
   */
  public static final int itemKey = 11;
  /**
   * The itemProgress variable
   */
  public static final int itemProgress = 12;
  /**
   * The itemTime variable
   */
  public static final int itemTime = 13;
  /**
   * The label variable
   */
  public static final int label = 14;
  /**
   * The likes variable
   */
  public static final int likes = 15;
  /**
   * The loading variable
   */
  public static final int loading = 16;
  /**
   * The nextEnabled variable
   */
  public static final int nextEnabled = 17;
  /**
   * The playing variable
   */
  public static final int playing = 18;
  /**
   * The previousEnabled variable
   */
  public static final int previousEnabled = 19;
  /**
   * The progress variable
   */
  public static final int progress = 20;
  /**
   * The push variable
   */
  public static final int push = 21;
  /**
   * The rewardProgress variable
   */
  public static final int rewardProgress = 22;
  /**
   * The streamId variable
   */
  public static final int streamId = 23;
  /**
   * The time1 variable
   */
  public static final int time1 = 24;
  /**
   * The time2 variable
   */
  public static final int time2 = 25;
  /**
   * The trash variable
   */
  public static final int trash = 26;
  /**
   * The viewModel variable
   */
  public static final int viewModel = 27;
}
