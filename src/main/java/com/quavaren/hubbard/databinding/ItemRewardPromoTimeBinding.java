/*
 * Declares the Data Binding contract for a promo-time row. It exposes six views as public fields:
 * a button, an image, a checkbox, a text input and two text views. It also holds four bindable
 * variables: a String key, a PieProgressDrawable, a Calendar time and a RewardViewModel. A
 * subclass implements the four setters, and the getters return what was last stored. The static
 * inflate and bind methods build an instance for layout item_reward_promo_time, either from an
 * inflater or from an existing view.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.quavaren.hubbard.R;
import com.quavaren.hubbard.ui.rewards.RewardViewModel;
import com.quavaren.hubbard.widget.PieProgressDrawable;

import java.util.Calendar;

public abstract class ItemRewardPromoTimeBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPromoTime;

  @NonNull
  public final ImageView imagePromoTime;

  @NonNull
  public final MaterialCheckBox imagePromoTimeCheck;

  @NonNull
  public final TextInputEditText inputPromoTime;

  @NonNull
  public final TextView textPromoTime;

  @NonNull
  public final TextView textPromoTimeRemaining;

  /**
   * The key, progress and time are held as three separate variables, so a caller sets each one on
   * its own.
   */
  @Bindable
  protected String mItemKey;

  @Bindable
  protected PieProgressDrawable mItemProgress;

  @Bindable
  protected Calendar mItemTime;

  @Bindable
  protected RewardViewModel mViewModel;

  protected ItemRewardPromoTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPromoTime, ImageView imagePromoTime, MaterialCheckBox imagePromoTimeCheck,
      TextInputEditText inputPromoTime, TextView textPromoTime, TextView textPromoTimeRemaining) {
    // _localFieldCount tells the base class how many observable slots the concrete binding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPromoTime = buttonPromoTime;
    this.imagePromoTime = imagePromoTime;
    this.imagePromoTimeCheck = imagePromoTimeCheck;
    this.inputPromoTime = inputPromoTime;
    this.textPromoTime = textPromoTime;
    this.textPromoTimeRemaining = textPromoTimeRemaining;
  }

  public abstract void setItemKey(@Nullable String itemKey);

  public abstract void setItemProgress(@Nullable PieProgressDrawable itemProgress);

  public abstract void setItemTime(@Nullable Calendar itemTime);

  public abstract void setViewModel(@Nullable RewardViewModel viewModel);

  @Nullable
  public String getItemKey() {
    return mItemKey;
  }

  @Nullable
  public PieProgressDrawable getItemProgress() {
    return mItemProgress;
  }

  @Nullable
  public Calendar getItemTime() {
    return mItemTime;
  }

  @Nullable
  public RewardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRewardPromoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardPromoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRewardPromoTimeBinding>inflateInternal(inflater, R.layout.item_reward_promo_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardPromoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardPromoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRewardPromoTimeBinding>inflateInternal(inflater, R.layout.item_reward_promo_time, null, false, component);
  }

  public static ItemRewardPromoTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardPromoTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_reward_promo_time, because the layout id chooses which binding
    // class is built for it.
    return (ItemRewardPromoTimeBinding)bind(component, view, R.layout.item_reward_promo_time);
  }
}
