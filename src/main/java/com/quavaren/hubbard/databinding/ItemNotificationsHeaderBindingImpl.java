/*
 * Connects the notifications list header to a NotificationsViewModel. The header's only bound
 * behaviour is the mark-all-read click. The listener is attached once on the full rebind that the
 * constructor starts. Each tap then calls onMarkAllReadClick on whatever model is set at that
 * moment.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNotificationsHeaderBindingImpl extends ItemNotificationsHeaderBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 item set, 0x2 full rebind; -1 keeps hasPendingBindings true until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;

    public ItemNotificationsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root and the button give two slots, 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNotificationsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: this header watches no LiveData, so onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.buttonNotificationsMarkAllRead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The first pass sees 0x2 and attaches the click listener.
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
        if (com.quavaren.hubbard.BR.item == variableId) {
            setItem((com.quavaren.hubbard.ui.notifications.NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.quavaren.hubbard.ui.notifications.NotificationsViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // executeBindings acts only on 0x2, so a new model changes no view; the click handler
            // still reaches it because it reads mItem at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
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
        com.quavaren.hubbard.ui.notifications.NotificationsViewModel item = mItem;

        // Only a full rebind sets the listener, since mCallback110 never changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonNotificationsMarkAllRead.setOnClickListener(mCallback110);
        }
    }
    /**
     * mItem is captured once so the check and the call use the same model; with none set the tap
     * is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.quavaren.hubbard.ui.notifications.NotificationsViewModel item = mItem;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onMarkAllReadClick();
        }
    }
}
