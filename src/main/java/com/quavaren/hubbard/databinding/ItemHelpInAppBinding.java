/*
 * Holds the icon and label views of an in-app help row, together with the MenuItem it shows and
 * the HelpViewModel its layout reads. Values reach mItem and mViewModel through the abstract
 * setters of the concrete binding. The library builds that binding from item_help_in_app when one
 * of the inflate or bind overloads runs, and the overloads without a component supply the default
 * one.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.api.MenuItem;
import com.quavaren.hubbard.ui.help.HelpViewModel;

/**
 * Base binding for an in-app help row: the screen's icon and the label, with the item and the view
 * model.
 */
public abstract class ItemHelpInAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHelpItemInApp;

  @NonNull
  public final TextView textHelpItemInApp;

  /**
   * The row's MenuItem; getItem returns it, or null before an item is set.
   */
  @Bindable
  protected MenuItem mItem;

  @Bindable
  protected HelpViewModel mViewModel;

  /**
   * The two views arrive in the order the concrete binding passes them and stay fixed for the
   * binding's life.
   */
  protected ItemHelpInAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHelpItemInApp, TextView textHelpItemInApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHelpItemInApp = imageHelpItemInApp;
    this.textHelpItemInApp = textHelpItemInApp;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHelpInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from item_help_in_app; attachToRoot true adds the row to root, while
    // false only uses root for layout parameters.
    return ViewDataBinding.<ItemHelpInAppBinding>inflateInternal(inflater, R.layout.item_help_in_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHelpInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHelpInAppBinding>inflateInternal(inflater, R.layout.item_help_in_app, null, false, component);
  }

  /**
   * The view must be the root of an item_help_in_app inflation; the default component is used.
   */
  public static ItemHelpInAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpInAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHelpInAppBinding)bind(component, view, R.layout.item_help_in_app);
  }
}
