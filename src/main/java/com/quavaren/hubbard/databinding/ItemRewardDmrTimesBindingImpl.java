/*
 * Binds one reward row with two time options, each a switch plus a label, to two
 * Reward.KeyAndValue variables and a RewardViewModel using Android Data Binding. Setters record
 * which input changed as a bit in mDirtyFlags and schedule a rebind. executeBindings later takes
 * and clears those bits, recomputes only the values they affect and writes them to the views. The
 * view model's highlightColor LiveData is observed through local field slot 0, so a colour change
 * re-tints both switches without any setter call. A click on either switch arrives in
 * _internalCallbackOnClick with source id 1 or 2, which reports the matching time key and checked
 * state to the view model.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.hll.Reward;

public class ItemRewardDmrTimesBindingImpl extends ItemRewardDmrTimesBinding implements com.quavaren.hubbard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the guideline's id to index 5 of the bindings array, so mapBindings places it there
        // by id; the other views fill indices 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_reward_dmr_times, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback139;
    private final android.view.View.OnClickListener mCallback140;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRewardDmrTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: the root, two switches, two labels and the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRewardDmrTimesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and slot 0 holds the highlightColor
        // LiveData. The casts follow the index layout: 1 and 3 are the switches, 2 and 4 their
        // labels, 5 the guideline.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once the view sits in its field; the root instead
        // receives the binding through setRootTag.
        this.mboundView0.setTag(null);
        this.switchRewardDmrTime1.setTag(null);
        this.switchRewardDmrTime2.setTag(null);
        this.textRewardDmrTime1.setTag(null);
        this.textRewardDmrTime2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback139 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 1);
        mCallback140 = new com.quavaren.hubbard.generated.callback.OnClickListener(this, 2);
        // Must come after the callbacks are created, because the first binding pass it schedules
        // attaches them to the switches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough to redo every view, because each mask tested in
                // executeBindings (0x12, 0x14, 0x19 and 0x10) contains it; assigning instead of
                // ORing also replaces any bits already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the all-ones start value, until
            // executeBindings clears the flags.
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
        if (com.quavaren.hubbard.BR.time1 == variableId) {
            // A variable of the wrong type throws ClassCastException at this cast; null is passed
            // through.
            setTime1((Reward.KeyAndValue) variable);
        }
        else if (com.quavaren.hubbard.BR.time2 == variableId) {
            setTime2((Reward.KeyAndValue) variable);
        }
        else if (com.quavaren.hubbard.BR.viewModel == variableId) {
            setViewModel((com.quavaren.hubbard.ui.rewards.RewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written first and the rebind only scheduled, so several setters called in a row
     * merge into one executeBindings pass with their bits ORed together.
     */
    public void setTime1(@Nullable Reward.KeyAndValue Time1) {
        this.mTime1 = Time1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.time1);
        super.requestRebind();
    }
    public void setTime2(@Nullable Reward.KeyAndValue Time2) {
        this.mTime2 = Time2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.time2);
        super.requestRebind();
    }
    /**
     * Changing the view model sets 0x8, which lies inside mask 0x19, so the next pass reads
     * highlightColor from the new model and moves slot 0 to it.
     */
    public void setViewModel(@Nullable com.quavaren.hubbard.ui.rewards.RewardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.quavaren.hubbard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the local field count of 1 passed to the
        // super constructor; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHighlightColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHighlightColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHighlightColor, int fieldId) {
        // Only a whole-value change (BR._all) marks the colour dirty; other field ids are not
        // reported as changes.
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
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter that runs during this pass
            // marks the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String time1Value = null;
        // Variables are read once into locals, so every view in this pass sees the same values
        // even if a setter runs meanwhile.
        com.quavaren.hubbard.data.hll.Reward.KeyAndValue time1 = mTime1;
        com.quavaren.hubbard.data.hll.Reward.KeyAndValue time2 = mTime2;
        com.quavaren.hubbard.ui.rewards.RewardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHighlightColor = null;
        java.lang.Integer viewModelHighlightColorGetValue = null;
        java.lang.String time2Value = null;
        int time2JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        boolean time2JavaLangObjectNull = false;

        // 0x12 means time1 changed (0x2) or a full invalidation (0x10); with time1 null,
        // time1Value stays null and the first label's text is cleared.
        if ((dirtyFlags & 0x12L) != 0) {



                if (time1 != null) {
                    // read time1.value
                    time1Value = time1.getValue();
                }
        }
        // 0x14 means time2 (0x4) or a full invalidation. For example, setTime2(null) leaves flags
        // at 0x4, time2JavaLangObjectNull becomes true, and the second switch and label become
        // INVISIBLE, which keeps their layout space, while the label's text is set to null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (time2 != null) {
                    // read time2.value
                    time2Value = time2.getValue();
                }


                if (time2 == null) {
                    // read time2 == null
                    time2JavaLangObjectNull = true;
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(time2JavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read time2 == null ? View.INVISIBLE : View.VISIBLE
                time2JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((time2JavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0x19 means the colour changed (0x1), the viewModel changed (0x8) or a full invalidation
        // (0x10).
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.highlightColor
                    viewModelHighlightColor = viewModel.getHighlightColor();
                }
                // Runs even when viewModel is null, so slot 0 always follows the current model's
                // LiveData or holds none; the colour read below is then null.
                updateLiveDataRegistration(0, viewModelHighlightColor);

                if (viewModelHighlightColor != null) {
                    // read viewModel.highlightColor.getValue()
                    viewModelHighlightColorGetValue = viewModelHighlightColor.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidation, since the callback objects never
            // change.
            this.switchRewardDmrTime1.setOnClickListener(mCallback139);
            this.switchRewardDmrTime2.setOnClickListener(mCallback140);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both switches receive the same colour value, which is null when there is no view
            // model or the LiveData holds no value yet.
            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindSwitchColor(this.switchRewardDmrTime1, viewModelHighlightColorGetValue);
            com.quavaren.hubbard.widget.binding.BindingAdaptersKt.bindSwitchColor(this.switchRewardDmrTime2, viewModelHighlightColorGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The second switch and its label share one visibility value, so they show or hide
            // together.
            this.switchRewardDmrTime2.setVisibility(time2JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRewardDmrTime2, time2Value);
            this.textRewardDmrTime2.setVisibility(time2JavaLangObjectNullViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Only the second row's visibility depends on its variable; the first row only has its
            // label text updated here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRewardDmrTime1, time1Value);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // time2
        com.quavaren.hubbard.data.hll.Reward.KeyAndValue viewModelTime2 = mTime2;
        // viewModel
        com.quavaren.hubbard.ui.rewards.RewardViewModel viewModel = mViewModel;
        // time1
        com.quavaren.hubbard.data.hll.Reward.KeyAndValue viewModelTime1 = mTime1;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // time1.key
        java.lang.String viewModelTime1Key = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // time2.key
        java.lang.String viewModelTime2Key = null;



        // Source id 1 is the first switch and 2 the second; each case acts only when both the view
        // model and that row's KeyAndValue are non-null, and otherwise the click has no effect.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null && time1 != null
                viewModelJavaLangObjectNull1 = (viewModelJavaLangObjectNull) && ((viewModelTime1) != (null));
                if (viewModelJavaLangObjectNull1) {

                                // time1.key
                                viewModelTime1Key = viewModelTime1.getKey();

                    // Only switches carry these listeners, so the cast to CompoundButton holds;
                    // its checked state at click time is passed to the view model with time1's
                    // key.
                    android.widget.CompoundButton button = (android.widget.CompoundButton) callbackArg_0;
                    if (button != null) {
                        viewModel.onDmrTimeCheckedChanged(viewModelTime1Key, button.isChecked());
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null && time2 != null
                viewModelJavaLangObjectNull1 = (viewModelJavaLangObjectNull) && ((viewModelTime2) != (null));
                if (viewModelJavaLangObjectNull1) {

                                // time2.key
                                viewModelTime2Key = viewModelTime2.getKey();

                    // Same as case 1, but with the second switch and time2's key.
                    android.widget.CompoundButton button = (android.widget.CompoundButton) callbackArg_0;
                    if (button != null) {
                        viewModel.onDmrTimeCheckedChanged(viewModelTime2Key, button.isChecked());
                    }
                }
                break;
            }
        }
    }
}
