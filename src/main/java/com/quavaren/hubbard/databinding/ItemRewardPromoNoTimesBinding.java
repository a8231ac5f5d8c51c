/*
 * Plain view binding for a layout whose root is a single TextView: inflate creates the view, bind
 * wraps it, and getRoot returns that TextView.
 */
package com.quavaren.hubbard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavaren.hubbard.R;

public final class ItemRewardPromoNoTimesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRewardPromoNoTimesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPromoNoTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPromoNoTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_reward_promo_no_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPromoNoTimesBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException; the cast below then throws
    // ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRewardPromoNoTimesBinding((TextView) rootView);
  }
}
