/*
 * Keeps a single TextView, which is also the layout root, in step with a menu item and a help view
 * model. Setters record a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits, writes the item's label into the text when the item bit or the initial bit is
 * set, and attaches the click listener only on the initial pass. A click reaches
 * _internalCallbackOnClick through mCallback, which passes the current item to the view model's
 * onMenuItemClick.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHelpUrlBindingImpl extends ItemHelpUrlBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemHelpUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, at index 0, and it is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemHelpUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag that marked the view for binding, now that it is held in a field.
        this.textHelpItemUrl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        // Leaves 0x4 set, so the first pass attaches the click listener and sets the text from a
        // null item, which means null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no variable behind it and stands for a full refresh;
                // assigning it also replaces the all-ones starting value.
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
        // Unknown ids fall through to false, so a caller can tell the variable is not part of this
        // layout; a wrong type for a known id throws ClassCastException.
        if (com.quavaren.hubbard.BR.item == variableId) {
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
            // The bit is set under the lock also used by executeBindings, so a bit set during a
            // pass survives the clear and is handled by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.help.HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches neither mask in executeBindings; the view model is read only when a
            // click arrives.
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
        com.quavaren.hubbard.data.api.MenuItem item = mItem;
        java.lang.String itemLabel = null;
        com.quavaren.hubbard.ui.help.HelpViewModel viewModel = mViewModel;

        // Example: dirtyFlags of 0x2 from setViewModel alone gives 0x2 & 0x5 = 0, so the label is
        // not read and the text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item != null
            boolean itemJavaLangObjectNull = false;
            // read item
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // read item.label
                itemLabel = item.getLabel();
            }
        }
        // Runs only on the first pass or after invalidateAll, because setters never raise 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.textHelpItemUrl.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHelpItemUrl, itemLabel);
        }
    }
    /**
     * Locals are taken so the null check and the call see the same view model. With no view model
     * set the click is dropped, while a null item is still passed on.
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
