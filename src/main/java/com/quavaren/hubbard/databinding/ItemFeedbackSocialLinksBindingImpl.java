/*
 * Shows one button per social network in the feedback menu's social links row and sends the tapped
 * network's link to the FeedbackViewModel. setItem stores the view model and schedules a rebind.
 * executeBindings then reads the view model's socialLinks LiveData, observes it as local field 0,
 * and shows a button only when its link is non-null. When that LiveData changes, onFieldChange
 * sets flag 0x1 so the visibilities are recomputed. The nine click listeners are built once, each
 * with a source id from 1 to 9 that _internalCallbackOnClick maps back to a network.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavaren.hubbard.R;

/**
 * Binds the social links row: a button for each network the station has a page on, each opening
 * its page through the view model.
 */
public class ItemFeedbackSocialLinksBindingImpl extends ItemFeedbackSocialLinksBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression, mapped to their slots in the bindings array:
     * slot 10 for the label text and slot 11 for the divider.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_feedback_social_links, 10);
        sViewsWithIds.put(R.id.divider_feedback_item, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Like mCallback1, each listener is final and calls back into this binding with its own source
     * id, so one click method serves all nine buttons.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemFeedbackSocialLinksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 12 slots: slot 0 is the root LinearLayout, slots 1 to 9 are the
        // buttons, and slots 10 and 11 are the label and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackSocialLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, the single socialLinks LiveData at local id 0;
        // the divider in slot 11 is passed before the label in slot 10, matching the superclass's
        // parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.buttonMenuSocialFacebook.setTag(null);
        this.buttonMenuSocialInstagram.setTag(null);
        this.buttonMenuSocialPinterest.setTag(null);
        this.buttonMenuSocialSnapchat.setTag(null);
        this.buttonMenuSocialThreads.setTag(null);
        this.buttonMenuSocialTiktok.setTag(null);
        this.buttonMenuSocialTwitch.setTag(null);
        this.buttonMenuSocialTwitter.setTag(null);
        this.buttonMenuSocialYoutube.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 9);
        // invalidateAll replaces the all-ones starting flags with 0x4, which still passes the 0x7
        // mask, so the first pass hides every button (there is no item yet) and attaches all nine
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops flags 0x1 and 0x2, which loses nothing, since
                // 0x4 alone makes executeBindings redo every step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings has cleared the flags.
     */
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
        // Only the item variable is known here; any other id returns false, so the caller can tell
        // that the binding did not take it.
        if (com.quavaren.hubbard.BR.item == variableId) {
            setItem((com.quavaren.hubbard.ui.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.quavaren.hubbard.ui.feedback.FeedbackViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x2 marks the item itself; it leads executeBindings to read socialLinks from
            // the new item and move the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding's item property about the change;
        // requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSocialLinks((androidx.lifecycle.LiveData<com.quavaren.hubbard.data.api.SocialLinks>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSocialLinks(androidx.lifecycle.LiveData<com.quavaren.hubbard.data.api.SocialLinks> ItemSocialLinks, int fieldId) {
        // Only a whole-value change (BR._all) sets flag 0x1; returning true tells the base class
        // that a rebind is needed.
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
        // Flags are read and cleared under the lock, so a change that arrives while the views are
        // being updated sets fresh flags and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavaren.hubbard.ui.feedback.FeedbackViewModel item = mItem;
        androidx.lifecycle.LiveData<com.quavaren.hubbard.data.api.SocialLinks> itemSocialLinks = null;
        com.quavaren.hubbard.data.api.SocialLinks links = null;

        // Any of the three flags leads here; a null item leaves itemSocialLinks null, and a
        // LiveData with no value yet leaves links null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.socialLinks
                    itemSocialLinks = item.getSocialLinks();
                }
                // Passing null when there is no item drops any earlier LiveData observation, so a
                // replaced item's links no longer reach this row.
                updateLiveDataRegistration(0, itemSocialLinks);

                if (itemSocialLinks != null) {
                    // read item.socialLinks.getValue()
                    links = itemSocialLinks.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // Each button is VISIBLE only when its link is non-null and GONE otherwise, so
                // with no links at all every button is gone; an empty string still shows its
                // button.
                this.buttonMenuSocialFacebook.setVisibility((links != null && links.getFacebook() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialInstagram.setVisibility((links != null && links.getInstagram() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialPinterest.setVisibility((links != null && links.getPinterest() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialSnapchat.setVisibility((links != null && links.getSnapchat() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialThreads.setVisibility((links != null && links.getThreads() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialTiktok.setVisibility((links != null && links.getTiktok() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialTwitch.setVisibility((links != null && links.getTwitch() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialTwitter.setVisibility((links != null && links.getTwitter() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
                this.buttonMenuSocialYoutube.setVisibility((links != null && links.getYoutube() != null) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The listeners never change, so they are set only on the 0x4 pass from invalidateAll, not
        // on item or links updates.
        if ((dirtyFlags & 0x4L) != 0) {

                this.buttonMenuSocialFacebook.setOnClickListener(mCallback1);
                this.buttonMenuSocialInstagram.setOnClickListener(mCallback2);
                this.buttonMenuSocialPinterest.setOnClickListener(mCallback3);
                this.buttonMenuSocialSnapchat.setOnClickListener(mCallback4);
                this.buttonMenuSocialThreads.setOnClickListener(mCallback5);
                this.buttonMenuSocialTiktok.setOnClickListener(mCallback6);
                this.buttonMenuSocialTwitch.setOnClickListener(mCallback7);
                this.buttonMenuSocialTwitter.setOnClickListener(mCallback8);
                this.buttonMenuSocialYoutube.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavaren.hubbard.ui.feedback.FeedbackViewModel item = mItem;
        // The item and its current links are read again at click time, so a click uses the latest
        // LiveData value even while a rebind is still pending.
        com.quavaren.hubbard.data.api.SocialLinks links = (item != null && item.getSocialLinks() != null) ? item.getSocialLinks().getValue() : null;
        java.lang.String link = null;

        // With no item or no links there is nothing to open, and the click is dropped.
        if (item == null || links == null) {
            return;
        }
        // Source ids 1 to 9 are the networks in the order of the buttons.
        switch(sourceId) {
            // Example: the Twitch button carries mCallback7, so source id 7 picks
            // links.getTwitch(). An id outside 1 to 9 leaves link null, and so does a network
            // whose link has since become null.
            case 1:
                link = links.getFacebook();
                break;
            case 2:
                link = links.getInstagram();
                break;
            case 3:
                link = links.getPinterest();
                break;
            case 4:
                link = links.getSnapchat();
                break;
            case 5:
                link = links.getThreads();
                break;
            case 6:
                link = links.getTiktok();
                break;
            case 7:
                link = links.getTwitch();
                break;
            case 8:
                link = links.getTwitter();
                break;
            case 9:
                link = links.getYoutube();
                break;
        }
        // The link, which can be null in the cases above, goes to the view model's
        // onSocialLinkClick.
        item.onSocialLinkClick(link);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.socialLinks
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
