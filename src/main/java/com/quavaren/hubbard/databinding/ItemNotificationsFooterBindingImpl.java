/*
 * Drives the notifications list footer from a NotificationsViewModel. It observes two LiveData
 * values, load-more availability and highlight color, in slots 0 and 1. setItem and changes to
 * either LiveData set dirty bits and request a rebind. executeBindings then shows or hides the
 * load-more button and tints it, redoing only the parts whose bits are set. A tap on the button
 * calls the model's onLoadMoreClick.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavaren.hubbard.R;

public class ItemNotificationsFooterBindingImpl extends ItemNotificationsFooterBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the text view is looked up by id, into slot 1; the root frame in slot 0 is found
        // through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_notifications_load_more, 1);
    }
    /**
     * Bits: 0x1 loadMoreAvailable changed, 0x2 highlightColor changed, 0x4 item set, 0x8 full
     * rebind; -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemNotificationsFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNotificationsFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is loadMoreAvailable, slot 1 is highlightColor.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root's tag is cleared; the text view was found by id and carries no binding
        // tag.
        this.buttonNotificationsLoadMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xd and 0xe masks, so the first pass sets visibility, tint,
                // listener and selection.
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
            // 0x4 is in both 0xd and 0xe, so a new model re-registers both LiveData and redoes
            // visibility and tint.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLoadMoreAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemHighlightColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLoadMoreAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ItemLoadMoreAvailable, int fieldId) {
        if (fieldId == com.quavaren.hubbard.BR._all) {
            synchronized(this) {
                    // Sets only 0x1, which falls under 0xd, so just the visibility is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHighlightColor(androidx.lifecycle.LiveData<java.lang.Integer> ItemHighlightColor, int fieldId) {
        if (fieldId == com.quavaren.hubbard.BR._all) {
            synchronized(this) {
                    // Sets only 0x2, which falls under 0xe, so just the tint is recomputed.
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
            // Copy-then-clear under the lock keeps changes that arrive during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavaren.hubbard.ui.notifications.NotificationsViewModel item = mItem;
        java.lang.Boolean itemLoadMoreAvailableGetValue = null;
        boolean itemLoadMoreAvailable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ItemLoadMoreAvailable = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ItemHighlightColor = null;
        java.lang.Integer itemHighlightColorGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 or 0x8: availability changed, new model, or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {




                    // read item.loadMoreAvailable
                    ItemLoadMoreAvailable = (item != null) ? item.isLoadMoreAvailable() : null;
                    // Replaces the slot-0 observation with the current model's LiveData, or clears
                    // it when there is no model.
                    updateLiveDataRegistration(0, ItemLoadMoreAvailable);


                // A missing LiveData or a null value leaves the Boolean null, and safeUnbox turns
                // that into false.
                if (ItemLoadMoreAvailable != null) {
                    // read item.loadMoreAvailable.getValue()
                    itemLoadMoreAvailableGetValue = ItemLoadMoreAvailable.getValue();
                }


                // read safeUnbox(item.loadMoreAvailable.getValue())
                itemLoadMoreAvailable = androidx.databinding.ViewDataBinding.safeUnbox(itemLoadMoreAvailableGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(itemLoadMoreAvailable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            }
        // 0xe is 0x2, 0x4 or 0x8: color changed, new model, or full rebind.
        if ((dirtyFlags & 0xeL) != 0) {




                    // read item.highlightColor
                    ItemHighlightColor = (item != null) ? item.getHighlightColor() : null;
                    // Slot 1 now follows the current model's highlight color, or nothing without a
                    // model.
                    updateLiveDataRegistration(1, ItemHighlightColor);


                if (ItemHighlightColor != null) {
                    // read item.highlightColor.getValue()
                    itemHighlightColorGetValue = ItemHighlightColor.getValue();
                }
        }
        }
        // Example: with no model the value is null, so the unboxed flag is false and the button is
        // GONE; true makes it VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            this.buttonNotificationsLoadMore.setVisibility(((itemLoadMoreAvailable) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // Done once per full pass: the listener is fixed, and the button is always shown as
        // selected.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buttonNotificationsLoadMore.setOnClickListener(mCallback2);
            this.buttonNotificationsLoadMore.setSelected(true);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The color may be null when there is no model or no value yet; the adapter receives
            // it as-is.
            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindBackgroundTint(this.buttonNotificationsLoadMore, itemHighlightColorGetValue, null);
        }
    }
    /**
     * mItem is read once into a local; with no model set the tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.quavaren.hubbard.ui.notifications.NotificationsViewModel item = mItem;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onLoadMoreClick();
        }
    }
}
