/*
 * Binds one Notification and a NotificationsViewModel to the six views of a notification row.
 * setItem and setViewModel store their value, set a dirty bit under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits and reads the item and the view
 * model's highlight-color LiveData. It then pushes only the values whose bits are set into the
 * views through binding adapters. A change to that LiveData arrives through onFieldChange, and a
 * tap on the more button comes back through _internalCallbackOnClick, which hands the current item
 * to the view model.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavaren.hubbard.R;

public class ItemNotificationBindingImpl extends ItemNotificationBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits used: 0x1 highlight-color LiveData changed, 0x2 item set, 0x4 view model set, 0x8 full
     * rebind. Starting at -1 sets every bit, so hasPendingBindings is true even before
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1, so clicks reach _internalCallbackOnClick;
     * it is attached only on a full rebind because it never changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated row and fills a 6-slot array; the slots 0 to 5 map to the
        // root and the typed views passed to super below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the view model's highlight-color
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.buttonNotification.setTag(null);
        this.imageNotification.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textNotificationExpires.setTag(null);
        this.textNotificationText.setTag(null);
        this.textNotificationTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass so every view gets its listener and values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone still passes the 0xa and 0xf masks, so the
                // next pass rebinds everything.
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
        // Any other id returns false so the caller knows the variable was not taken.
        if (com.quavaren.hubbard.BR.item == variableId) {
            setItem((com.quavaren.hubbard.data.hll.Notification) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.notifications.NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.quavaren.hubbard.data.hll.Notification Item) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x2 also sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x4 passes only the 0xf mask, so a new view model re-registers the highlight color and
     * refreshes the not-seen indicator but leaves the item text and dates alone.
     */
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.notifications.NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id means nothing this binding cares about
        // changed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHighlightColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHighlightColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHighlightColor, int fieldId) {
        // A whole-value change sets bit 0x1, and returning true reports that a rebind is needed.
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
        // Bits are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavaren.hubbard.data.hll.Notification item = mItem;
        java.lang.Integer viewModelHighlightColorGetValue = null;
        java.util.Date itemDate = null;
        java.util.Date itemExpiresDate = null;
        com.quavaren.hubbard.ui.notifications.NotificationsViewModel viewModel = mViewModel;
        java.lang.String itemText = null;
        boolean itemIsViewed = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHighlightColor = null;
        boolean itemIsSeen = false;
        int textNotificationExpiresVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xa is item (0x2) or full (0x8). A color-only change (0x1) skips rereading text
                // and dates.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (item != null) {
                        // read item.text
                        itemText = item.getText();
                        // read item.date
                        itemDate = item.getDate();
                        // read item.expiresDate
                        itemExpiresDate = item.getExpiresDate();
                        // read item.isViewed()
                        itemIsViewed = item.isViewed();
                    }
                }
                // isSeen is read on any dirty bit because the not-seen indicator depends on both
                // the item and the color.
                if (item != null) {
                    // read item.isSeen()
                    itemIsSeen = item.isSeen();
                }

                    // read viewModel.highlightColor
                    viewModelHighlightColor = (viewModel != null) ? viewModel.getHighlightColor() : null;
                    // Registers the current LiveData in slot 0, replacing whatever was observed
                    // before; with no view model it is null.
                    updateLiveDataRegistration(0, viewModelHighlightColor);


                if (viewModelHighlightColor != null) {
                    // read viewModel.highlightColor.getValue()
                    viewModelHighlightColorGetValue = viewModelHighlightColor.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            dirtyFlags |= 0x10L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            dirtyFlags |= 0x40L;
            // the expiry text shows only for a notification that expires
            textNotificationExpiresVisibility = (itemExpiresDate != null) ? View.VISIBLE : View.GONE;
        }
        // Only a full pass (0x8) attaches the listener, since mCallback1 is fixed for this
        // binding's lifetime.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buttonNotification.setOnClickListener(mCallback1);
        }
        // Example: setItem sets 0x2; 0x2 & 0xa = 0x2, so the button, image, expiry, text and age
        // views are all rebound from the new item.
        if ((dirtyFlags & 0xaL) != 0) {
            com.quavaren.hubbard.widget.binding.NotificationBindingAdaptersKt.bindNotificationMoreButton(this.buttonNotification, item);
            com.quavaren.hubbard.widget.binding.NotificationBindingAdaptersKt.bindNotificationImage(this.imageNotification, item);
            this.textNotificationExpires.setVisibility(textNotificationExpiresVisibility);
            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindDateFormat(this.textNotificationExpires, itemExpiresDate, this.textNotificationExpires.getResources().getString(R.string.notification_expires_date_format), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNotificationText, itemText);
            com.quavaren.hubbard.widget.binding.NotificationBindingAdaptersKt.bindNotificationViewedText(this.textNotificationText, itemIsViewed);
            com.quavaren.hubbard.widget.binding.NotificationBindingAdaptersKt.bindNotificationAge(this.textNotificationTime, itemDate);
        }
        // Example: a highlight-color change sets only 0x1; 0x1 & 0xa = 0, so the block above is
        // skipped, but 0x1 & 0xf = 0x1, so the indicator is redrawn with the new color.
        if ((dirtyFlags & 0xfL) != 0) {
            com.quavaren.hubbard.widget.binding.NotificationBindingAdaptersKt.bindNotSeenIndicator(this.textNotificationTime, itemIsSeen, viewModelHighlightColorGetValue);
        }
    }
    /**
     * Fields are read once into locals so the null check and the call use the same references.
     * Without a view model the tap does nothing; the item is forwarded even if null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.quavaren.hubbard.data.hll.Notification item = mItem;
        // viewModel
        com.quavaren.hubbard.ui.notifications.NotificationsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onMoreButtonClick(item);
        }
    }
}
