/*
 * Declares the Data Binding contract for a reward extra-field row: one MaterialCheckBox view plus
 * the bindable Reward.ExtraField and RewardViewModel variables, whose setters a subclass
 * implements. The static inflate and bind methods create an instance for layout
 * item_reward_extra_field, either by inflating it or by wrapping an existing view.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.hll.Reward;
import com.quavaren.hubbard.ui.rewards.RewardViewModel;

public abstract class ItemRewardExtraFieldBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxRewardExtraField;

  @Bindable
  protected Reward.ExtraField mItem;

  @Bindable
  protected RewardViewModel mViewModel;

  protected ItemRewardExtraFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxRewardExtraField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxRewardExtraField = checkboxRewardExtraField;
  }

  public abstract void setItem(@Nullable Reward.ExtraField item);

  public abstract void setViewModel(@Nullable RewardViewModel viewModel);

  @Nullable
  public Reward.ExtraField getItem() {
    return mItem;
  }

  @Nullable
  public RewardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRewardExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRewardExtraFieldBinding>inflateInternal(inflater, R.layout.item_reward_extra_field, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardExtraFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRewardExtraFieldBinding>inflateInternal(inflater, R.layout.item_reward_extra_field, null, false, component);
  }

  public static ItemRewardExtraFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardExtraFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_reward_extra_field, because the layout id chooses which binding
    // class is built for it.
    return (ItemRewardExtraFieldBinding)bind(component, view, R.layout.item_reward_extra_field);
  }
}
