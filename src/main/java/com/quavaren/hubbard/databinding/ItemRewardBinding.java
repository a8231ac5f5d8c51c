/*
 * Declares the view handles and variables for the item_reward layout: a reward image, a progress
 * bar and three text views, plus a Reward item and a LiveData progress value. Concrete subclasses
 * supply the setters, which record a value and schedule a rebind, while the getters here only
 * return the stored fields. Each static inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated sibling, and that sibling calls
 * ViewDataBinding with R.layout.item_reward.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.hll.Reward;

public abstract class ItemRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageRewardItem;

  @NonNull
  public final ProgressBar progressRewardItem;

  @NonNull
  public final TextView textRewardItemHours;

  @NonNull
  public final TextView textRewardItemLabel;

  @NonNull
  public final TextView textRewardItemTitle;

  /**
   * Held as LiveData rather than a plain Integer so the subclass can observe it and rebind when
   * its value changes.
   */
  @Bindable
  protected LiveData<Integer> mRewardProgress;

  @Bindable
  protected Reward mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; ItemRewardBindingImpl
   * passes 1, for the progress LiveData.
   */
  protected ItemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageRewardItem, ProgressBar progressRewardItem, TextView textRewardItemHours,
      TextView textRewardItemLabel, TextView textRewardItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRewardItem = imageRewardItem;
    this.progressRewardItem = progressRewardItem;
    this.textRewardItemHours = textRewardItemHours;
    this.textRewardItemLabel = textRewardItemLabel;
    this.textRewardItemTitle = textRewardItemTitle;
  }

  public abstract void setRewardProgress(@Nullable LiveData<Integer> rewardProgress);

  @Nullable
  public LiveData<Integer> getRewardProgress() {
    return mRewardProgress;
  }

  public abstract void setItem(@Nullable Reward item);

  @Nullable
  public Reward getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_reward into root, attaching the result only when attachToRoot is true, and
    // returns the binding tied to it.
    return ViewDataBinding.<ItemRewardBinding>inflateInternal(inflater, R.layout.item_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached from any parent.
    return ViewDataBinding.<ItemRewardBinding>inflateInternal(inflater, R.layout.item_reward, null, false, component);
  }

  public static ItemRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from item_reward; the cast assumes the view
    // comes from that layout.
    return (ItemRewardBinding)bind(component, view, R.layout.item_reward);
  }
}
