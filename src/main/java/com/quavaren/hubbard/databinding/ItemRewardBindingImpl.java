/*
 * Binds a Reward and a LiveData progress value onto the item_reward views. Setters and LiveData
 * callbacks set bits in mDirtyFlags (0x1 progress, 0x2 item, 0x4 full invalidate) and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The reward supplies the image, title, bar colour, hours and label.
 * The progress bar shows the LiveData value and is visible only when that value is non-null and
 * the reward is time based.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavaren.hubbard.data.hll.Reward;

public class ItemRewardBindingImpl extends ItemRewardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemRewardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects six views, the root at index 0 and the five named views after it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, watches the progress LiveData. Index 4 is the hours text and index
    // 3 the label, so the argument order does not follow the index order.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.imageRewardItem.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressRewardItem.setTag(null);
    this.textRewardItemHours.setTag(null);
    this.textRewardItemLabel.setTag(null);
    this.textRewardItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside every mask executeBindings tests (0x5, 0x6, 0x7), so a full invalidate
        // rebinds every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (com.quavaren.hubbard.BR.item == variableId) {
      setItem((Reward) variable);
    }
    else if (com.quavaren.hubbard.BR.rewardProgress == variableId) {
      setRewardProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Reward Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.quavaren.hubbard.BR.item);
    super.requestRebind();
  }

  @Override
  public void setRewardProgress(@Nullable LiveData<Integer> RewardProgress) {
    // Moves observation in slot 0 to the new LiveData, so its updates arrive in onFieldChange with
    // localFieldId 0.
    updateLiveDataRegistration(0, RewardProgress);
    this.mRewardProgress = RewardProgress;
    synchronized(this) {
      
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.quavaren.hubbard.BR.rewardProgress);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRewardProgress((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRewardProgress(LiveData<Integer> RewardProgress, int fieldId) {
    // BR._all means the whole LiveData value changed. Any other id is ignored and causes no
    // rebind.
    if (fieldId == com.quavaren.hubbard.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a setter that runs during this pass
      // leaves its bit for the next pass instead of having it lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean rewardProgressHasValue = false;
    java.lang.String itemPhoto = null;
    java.lang.String itemTitle = null;
    java.lang.Integer rewardProgressValue = null;
    int rewardProgressInt = 0;
    boolean itemTimeBased = false;
    int progressVisibility = 0;
    com.quavaren.hubbard.data.hll.Reward.RewardType itemType = null;
    com.quavaren.hubbard.data.hll.Reward item = mItem;
    androidx.lifecycle.LiveData<java.lang.Integer> rewardProgress = mRewardProgress;

    if ((dirtyFlags & 0x6L) != 0) {

        if (item != null) {
          itemPhoto = item.getPhoto();
          itemTitle = item.getTitle();
          itemType = item.getType();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        if (rewardProgress != null) {
          rewardProgressValue = rewardProgress.getValue();
        }
        if ((dirtyFlags & 0x5L) != 0) {
          // safeUnbox turns a null value into 0, so a LiveData with no value sets the bar to 0.
          rewardProgressInt = ViewDataBinding.safeUnbox(rewardProgressValue);
        }
        rewardProgressHasValue = rewardProgressValue != null;
        if(rewardProgressHasValue) {
              // 0x40 and 0x20 only steer this pass; they are never written back to mDirtyFlags.
              dirtyFlags |= 0x40L;
        }
        else {
              dirtyFlags |= 0x20L;
        }
    }

    // the time-based flag is only read when the progress has a value
    if ((dirtyFlags & 0x40L) != 0) {
        if (item != null) {
          itemTimeBased = item.isTimeBased();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: a time-based reward with progress 30 gives VISIBLE and setProgress(30); the
        // same reward with a null progress value is forced to false here, and the bar is GONE.
        if (!rewardProgressHasValue) {
              itemTimeBased = false;
        }
        if(itemTimeBased) {
              dirtyFlags |= 0x10L;
        }
        else {
              dirtyFlags |= 0x8L;
        }
        progressVisibility = itemTimeBased ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    if ((dirtyFlags & 0x6L) != 0) {

        // setContentDescription exists from API level 4, so the call is skipped on older builds.
        if (getBuildSdkInt() >= 4) {

            this.imageRewardItem.setContentDescription(itemTitle);
        }
        // Runs when the item changes or on a full invalidate; a null item passes null values, and
        // the null item itself, to each adapter.
        com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindSrcUrl(this.imageRewardItem, itemPhoto, null, null, null, null);
        com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindRewardProgressColor(this.progressRewardItem, itemType);
        com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindRewardHours(this.textRewardItemHours, item);
        com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindRewardLabel(this.textRewardItemLabel, item);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRewardItemTitle, itemTitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.progressRewardItem.setProgress(rewardProgressInt);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.progressRewardItem.setVisibility(progressVisibility);
    }
  }
}
