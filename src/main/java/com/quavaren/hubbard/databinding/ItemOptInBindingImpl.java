/*
 * Binds one opt-in row: its label comes from an AppConfig.OptInBox, and a switch's state and
 * clicks go through an OptInViewModel. setItem and setViewModel each set a dirty flag and schedule
 * a rebind. executeBindings then sets the label and the switch's checked state, asking the view
 * model when there is one and falling back to the box's default otherwise. Nothing is observed, so
 * the switch changes only when a variable is set again or the binding is invalidated. A single
 * click listener, attached on the first pass, reports the switch's new state to the view model.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an opt-in row: the box's label, and a switch that shows and changes the view model's
 * choice for it.
 */
public class ItemOptInBindingImpl extends ItemOptInBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a slot by id alone, so the bindings array holds just the tagged root,
        // switch and label.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemOptInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemOptInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchOptIn.setTag(null);
        this.textOptIn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        // Flag 0x4 passes the 0x7 mask, so the first pass sets an unchecked switch and a null
        // label before any item arrives, and it attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Both variables are accepted; any other id returns false.
        if (com.quavaren.hubbard.BR.item == variableId) {
            setItem((com.quavaren.hubbard.data.hll.AppConfig.OptInBox) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.widget.binding.OptInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.quavaren.hubbard.data.hll.AppConfig.OptInBox Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flags 0x1 and 0x2 only record which variable changed; either one reruns the whole
            // 0x7 branch of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavaren.hubbard.widget.binding.OptInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavaren.hubbard.data.hll.AppConfig.OptInBox item = mItem;
        com.quavaren.hubbard.widget.binding.OptInViewModel viewModel = mViewModel;
        java.lang.String itemLabel = null;
        boolean checked = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: a box with defaultOn true and no view model shows a checked switch;
                // once a view model is set, its isOptInChecked answer replaces the default. With
                // no item, both values stay at their initial false and null.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read viewModel.isOptInChecked(item), else item.defaultOn
                    checked = (viewModel != null) ? viewModel.isOptInChecked(item) : item.isDefaultOn();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOptIn, checked);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOptIn, itemLabel);
        }
        // The listener never changes, so only the 0x4 pass from invalidateAll sets it.
        if ((dirtyFlags & 0x4L) != 0) {

                this.switchOptIn.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavaren.hubbard.data.hll.AppConfig.OptInBox item = mItem;
        com.quavaren.hubbard.widget.binding.OptInViewModel viewModel = mViewModel;

        // Both the view model and the item are needed to report the change; with either missing,
        // the switch still toggles but nothing is recorded, and the next rebind resets it from the
        // view model or the default.
        if ((viewModel) != (null) && (item) != (null)) {

            // The cast holds because the listener is attached only to switchOptIn, a
            // SwitchMaterial; CompoundButton toggles itself before calling its click listener, so
            // isChecked is already the new state.
            android.widget.CompoundButton button = (android.widget.CompoundButton) callbackArg_0;
            viewModel.onOptInCheckedChanged(item, button.isChecked());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
