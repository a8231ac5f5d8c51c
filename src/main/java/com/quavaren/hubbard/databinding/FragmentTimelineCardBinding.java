/*
 * Keeps a typed reference to each view of the timeline card layout, plus the TimelineViewModel
 * that the layout's expressions read, and offers the ways to create the binding. The overloads
 * without a component pass DataBindingUtil's default component to the ones that take one. Those
 * hand the layout id to the data binding library, which builds the concrete subclass; its
 * constructor passes every view to this constructor. The view model is stored by that subclass's
 * setViewModel and read back with getViewModel, which returns null before any is set.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.ui.timeline.TimelineViewModel;
import com.quavaren.hubbard.view.SmackView;

/**
 * Base binding of the timeline card, holding its views and its view model.
 */
public abstract class FragmentTimelineCardBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null and is assigned once in the constructor, so callers can
   * use it right after inflate or bind without checks.
   */
  @NonNull
  public final ImageView backgroundPlayerCard;

  @NonNull
  public final ImageView buttonPlayerCardClose;

  @NonNull
  public final ImageView buttonPlayerCardFavorite;

  @NonNull
  public final ImageView buttonPlayerCardInfo;

  @NonNull
  public final ImageView buttonPlayerCardPlay;

  @NonNull
  public final ConstraintLayout containerPlayerCardTop;

  @NonNull
  public final ImageView imagePlayerCard;

  @NonNull
  public final RecyclerView listPlayerCardRecentlyPlayed;

  @NonNull
  public final ProgressBar progressPlayerCardBuffering;

  @NonNull
  public final SmackView smackPlayerCard;

  @NonNull
  public final Space spacePlayerCardProgressBottomEnd;

  @NonNull
  public final Space spacePlayerCardProgressTopStart;

  @NonNull
  public final Space spacePlayerCardShadow;

  @NonNull
  public final Space spacePlayerCardTop;

  @NonNull
  public final TextView textPlayerCardDate;

  @NonNull
  public final TextView textPlayerCardEpisode;

  @NonNull
  public final TextView textPlayerCardFavoriteCount;

  @NonNull
  public final TextView textPlayerCardOnAir;

  @NonNull
  public final TextView textPlayerCardRecentlyPlayed;

  @NonNull
  public final TextView textPlayerCardTitle;

  @Bindable
  protected TimelineViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this layout; it
   * goes to super before any view field is assigned.
   */
  protected FragmentTimelineCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundPlayerCard, ImageView buttonPlayerCardClose,
      ImageView buttonPlayerCardFavorite, ImageView buttonPlayerCardInfo,
      ImageView buttonPlayerCardPlay, ConstraintLayout containerPlayerCardTop,
      ImageView imagePlayerCard, RecyclerView listPlayerCardRecentlyPlayed,
      ProgressBar progressPlayerCardBuffering, SmackView smackPlayerCard,
      Space spacePlayerCardProgressBottomEnd, Space spacePlayerCardProgressTopStart,
      Space spacePlayerCardShadow, Space spacePlayerCardTop, TextView textPlayerCardDate,
      TextView textPlayerCardEpisode, TextView textPlayerCardFavoriteCount,
      TextView textPlayerCardOnAir, TextView textPlayerCardRecentlyPlayed,
      TextView textPlayerCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPlayerCard = backgroundPlayerCard;
    this.buttonPlayerCardClose = buttonPlayerCardClose;
    this.buttonPlayerCardFavorite = buttonPlayerCardFavorite;
    this.buttonPlayerCardInfo = buttonPlayerCardInfo;
    this.buttonPlayerCardPlay = buttonPlayerCardPlay;
    this.containerPlayerCardTop = containerPlayerCardTop;
    this.imagePlayerCard = imagePlayerCard;
    this.listPlayerCardRecentlyPlayed = listPlayerCardRecentlyPlayed;
    this.progressPlayerCardBuffering = progressPlayerCardBuffering;
    this.smackPlayerCard = smackPlayerCard;
    this.spacePlayerCardProgressBottomEnd = spacePlayerCardProgressBottomEnd;
    this.spacePlayerCardProgressTopStart = spacePlayerCardProgressTopStart;
    this.spacePlayerCardShadow = spacePlayerCardShadow;
    this.spacePlayerCardTop = spacePlayerCardTop;
    this.textPlayerCardDate = textPlayerCardDate;
    this.textPlayerCardEpisode = textPlayerCardEpisode;
    this.textPlayerCardFavoriteCount = textPlayerCardFavoriteCount;
    this.textPlayerCardOnAir = textPlayerCardOnAir;
    this.textPlayerCardRecentlyPlayed = textPlayerCardRecentlyPlayed;
    this.textPlayerCardTitle = textPlayerCardTitle;
  }

  /**
   * Implemented by the concrete binding; null is allowed, and getViewModel then returns whatever
   * that implementation left in mViewModel.
   */
  public abstract void setViewModel(@Nullable TimelineViewModel viewModel);

  @Nullable
  public TimelineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated card is added to root; with false, root only supplies
   * layout parameters, and a null root gives neither.
   */
  @NonNull
  public static FragmentTimelineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, which the library uses when it builds the binding; the
   * three-argument inflate passes the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentTimelineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineCardBinding>inflateInternal(inflater, R.layout.fragment_timeline_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card's root gets no layout parameters until the caller adds it
   * to a parent.
   */
  @NonNull
  public static FragmentTimelineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimelineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineCardBinding>inflateInternal(inflater, R.layout.fragment_timeline_card, null, false, component);
  }

  /**
   * The view must be the root of a fragment_timeline_card inflation; the default component is
   * used.
   */
  public static FragmentTimelineCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimelineCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result for this layout id is a FragmentTimelineCardBinding subclass, so the
    // cast holds for a view of this layout.
    return (FragmentTimelineCardBinding)bind(component, view, R.layout.fragment_timeline_card);
  }
}
