/*
 * Declares the binding for a home ad row whose root is a FrameLayout container, with one bindable
 * variable, a Drawer.Ad. Subclasses implement setItem, and getItem returns the stored value. All
 * static inflate and bind overloads target item_home_ad; those without a component use
 * DataBindingUtil's default.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.api.Drawer;

public abstract class ItemHomeAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerHomeAd;

  @Bindable
  protected Drawer.Ad mItem;

  protected ItemHomeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerHomeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is public and final, so callers reach the container directly through the binding.
    this.containerHomeAd = containerHomeAd;
  }

  public abstract void setItem(@Nullable Drawer.Ad item);

  @Nullable
  public Drawer.Ad getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeAdBinding>inflateInternal(inflater, R.layout.item_home_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, and the caller is responsible for adding the root view to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeAdBinding>inflateInternal(inflater, R.layout.item_home_ad, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static ItemHomeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeAdBinding)bind(component, view, R.layout.item_home_ad);
  }
}
