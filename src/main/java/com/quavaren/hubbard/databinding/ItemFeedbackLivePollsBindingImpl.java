/*
 * Binds one live-polls feedback row. One TextView shows the item string. A second TextView takes
 * its text, visibility and background tint from two Integer LiveData values on a
 * FeedbackViewModel. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a
 * rebind: 0x1 for highlight color, 0x2 for poll count, 0x4 for item, 0x8 for view model and 0x10
 * for a full invalidation. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. The observer slots 0 and 1 registered there must match the cases in
 * onFieldChange.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.R;

public class ItemFeedbackLivePollsBindingImpl extends ItemFeedbackLivePollsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider needs an id mapping, into slot 3 of the four-slot array that
        // mapBindings fills; slot 0 is the root and slots 1 and 2 are the two TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_feedback_live_polls, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemFeedbackLivePollsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views in an array of 4, which the
        // private constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackLivePollsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the LiveData registrations at slots 0
        // and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The bound views' tags are cleared once the views are found, and setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.textFeebackLivePollsCount.setTag(null);
        this.textFeedbackLivePolls.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside each mask tested in executeBindings (0x1b, 0x19, 0x1a and
                // 0x14), so the next pass rewrites every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers; executeBindings zeroes the flags, so this
            // turns false after a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (com.quavaren.hubbard.BR.item == variableId) {
            // A value of another type fails this cast with ClassCastException, while null passes
            // through and clears the text on the next pass.
            setItem((java.lang.String) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 reaches only the item text, through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.feedback.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19 and 0x1a, so a new view model re-reads both LiveData and
            // moves both observers, but leaves the item text alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the highlight color and 1
        // is the poll count.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHighlightColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLivePollsCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHighlightColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHighlightColor, int fieldId) {
        // Only BR._all, a change of the LiveData value itself, marks the binding dirty.
        if (fieldId == com.quavaren.hubbard.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLivePollsCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLivePollsCount, int fieldId) {
        if (fieldId == com.quavaren.hubbard.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during this
            // pass sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;
        com.quavaren.hubbard.ui.feedback.FeedbackViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHighlightColor = null;
        java.lang.String viewModelLivePollsCountToString = null;
        java.lang.Integer viewModelLivePollsCountGet = null;
        int viewModelLivePollsCountInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLivePollsCount = null;
        java.lang.Integer viewModelHighlightColorGet = null;
        boolean hasLivePolls = false;
        int livePollsCountVisibility = 0;

        // 0x1b is color, count, view model or full invalidation; item changes skip the LiveData
        // reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highlightColor
                        viewModelHighlightColor = viewModel.getHighlightColor();
                    }
                // Registers slot 0 on the current LiveData, or on null when there is no view
                // model, so color changes call back into onFieldChange.
                updateLiveDataRegistration(0, viewModelHighlightColor);

                if (viewModelHighlightColor != null) {
                    // read viewModel.highlightColor.getValue()
                    viewModelHighlightColorGet = viewModelHighlightColor.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.livePollsCount
                        viewModelLivePollsCount = viewModel.getLivePollsCount();
                    }
                updateLiveDataRegistration(1, viewModelLivePollsCount);

                if (viewModelLivePollsCount != null) {
                    // read viewModel.livePollsCount.getValue()
                    viewModelLivePollsCountGet = viewModelLivePollsCount.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.livePollsCount.getValue())
                viewModelLivePollsCountInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLivePollsCountGet);


                    // read viewModel.livePollsCount.getValue().toString()
                    viewModelLivePollsCountToString = null;
                    // A null count leaves the text null, while the unboxed value above falls back
                    // to 0.
                    if (viewModelLivePollsCountGet != null) {
                        viewModelLivePollsCountToString = viewModelLivePollsCountGet.toString();
                    }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.livePollsCount.getValue()) > 0)
                hasLivePolls = ((viewModelLivePollsCountInt0) > (0));
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasLivePolls) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.livePollsCount.getValue()) > 0) ? View.VISIBLE : View.GONE
                    livePollsCountVisibility = ((hasLivePolls) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: a count of 3 gives the text "3" and VISIBLE; a count of 0, a negative count or
        // a null value gives GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFeebackLivePollsCount, viewModelLivePollsCountToString);
            this.textFeebackLivePollsCount.setVisibility(livePollsCountVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model or color value reaches this adapter as a null tint.
            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindBackgroundTint(this.textFeebackLivePollsCount, viewModelHighlightColorGet, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFeedbackLivePolls, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
