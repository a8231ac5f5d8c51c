/*
 * Declares the binding for a help row that holds a single TextView, with a menu item and a help
 * view model as bindable variables whose setters subclasses implement. The getters return the
 * stored values. All static inflate and bind methods resolve to the item_help_url layout and
 * return this type. The overloads without a component pass DataBindingUtil's default component.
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

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.api.MenuItem;
import com.quavaren.hubbard.ui.help.HelpViewModel;

public abstract class ItemHelpUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextView textHelpItemUrl;

  @Bindable
  protected MenuItem mItem;

  @Bindable
  protected HelpViewModel mViewModel;

  protected ItemHelpUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHelpItemUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHelpItemUrl = textHelpItemUrl;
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

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static ItemHelpUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHelpUrlBinding>inflateInternal(inflater, R.layout.item_help_url, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until it is added to one.
   */
  @NonNull
  public static ItemHelpUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHelpUrlBinding>inflateInternal(inflater, R.layout.item_help_url, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  public static ItemHelpUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpUrlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHelpUrlBinding)bind(component, view, R.layout.item_help_url);
  }
}
