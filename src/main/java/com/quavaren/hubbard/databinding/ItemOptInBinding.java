/*
 * Abstract binding for the item_opt_in layout, exposing its switch and label and holding an
 * AppConfig.OptInBox item plus an OptInViewModel. getItem and getViewModel return the stored
 * values, and subclasses supply the setters. The static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with the item_opt_in layout id. When no component is
 * given, they use DataBindingUtil's default one.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.hll.AppConfig;
import com.quavaren.hubbard.widget.binding.OptInViewModel;

public abstract class ItemOptInBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial switchOptIn;

  @NonNull
  public final TextView textOptIn;

  @Bindable
  protected AppConfig.OptInBox mItem;

  /**
   * The view model backing the switch; kept apart from the item so the setters can change one
   * without the other.
   */
  @Bindable
  protected OptInViewModel mViewModel;

  /**
   * Both views arrive already located; _localFieldCount sets how many observable fields the base
   * class tracks.
   */
  protected ItemOptInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial switchOptIn, TextView textOptIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchOptIn = switchOptIn;
    this.textOptIn = textOptIn;
  }

  public abstract void setItem(@Nullable AppConfig.OptInBox item);

  @Nullable
  public AppConfig.OptInBox getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable OptInViewModel viewModel);

  @Nullable
  public OptInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the row.
    return ViewDataBinding.<ItemOptInBinding>inflateInternal(inflater, R.layout.item_opt_in, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<ItemOptInBinding>inflateInternal(inflater, R.layout.item_opt_in, null, false, component);
  }

  public static ItemOptInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds because the lookup is keyed by item_opt_in.
    return (ItemOptInBinding)bind(component, view, R.layout.item_opt_in);
  }
}
