/*
 * Binds a promo-time row's image and time text to four variables, and refreshes only the views
 * whose inputs changed. Each setter stores its value, sets that variable's bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears the bits, then sets the pie drawable
 * on the image and the text from viewModel.formatPromoTime(itemTime). The constructor finds the
 * views through mapBindings and ends with invalidateAll, so the first pass sets every bound view.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavaren.hubbard.R;

/**
 * Binds a promo time row: the progress pie and the time of day; the check, the remaining time,
 * the input and the button are the host's.
 */
public class ItemRewardPromoTimeBindingImpl extends ItemRewardPromoTimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to slots 3 to 6 of the bindings array; the root, the image and the
        // time text fill slots 0 to 2 through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_promo_time_check, 3);
        sViewsWithIds.put(R.id.text_promo_time_remaining, 4);
        sViewsWithIds.put(R.id.input_promo_time, 5);
        sViewsWithIds.put(R.id.button_promo_time, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRewardPromoTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the three tagged views plus the four views with ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRewardPromoTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.imagePromoTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textPromoTime.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all-views bit 0x10 is set, and both masks in executeBindings include
                // it, so every bound view is refreshed.
                mDirtyFlags = 0x10L;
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
        if (com.quavaren.hubbard.BR.itemKey == variableId) {
            setItemKey((java.lang.String) variable);
        }
        else if (com.quavaren.hubbard.BR.itemProgress == variableId) {
            setItemProgress((com.quavaren.hubbard.widget.PieProgressDrawable) variable);
        }
        else if (com.quavaren.hubbard.BR.itemTime == variableId) {
            setItemTime((java.util.Calendar) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.rewards.RewardViewModel) variable);
        }
        else {
            // An id this layout does not declare returns false, so the caller can tell the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No binding expression reads itemKey, so storing it marks no bit and requests no rebind.
     */
    public void setItemKey(@Nullable java.lang.String ItemKey) {
        this.mItemKey = ItemKey;
    }
    public void setItemProgress(@Nullable com.quavaren.hubbard.widget.PieProgressDrawable ItemProgress) {
        this.mItemProgress = ItemProgress;
        synchronized(this) {
            // Bit 0x2 falls only in the image mask 0x12, so a new drawable leaves the text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.itemProgress);
        super.requestRebind();
    }
    public void setItemTime(@Nullable java.util.Calendar ItemTime) {
        this.mItemTime = ItemTime;
        synchronized(this) {
            // Bit 0x4 falls only in the text mask 0x1c, so setting the time reformats the text and
            // leaves the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.itemTime);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.rewards.RewardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 also falls in 0x1c, because the text depends on both the view model and the
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock. A setter that runs during this pass
            // therefore sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavaren.hubbard.widget.PieProgressDrawable itemProgress = mItemProgress;
        java.util.Calendar itemTime = mItemTime;
        com.quavaren.hubbard.ui.rewards.RewardViewModel viewModel = mViewModel;
        java.lang.String viewModelFormatPromoTimeItemTime = null;

        // 0x1c is itemTime, viewModel or all. For example, after setItemTime alone the flags are
        // 0x4, and 0x4 & 0x1c is nonzero.
        if ((dirtyFlags & 0x1cL) != 0) {

                // Without a view model the formatted text stays null, so the text view is cleared.
                if (viewModel != null) {
                    // read viewModel.formatPromoTime(itemTime)
                    viewModelFormatPromoTimeItemTime = viewModel.formatPromoTime(itemTime);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

                // 0x12 is itemProgress or all; with flags 0x4 alone, 0x4 & 0x12 is 0 and this is
                // skipped. A null drawable clears the image.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imagePromoTime, itemProgress);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPromoTime, viewModelFormatPromoTimeItemTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemKey
        flag 1 (0x2L): itemProgress
        flag 2 (0x4L): itemTime
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
