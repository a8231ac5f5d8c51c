/*
 * Binds a single checkbox, which is itself the layout root, to one Reward.ExtraField and a
 * RewardViewModel. Setters mark bits in mDirtyFlags and schedule a rebind. executeBindings then
 * copies the item's label and default state to the box and tints it from the view model's
 * highlightColor LiveData, which it observes through local field slot 0. A click reports the item
 * and the box's checked state back to the view model through _internalCallbackOnClick.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavaren.hubbard.data.hll.Reward;

public class ItemRewardExtraFieldBindingImpl extends ItemRewardExtraFieldBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback150;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRewardExtraFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, since the checkbox is both the root and the only bound view, at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRewardExtraFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[0]
            );
        this.checkboxRewardExtraField.setTag(null);
        setRootTag(root);
        // listeners
        mCallback150 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone redoes every view, because the masks 0xa, 0xd and 0x8 tested in
                // executeBindings each contain it.
                mDirtyFlags = 0x8L;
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
            setItem((Reward.ExtraField) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.rewards.RewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Reward.ExtraField Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks 0x2, which lies in mask 0xa, so the next pass rewrites the checked state and
            // the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.rewards.RewardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the highlightColor LiveData, is the only observed field; other slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHighlightColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHighlightColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHighlightColor, int fieldId) {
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
            // Copying and zeroing under the lock leaves any setter call made during this pass to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemDefaultOn = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHighlightColor = null;
        java.lang.Integer viewModelHighlightColorGetValue = null;
        com.quavaren.hubbard.data.hll.Reward.ExtraField item = mItem;
        com.quavaren.hubbard.ui.rewards.RewardViewModel viewModel = mViewModel;
        java.lang.String itemLabel = null;

        // 0xa means the item changed (0x2) or a full invalidation (0x8). With a null item,
        // itemDefaultOn stays false and itemLabel null, so the box ends unchecked with its text
        // cleared.
        if ((dirtyFlags & 0xaL) != 0) {
                if (item != null) {
                    // read item.defaultOn
                    itemDefaultOn = item.isDefaultOn();
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        // 0xd means the colour (0x1), the viewModel (0x4) or a full invalidation (0x8); the
        // LiveData registration is renewed here, so slot 0 follows the current model or holds
        // none.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.highlightColor
                    viewModelHighlightColor = viewModel.getHighlightColor();
                }
                updateLiveDataRegistration(0, viewModelHighlightColor);

                if (viewModelHighlightColor != null) {
                    // read viewModel.highlightColor.getValue()
                    viewModelHighlightColorGetValue = viewModelHighlightColor.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // The checked state is reset to the item's default on every item change or full
            // invalidation, so an earlier tick on this view is overwritten whenever an item is
            // bound.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxRewardExtraField, itemDefaultOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkboxRewardExtraField, itemLabel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.checkboxRewardExtraField.setOnClickListener(mCallback150);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindCheckBoxColor(this.checkboxRewardExtraField, viewModelHighlightColorGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.quavaren.hubbard.data.hll.Reward.ExtraField item = mItem;
        // viewModel
        com.quavaren.hubbard.ui.rewards.RewardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Only the view model must be non-null; the item is passed on even when it is null.
        if (viewModelJavaLangObjectNull) {


            // The listener is set only on the checkbox, so the cast holds; its checked state at
            // click time is what gets reported.
            android.widget.CheckBox box = (android.widget.CheckBox) callbackArg_0;
            if (box != null) {
                viewModel.onExtraFieldCheckedChanged(item, box.isChecked());
            }
        }
    }
}
