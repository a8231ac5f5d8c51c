/*
 * Declares the item_reward_dmr_times binding: a guideline, two switches and two text views from
 * that layout, plus three bindable variables, a RewardViewModel and two Reward.KeyAndValue time
 * entries. Subclasses implement the three setters, and the getters return the stored fields. The
 * static inflate and bind overloads follow one pattern: the component-free ones pass
 * DataBindingUtil.getDefaultComponent() on, and the rest call ViewDataBinding with
 * R.layout.item_reward_dmr_times.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.hll.Reward;
import com.quavaren.hubbard.ui.rewards.RewardViewModel;

public abstract class ItemRewardDmrTimesBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineRewardDmrTimes;

  @NonNull
  public final SwitchMaterial switchRewardDmrTime1;

  @NonNull
  public final SwitchMaterial switchRewardDmrTime2;

  @NonNull
  public final TextView textRewardDmrTime1;

  @NonNull
  public final TextView textRewardDmrTime2;

  @Bindable
  protected RewardViewModel mViewModel;

  @Bindable
  protected Reward.KeyAndValue mTime1;

  @Bindable
  protected Reward.KeyAndValue mTime2;

  /**
   * _localFieldCount comes from the subclass and counts the observable slots it watches; the five
   * view references are stored as given.
   */
  protected ItemRewardDmrTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineRewardDmrTimes, SwitchMaterial switchRewardDmrTime1,
      SwitchMaterial switchRewardDmrTime2, TextView textRewardDmrTime1,
      TextView textRewardDmrTime2) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view fields are final, so they are set once here and stay fixed for the life of the
    // binding.
    this.guidelineRewardDmrTimes = guidelineRewardDmrTimes;
    this.switchRewardDmrTime1 = switchRewardDmrTime1;
    this.switchRewardDmrTime2 = switchRewardDmrTime2;
    this.textRewardDmrTime1 = textRewardDmrTime1;
    this.textRewardDmrTime2 = textRewardDmrTime2;
  }

  public abstract void setViewModel(@Nullable RewardViewModel viewModel);

  @Nullable
  public RewardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTime1(@Nullable Reward.KeyAndValue time1);

  @Nullable
  public Reward.KeyAndValue getTime1() {
    return mTime1;
  }

  public abstract void setTime2(@Nullable Reward.KeyAndValue time2);

  @Nullable
  public Reward.KeyAndValue getTime2() {
    return mTime2;
  }

  @NonNull
  public static ItemRewardDmrTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDmrTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true, then returns its binding.
    return ViewDataBinding.<ItemRewardDmrTimesBinding>inflateInternal(inflater, R.layout.item_reward_dmr_times, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardDmrTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardDmrTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached from any parent.
    return ViewDataBinding.<ItemRewardDmrTimesBinding>inflateInternal(inflater, R.layout.item_reward_dmr_times, null, false, component);
  }

  public static ItemRewardDmrTimesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardDmrTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_reward_dmr_times.
    return (ItemRewardDmrTimesBinding)bind(component, view, R.layout.item_reward_dmr_times);
  }
}
