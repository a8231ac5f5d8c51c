/*
 * Binds one home-screen stream row (a background, an image, a play button and three text views) to
 * five variables: a LiveData of now-playing info, a LiveData<Boolean> play state, a stream id, a
 * label and a HomeViewModel. Each setter records a bit in mDirtyFlags and requests a rebind, and
 * the two LiveData setters also register for value changes, which onFieldChange turns into the
 * same bits. executeBindings takes and clears the bits under the lock, then updates only the views
 * whose bits are set. Clicks on the background and the play button reach _internalCallbackOnClick
 * with source ids 1 and 2, which call the view model with the current stream id.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavaren.hubbard.R;

public class ItemHomeAlternateStreamBindingImpl extends ItemHomeAlternateStreamBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The Space carries an id rather than a binding tag, so this entry tells mapBindings to
        // place it in slot 7 of the bindings array.
        sViewsWithIds.put(R.id.space_alternate_stream_bottom, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ItemHomeAlternateStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slot 0 holds the root layout and slots 1 to 7 hold
        // the child views cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeAlternateStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 for the item LiveData and slot 1 for the
        // playing LiveData, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Each tagged view has its binding tag cleared once it is held in a field; the Space,
        // found by id, is left untouched.
        this.backgroundAlternateStream.setTag(null);
        this.buttonAlternateStreamPlay.setTag(null);
        this.imageAlternateStream.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAlternateStreamArtist.setTag(null);
        this.textAlternateStreamSongTitle.setTag(null);
        this.textAlternateStreamTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback34 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 for the
        // background, 2 for the play button.
        mCallback33 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        // This must run after both callbacks exist, because the first executeBindings pass
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit alone; every group mask in
                // executeBindings (0x21, 0x22, 0x28) includes 0x20, so all views update, for
                // example 0x20 & 0x21 = 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so a new binding reports pending work until its
            // first pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not listed returns false, so a caller can tell the variable does not belong to
        // this layout.
        if (com.quavaren.hubbard.BR.streamId == variableId) {
            setStreamId((java.lang.String) variable);
        }
        else if (com.quavaren.hubbard.BR.item == variableId) {
            // Only the LiveData class is checked by this cast; a value of another class fails here
            // with ClassCastException.
            setItem((androidx.lifecycle.LiveData<com.quavaren.hubbard.ui.home.HomeViewModel.NowPlayingInfo>) variable);
        }
        else if (com.quavaren.hubbard.BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (com.quavaren.hubbard.BR.playing == variableId) {
            setPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStreamId(@Nullable java.lang.String StreamId) {
        this.mStreamId = StreamId;
        synchronized(this) {
            // No view reads the stream id; the click callbacks read mStreamId at click time, so
            // this bit only schedules a pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.streamId);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable androidx.lifecycle.LiveData<com.quavaren.hubbard.ui.home.HomeViewModel.NowPlayingInfo> Item) {
        // Moves observation in local slot 0 to the new LiveData, so its later value changes arrive
        // at onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.item);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.label);
        super.requestRebind();
    }
    @Override
    public void setPlaying(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Playing) {
        // Slot 1 holds the play-state LiveData; its value changes set bit 0x2 through
        // onChangePlaying.
        updateLiveDataRegistration(1, Playing);
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.playing);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like the stream id, the view model drives no view and is read only by the click
            // callbacks.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; any other slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((androidx.lifecycle.LiveData<com.quavaren.hubbard.ui.home.HomeViewModel.NowPlayingInfo>) object, fieldId);
            case 1 :
                return onChangePlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(androidx.lifecycle.LiveData<com.quavaren.hubbard.ui.home.HomeViewModel.NowPlayingInfo> Item, int fieldId) {
        // Only a whole-value change (BR._all) counts; returning true makes the base class schedule
        // a rebind for the bit just set.
        if (fieldId == com.quavaren.hubbard.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaying(androidx.lifecycle.LiveData<java.lang.Boolean> Playing, int fieldId) {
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
        // The bits are copied and cleared in one locked step, so a setter that runs during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String streamId = mStreamId;
        androidx.lifecycle.LiveData<com.quavaren.hubbard.ui.home.HomeViewModel.NowPlayingInfo> item = mItem;
        java.lang.String label = mLabel;
        androidx.lifecycle.LiveData<java.lang.Boolean> playing = mPlaying;
        com.quavaren.hubbard.ui.home.HomeViewModel viewModel = mViewModel;
        com.quavaren.hubbard.ui.home.HomeViewModel.NowPlayingInfo itemGetValue = null;
        java.lang.String itemGetValueSubtitle = null;
        java.lang.Boolean playingGetValue = null;
        java.lang.String itemGetValueTitle = null;

        // 0x21 is the item bit or the full-refresh bit. A null LiveData or a null value leaves the
        // title and subtitle null, which clears both texts.
        if ((dirtyFlags & 0x21L) != 0) {


            if (item != null) {
                // read item.getValue()
                itemGetValue = item.getValue();
            }


            if (itemGetValue != null) {
                // read item.getValue().getTitle()
                itemGetValueTitle = itemGetValue.getTitle();
                // read item.getValue().getSubtitle()
                itemGetValueSubtitle = itemGetValue.getSubtitle();
            }

        }
        boolean playingGetValueBoolean = false;

        // 0x22 is the playing bit or the full-refresh bit; safeUnbox turns a null value into
        // false, so a missing state counts as not playing.
        if ((dirtyFlags & 0x22L) != 0) {


            if (playing != null) {
                // read playing.getValue()
                playingGetValue = playing.getValue();
            }


            // read (playing.getValue)
            playingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(playingGetValue);
        }
        // The callbacks are final and never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backgroundAlternateStream.setOnClickListener(mCallback33);
            this.buttonAlternateStreamPlay.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The button is selected exactly when the play state is true; null counts as false.
            this.buttonAlternateStreamPlay.setSelected(playingGetValueBoolean);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // getBuildSdkInt reports the device SDK level. The song title also serves as the
            // image's content description.
            if(getBuildSdkInt() >= 4) {

                this.imageAlternateStream.setContentDescription(itemGetValueTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlternateStreamArtist, itemGetValueSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlternateStreamSongTitle, itemGetValueTitle);
        }
        // 0x28 is the label bit or the full-refresh bit.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlternateStreamTitle, label);
        }
    }
    /**
     * sourceId is the id given to each OnClickListener in the constructor: 2 is the play button
     * and 1 is the background; any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quavaren.hubbard.ui.home.HomeViewModel viewModel = mViewModel;
                // streamId
                java.lang.String streamId = mStreamId;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click while no view model is set is ignored. The stream id is passed as it is,
                // even when it is null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAlternateStreamPlayClicked(streamId);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quavaren.hubbard.ui.home.HomeViewModel viewModel = mViewModel;
                // streamId
                java.lang.String streamId = mStreamId;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAlternateStreamClicked(streamId);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): playing
        flag 2 (0x4L): streamId
        flag 3 (0x8L): label
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
