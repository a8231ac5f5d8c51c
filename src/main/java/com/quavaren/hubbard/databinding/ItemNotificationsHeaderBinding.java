/*
 * Abstract binding for the item_notifications_header layout, exposing the mark-all-read text view
 * and holding a NotificationsViewModel as the bindable item. Its static inflate and bind overloads
 * all reach ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component use DataBindingUtil's default one. Subclasses supply setItem.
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
import com.quavaren.hubbard.ui.notifications.NotificationsViewModel;

public abstract class ItemNotificationsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonNotificationsMarkAllRead;

  @Bindable
  protected NotificationsViewModel mItem;

  /**
   * The button is passed in already located; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ItemNotificationsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonNotificationsMarkAllRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNotificationsMarkAllRead = buttonNotificationsMarkAllRead;
  }

  public abstract void setItem(@Nullable NotificationsViewModel item);

  @Nullable
  public NotificationsViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated header is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemNotificationsHeaderBinding>inflateInternal(inflater, R.layout.item_notifications_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller places the returned root view itself.
    return ViewDataBinding.<ItemNotificationsHeaderBinding>inflateInternal(inflater, R.layout.item_notifications_header, null, false, component);
  }

  public static ItemNotificationsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated elsewhere; the cast holds because the lookup uses
    // item_notifications_header.
    return (ItemNotificationsHeaderBinding)bind(component, view, R.layout.item_notifications_header);
  }
}
