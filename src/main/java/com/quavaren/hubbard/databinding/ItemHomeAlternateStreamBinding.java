/*
 * Declares the binding for a home row that holds a background image, a play button image, a stream
 * image, a bottom Space and three texts for artist, song title and title. Its bindable variables
 * are a LiveData of now-playing info, a label, a LiveData playing flag, a stream id and the home
 * view model. Subclasses implement the setters, and the getters return whatever was last stored.
 * All static inflate and bind overloads resolve to item_home_alternate_stream, and the ones
 * without a component pass DataBindingUtil's default component.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.ui.home.HomeViewModel;

public abstract class ItemHomeAlternateStreamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundAlternateStream;

  @NonNull
  public final ImageView buttonAlternateStreamPlay;

  @NonNull
  public final ImageView imageAlternateStream;

  @NonNull
  public final Space spaceAlternateStreamBottom;

  @NonNull
  public final TextView textAlternateStreamArtist;

  @NonNull
  public final TextView textAlternateStreamSongTitle;

  @NonNull
  public final TextView textAlternateStreamTitle;

  /**
   * Stored as the LiveData holder itself, not its current value, and getItem returns that same
   * holder.
   */
  @Bindable
  protected LiveData<HomeViewModel.NowPlayingInfo> mItem;

  @Bindable
  protected String mLabel;

  /**
   * Also a LiveData holder, so the playing state can be missing either because no holder is set or
   * because the holder has no value yet.
   */
  @Bindable
  protected LiveData<Boolean> mPlaying;

  @Bindable
  protected String mStreamId;

  @Bindable
  protected HomeViewModel mViewModel;

  protected ItemHomeAlternateStreamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundAlternateStream, ImageView buttonAlternateStreamPlay,
      ImageView imageAlternateStream, Space spaceAlternateStreamBottom,
      TextView textAlternateStreamArtist, TextView textAlternateStreamSongTitle,
      TextView textAlternateStreamTitle) {
    // The local field count passed here tells the base class how many observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundAlternateStream = backgroundAlternateStream;
    this.buttonAlternateStreamPlay = buttonAlternateStreamPlay;
    this.imageAlternateStream = imageAlternateStream;
    this.spaceAlternateStreamBottom = spaceAlternateStreamBottom;
    this.textAlternateStreamArtist = textAlternateStreamArtist;
    this.textAlternateStreamSongTitle = textAlternateStreamSongTitle;
    this.textAlternateStreamTitle = textAlternateStreamTitle;
  }

  public abstract void setItem(@Nullable LiveData<HomeViewModel.NowPlayingInfo> item);

  @Nullable
  public LiveData<HomeViewModel.NowPlayingInfo> getItem() {
    return mItem;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setPlaying(@Nullable LiveData<Boolean> playing);

  @Nullable
  public LiveData<Boolean> getPlaying() {
    return mPlaying;
  }

  public abstract void setStreamId(@Nullable String streamId);

  @Nullable
  public String getStreamId() {
    return mStreamId;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static ItemHomeAlternateStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeAlternateStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeAlternateStreamBinding>inflateInternal(inflater, R.layout.item_home_alternate_stream, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemHomeAlternateStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeAlternateStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeAlternateStreamBinding>inflateInternal(inflater, R.layout.item_home_alternate_stream, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout and casts the result to this type.
   */
  public static ItemHomeAlternateStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeAlternateStreamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeAlternateStreamBinding)bind(component, view, R.layout.item_home_alternate_stream);
  }
}
