/*
 * Abstract binding for the item_notifications_footer layout, exposing its load-more frame and text
 * view and holding a NotificationsViewModel as the bindable item. Each static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads that
 * take no component use DataBindingUtil's default one. Subclasses supply setItem, which stores the
 * model and schedules the rebind.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.ui.notifications.NotificationsViewModel;

public abstract class ItemNotificationsFooterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonNotificationsLoadMore;

  @NonNull
  public final TextView textNotificationsLoadMore;

  @Bindable
  protected NotificationsViewModel mItem;

  /**
   * The views are handed in already located by the subclass, and _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  protected ItemNotificationsFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout buttonNotificationsLoadMore,
      TextView textNotificationsLoadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNotificationsLoadMore = buttonNotificationsLoadMore;
    this.textNotificationsLoadMore = textNotificationsLoadMore;
  }

  public abstract void setItem(@Nullable NotificationsViewModel item);

  @Nullable
  public NotificationsViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNotificationsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the four-argument path below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the caller adds the
    // view itself.
    return ViewDataBinding.<ItemNotificationsFooterBinding>inflateInternal(inflater, R.layout.item_notifications_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view
    // somewhere.
    return ViewDataBinding.<ItemNotificationsFooterBinding>inflateInternal(inflater, R.layout.item_notifications_footer, null, false, component);
  }

  public static ItemNotificationsFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationsFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds because the lookup is keyed by
    // item_notifications_footer.
    return (ItemNotificationsFooterBinding)bind(component, view, R.layout.item_notifications_footer);
  }
}
