/*
 * Binds a menu item and a help view model to a row made of a root ConstraintLayout, an image and a
 * text. Each setter stores its value, raises a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes a snapshot of the bits, clears them and rewrites only the views
 * whose inputs changed. The image gets the item's label as its content description and the item's
 * screen through bindAppScreen, and the text gets the label. A click on the root goes through
 * mCallback to _internalCallbackOnClick, which hands the current item to the view model.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHelpInAppBindingImpl extends ItemHelpInAppBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemHelpInAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped from the layout: index 0 is the root, 1 the image and 2 the text,
        // which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHelpInAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that marked each bound view in the layout, now that the views are held in
        // fields.
        this.imageHelpItemInApp.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textHelpItemInApp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass. Flag 0x4 makes it attach the click listener, and because the
        // 0x5 mask includes 0x4, the same pass also writes the null item's label and screen, both
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value with the 0x4
                // bit alone, which still satisfies both the 0x5 and the 0x4 checks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setViewModel, even though no view depends on
            // the view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable does not belong to this
        // layout.
        if (com.quavaren.hubbard.BR.item == variableId) {
            // A value of the wrong type for a known id throws ClassCastException here instead of
            // returning false.
            setItem((com.quavaren.hubbard.data.api.MenuItem) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.help.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.quavaren.hubbard.data.api.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept and handled by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.help.HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so setting only the view model
            // rewrites no view; the click handler reads mViewModel again on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the
        // superclass is 0, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter running alongside this pass
            // leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        com.quavaren.hubbard.data.api.MenuItem item = mItem;
        java.lang.String itemScreen = null;
        com.quavaren.hubbard.ui.help.HelpViewModel viewModel = mViewModel;

        // Mask 0x5 covers the item bit and the initial bit. Example: after setItem alone,
        // dirtyFlags is 0x1 and 0x1 & 0x5 is nonzero, so the label and screen are read. With a
        // null item both stay null and are written to the views as null.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item != null
            boolean itemJavaLangObjectNull = false;
            // read item
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // read item.label
                itemLabel = item.getLabel();
                // read item.screen
                itemScreen = item.getScreen();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                // setContentDescription is called only from API level 4, the level where it first
                // exists.
                this.imageHelpItemInApp.setContentDescription(itemLabel);
            }
            // The screen value is passed along with a null Integer and true, exactly as given.
            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindAppScreen(this.imageHelpItemInApp, itemScreen, (java.lang.Integer) null, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHelpItemInApp, itemLabel);
        }
        // Setters never raise 0x4, so only the first pass or one after invalidateAll reaches this
        // block, and the listener is set once instead of on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.rootLayout.setOnClickListener(mCallback);
        }
    }
    /**
     * Both fields are copied to locals first, so the null check and the call see the same view
     * model. A null view model makes the click do nothing, while a null item is still passed on.
     * Neither sourceId nor the clicked view is read.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.quavaren.hubbard.data.api.MenuItem item = mItem;
        // viewModel
        com.quavaren.hubbard.ui.help.HelpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onMenuItemClick(item);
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
