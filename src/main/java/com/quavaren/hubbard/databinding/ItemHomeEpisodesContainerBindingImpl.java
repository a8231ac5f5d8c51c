/*
 * Binds the episodes container's title text to the DrawerWrapper's label and forwards taps on the
 * see-all text to the item's onSeeAllClick. setItem sets bit 0x1 and requests a rebind.
 * executeBindings clears the bits under the lock and rewrites the title when the item bit or the
 * full-refresh bit is set. The click listener is attached once, on the full refresh that
 * invalidateAll requests from the constructor.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.R;

public class ItemHomeEpisodesContainerBindingImpl extends ItemHomeEpisodesContainerBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has an id but no binding tag, so it is mapped to slot 3 by id and is
        // never rebound here.
        sViewsWithIds.put(R.id.list_home_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    public ItemHomeEpisodesContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root in 0, the title in 1, the see-all text in 2 and the list in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeEpisodesContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: this binding registers no listener on the DrawerWrapper, so only
        // setItem or invalidateAll schedule a new pass.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textHomeContainerSeeAll.setTag(null);
        this.textHomeContainerTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback111 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        // This comes after the callback is built, because the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone runs both groups, since 0x2 & 0x3 and 0x2 & 0x2 are both nonzero.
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
            setItem((com.quavaren.hubbard.ui.home.DrawerWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quavaren.hubbard.ui.home.DrawerWrapper Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never schedules a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits together keeps a concurrent setItem from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavaren.hubbard.ui.home.DrawerWrapper item = mItem;
        java.lang.String itemGetLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the label stays null and the title is cleared.
                if (item != null) {
                    // read item.getLabel()
                    itemGetLabel = item.getLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.textHomeContainerSeeAll.setOnClickListener(mCallback111);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHomeContainerTitle, itemGetLabel);
        }
    }
    /**
     * Only one callback exists, so sourceId is not checked. A tap while no item is set does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.quavaren.hubbard.ui.home.DrawerWrapper item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onSeeAllClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
