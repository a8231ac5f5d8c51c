/*
 * Holds the divider, label and count views of the live polls row, along with the row's label
 * string and the FeedbackViewModel that its layout expressions read. The inflate and bind
 * overloads mirror one another: those without a component pass the default one, and the library
 * builds the concrete binding from item_feedback_live_polls. Values reach mItem and mViewModel
 * through the abstract setters.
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
import com.quavaren.hubbard.ui.feedback.FeedbackViewModel;

/**
 * Base binding for the live polls row of the feedback menu: its label and the count of live polls,
 * with the label as the item and the view model.
 */
public abstract class ItemFeedbackLivePollsBinding extends ViewDataBinding {
  @NonNull
  public final View dividerFeedbackLivePolls;

  @NonNull
  public final TextView textFeebackLivePollsCount;

  @NonNull
  public final TextView textFeedbackLivePolls;

  /**
   * Read by getItem; it stays null until setItem is called on the concrete binding.
   */
  @Bindable
  protected String mItem;

  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * Both count and label views are TextViews, while the divider is a plain View; the argument
   * order is the order in which the concrete binding passes them.
   */
  protected ItemFeedbackLivePollsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerFeedbackLivePolls, TextView textFeebackLivePollsCount,
      TextView textFeedbackLivePolls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerFeedbackLivePolls = dividerFeedbackLivePolls;
    this.textFeebackLivePollsCount = textFeebackLivePollsCount;
    this.textFeedbackLivePolls = textFeedbackLivePolls;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFeedbackLivePollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackLivePollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from item_feedback_live_polls; attachToRoot true adds the row to root,
    // while false only borrows root's layout parameters.
    return ViewDataBinding.<ItemFeedbackLivePollsBinding>inflateInternal(inflater, R.layout.item_feedback_live_polls, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackLivePollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackLivePollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackLivePollsBinding>inflateInternal(inflater, R.layout.item_feedback_live_polls, null, false, component);
  }

  /**
   * Binds a view already inflated from item_feedback_live_polls, using the default component.
   */
  public static ItemFeedbackLivePollsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackLivePollsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackLivePollsBinding)bind(component, view, R.layout.item_feedback_live_polls);
  }
}
