/*
 * Declares the views of the item_home_episodes_container layout (a title, a see-all text and a
 * RecyclerView) and its bindable DrawerWrapper item, and offers static inflate and bind entry
 * points that return an instance. The subclass supplies setItem and the view updates. The
 * overloads without a component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.ui.home.DrawerWrapper;

public abstract class ItemHomeEpisodesContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listHomeContainer;

  @NonNull
  public final TextView textHomeContainerSeeAll;

  @NonNull
  public final TextView textHomeContainerTitle;

  @Bindable
  protected DrawerWrapper mItem;

  /**
   * _localFieldCount is the number of observed field slots the base class reserves; the view
   * arguments come from the subclass's mapped bindings array.
   */
  protected ItemHomeEpisodesContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listHomeContainer, TextView textHomeContainerSeeAll,
      TextView textHomeContainerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listHomeContainer = listHomeContainer;
    this.textHomeContainerSeeAll = textHomeContainerSeeAll;
    this.textHomeContainerTitle = textHomeContainerTitle;
  }

  /**
   * Implementations store the item and schedule a rebind of the title.
   */
  public abstract void setItem(@Nullable DrawerWrapper item);

  @Nullable
  public DrawerWrapper getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeEpisodesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeEpisodesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<ItemHomeEpisodesContainerBinding>inflateInternal(inflater, R.layout.item_home_episodes_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeEpisodesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeEpisodesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is inflated unattached.
    return ViewDataBinding.<ItemHomeEpisodesContainerBinding>inflateInternal(inflater, R.layout.item_home_episodes_container, null, false, component);
  }

  @NonNull
  public static ItemHomeEpisodesContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeEpisodesContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that was inflated from this layout.
    return (ItemHomeEpisodesContainerBinding)bind(component, view, R.layout.item_home_episodes_container);
  }
}
