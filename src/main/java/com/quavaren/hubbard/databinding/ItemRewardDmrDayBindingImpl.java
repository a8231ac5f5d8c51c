/*
 * Binds the String item onto the layout's root TextView through bindExpandDayName. setItem sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings clears the flags under the lock and calls
 * the adapter when either bit is set, passing the current item, which may be null.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRewardDmrDayBindingImpl extends ItemRewardDmrDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView mboundView0;

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemRewardDmrDayBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings with 1 finds only the root, stored at index 0 as the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemRewardDmrDayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any other variable is rejected and returns false.
    if (com.quavaren.hubbard.BR.item == variableId) {
      setItem((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable String Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.quavaren.hubbard.BR.item);
    // requestRebind schedules executeBindings rather than updating the text at once.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String item = mItem;

    // 0x3 covers both a new item and a full invalidate.
    if ((dirtyFlags & 0x3L) != 0) {

        com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindExpandDayName(this.mboundView0, item);
    }
  }
}
