/*
 * Declares the item_reward_dmr_day binding, which has no named view fields and a single String
 * variable, item, whose setter is left to subclasses. The static inflate and bind overloads mirror
 * each other: the ones without a component pass DataBindingUtil.getDefaultComponent(), and the
 * others call ViewDataBinding with R.layout.item_reward_dmr_day.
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

import com.quavaren.hubbard.R;

public abstract class ItemRewardDmrDayBinding extends ViewDataBinding {
  @Bindable
  protected String mItem;

  /**
   * No view fields are passed up, so the layout's views can only be reached through getRoot().
   */
  protected ItemRewardDmrDayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRewardDmrDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDmrDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemRewardDmrDayBinding>inflateInternal(inflater, R.layout.item_reward_dmr_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardDmrDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDmrDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the view detached from any parent.
    return ViewDataBinding.<ItemRewardDmrDayBinding>inflateInternal(inflater, R.layout.item_reward_dmr_day, null, false, component);
  }

  public static ItemRewardDmrDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardDmrDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_reward_dmr_day.
    return (ItemRewardDmrDayBinding)bind(component, view, R.layout.item_reward_dmr_day);
  }
}
