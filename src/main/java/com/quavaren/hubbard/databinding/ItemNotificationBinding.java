/*
 * Holds the five views of a notification row and the Notification and NotificationsViewModel that
 * its layout expressions read. The library builds the concrete binding from item_notification
 * through the inflate and bind overloads; that binding passes the views to this constructor and
 * stores the two values through the abstract setters. getItem and getViewModel read them back and
 * return null until they are set. Overloads without a component supply DataBindingUtil's default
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
import com.quavaren.hubbard.data.hll.Notification;
import com.quavaren.hubbard.ui.notifications.NotificationsViewModel;

/**
 * Base binding for a notification row: its icon, text, age, expiry and button, with the
 * notification and the view model.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  /**
   * The row's button is typed as a TextView, so code using this field gets TextView methods only.
   */
  @NonNull
  public final TextView buttonNotification;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final TextView textNotificationExpires;

  @NonNull
  public final TextView textNotificationText;

  @NonNull
  public final TextView textNotificationTime;

  /**
   * The row's Notification, set through setItem on the concrete binding.
   */
  @Bindable
  protected Notification mItem;

  @Bindable
  protected NotificationsViewModel mViewModel;

  /**
   * Each view is stored once and, being final, never reassigned.
   */
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonNotification, ImageView imageNotification, TextView textNotificationExpires,
      TextView textNotificationText, TextView textNotificationTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNotification = buttonNotification;
    this.imageNotification = imageNotification;
    this.textNotificationExpires = textNotificationExpires;
    this.textNotificationText = textNotificationText;
    this.textNotificationTime = textNotificationTime;
  }

  public abstract void setItem(@Nullable Notification item);

  @Nullable
  public Notification getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from item_notification; with attachToRoot false, root only lends layout
    // parameters, and a null root gives none.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent at all, the row has no layout parameters until a caller adds it to one.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  /**
   * The view must be the root of an item_notification inflation; the default component is used.
   */
  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
