/*
 * Binds a TimelineViewModel to the player-card layout. It caches the card's views, watches twelve
 * LiveData values of the view model, and pushes their values into those views and into adapter
 * calls. Every change first sets a bit in a shared dirty mask: onFieldChange does this for
 * LiveData, setViewModel for the model and invalidateAll for a full pass. It then requests a
 * rebind, and executeBindings later takes and clears that mask, refreshes only the views whose
 * bits are set and re-registers each LiveData it reads. Clicks on six views arrive through
 * numbered callbacks in _internalCallbackOnClick, which forward to the view model current at click
 * time.
 */
package com.quavaren.hubbard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quavaren.hubbard.BR;
import com.quavaren.hubbard.NavigationViewModel;
import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.hll.TimelineArtist;
import com.quavaren.hubbard.generated.callback.OnClickListener;
import com.quavaren.hubbard.repository.MediaRepository;
import com.quavaren.hubbard.services.HllService;
import com.quavaren.hubbard.ui.timeline.TimelineViewModel;
import com.quavaren.hubbard.view.SmackView;
import com.quavaren.hubbard.widget.binding.ArtistBindingAdaptersKt;
import com.quavaren.hubbard.widget.binding.BindingAdaptersKt;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that each OnClickListener created in the constructor
 * calls back into _internalCallbackOnClick with its own source id.
 */
public class FragmentTimelineCardBindingImpl extends FragmentTimelineCardBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so the included-layout table stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 to 20 of the array filled by mapBindings. These views are
        // found by id rather than by binding tag, and none of them gets a value bound in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_player_card, 14);
        sViewsWithIds.put(R.id.space_player_card_top, 15);
        sViewsWithIds.put(R.id.container_player_card_top, 16);
        sViewsWithIds.put(R.id.space_player_card_shadow, 17);
        sViewsWithIds.put(R.id.space_player_card_progress_top_start, 18);
        sViewsWithIds.put(R.id.space_player_card_progress_bottom_end, 19);
        sViewsWithIds.put(R.id.list_player_card_recently_played, 20);
    }
    /**
     * Root view of the layout, taken from slot 0 of the bindings array; executeBindings paints its
     * background from the palette extract.
     */
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback44;

    /**
     * mapBindings walks the inflated root and fills a 21-slot array (indices 0 to 20) with the
     * tagged views and the views listed in sViewsWithIds, then hands it to the private
     * constructor.
     */
    public FragmentTimelineCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentTimelineCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observed field slots, matching localFieldId 0 to 11 in
        // onFieldChange. Each cast must match the view type at its slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 12
            , (ImageView) bindings[14]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[16]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[20]
            , (ProgressBar) bindings[9]
            , (SmackView) bindings[4]
            , (Space) bindings[19]
            , (Space) bindings[18]
            , (Space) bindings[17]
            , (Space) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
        // Clears the tag of every view captured from slots 0 to 13; the views stay reachable
        // through the fields.
        this.buttonPlayerCardClose.setTag(null);
        this.buttonPlayerCardFavorite.setTag(null);
        this.buttonPlayerCardInfo.setTag(null);
        this.buttonPlayerCardPlay.setTag(null);
        this.imagePlayerCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressPlayerCardBuffering.setTag(null);
        this.smackPlayerCard.setTag(null);
        this.textPlayerCardDate.setTag(null);
        this.textPlayerCardEpisode.setTag(null);
        this.textPlayerCardFavoriteCount.setTag(null);
        this.textPlayerCardOnAir.setTag(null);
        this.textPlayerCardRecentlyPlayed.setTag(null);
        this.textPlayerCardTitle.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 4);
        // Source ids: 1 close button (mCallback42), 2 smack view (43), 3 date text (44), 4 play
        // button (45), 5 info button (46), 6 favorite button (47). Each callback is paired with
        // its view in executeBindings when bit 0x2000 is set.
        mCallback46 = new OnClickListener(this, 5);
        mCallback42 = new OnClickListener(this, 1);
        mCallback47 = new OnClickListener(this, 6);
        mCallback43 = new OnClickListener(this, 2);
        mCallback44 = new OnClickListener(this, 3);
        // Requests the first full pass. The listeners must already exist at this point, because
        // that pass attaches them.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x2000 (8192) instead of OR-ing into it. This also overwrites
     * the all-ones starting value of mDirtyFlags. Every block in executeBindings tests a mask that
     * includes 0x2000 (for example 0x3001 or 0x3fff), so this one bit refreshes every view and
     * attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit waits for executeBindings. That includes the time right after
     * construction, since invalidateAll leaves 0x2000 set until the first pass.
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

    /**
     * Accepts only the viewModel variable id; any other id returns false and changes nothing. An
     * object that is not a TimelineViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TimelineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1000, which is part of every LiveData block's mask. The next pass then re-reads
     * each property from the new model and moves all twelve LiveData registrations to it. A null
     * model leaves those registrations null, and the views fall back to defaults: 0 colors, false
     * flags, null or empty text, GONE for buffering, smack and on-air.
     */
    @Override
    public void setViewModel(TimelineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, so the case numbers here must stay in step
     * with those calls. Returning true marks the binding dirty and schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLikes((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFavorite((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHighlightColor((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBuffering((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAlternateStream((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPaletteExtract((LiveData<MediaRepository.PaletteExtract>) object, fieldId);
            case 7 :
                return onChangeViewModelCardTitle((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelArtists((LiveData<List<TimelineArtist>>) object, fieldId);
            case 9 :
                return onChangeViewModelPlaying((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPlayerButtonColor((LiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelSmackTheTrackParameters((LiveData<HllService.SmackTheTrackParameters>) object, fieldId);
        }
        // A slot outside 0 to 11 is ignored.
        return false;
    }
    private boolean onChangeViewModelLikes(LiveData<Integer> ViewModelLikes, int fieldId) {
        // BR._all means the LiveData value itself changed; any other id returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the likes handler. Each handler sets bit 1 << localFieldId: favorite is slot
     * 1 with bit 0x2, and the bits run up to 0x800 for slot 11.
     */
    private boolean onChangeViewModelFavorite(LiveData<Boolean> ViewModelFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighlightColor(LiveData<Integer> ViewModelHighlightColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBuffering(LiveData<Boolean> ViewModelBuffering, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlternateStream(LiveData<Boolean> ViewModelAlternateStream, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaletteExtract(LiveData<MediaRepository.PaletteExtract> ViewModelPaletteExtract, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardTitle(LiveData<String> ViewModelCardTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtists(LiveData<List<TimelineArtist>> ViewModelArtists, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaying(LiveData<Boolean> ViewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerButtonColor(LiveData<Integer> ViewModelPlayerButtonColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmackTheTrackParameters(LiveData<HllService.SmackTheTrackParameters> ViewModelSmackTheTrackParameters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock. A change that arrives while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once; every block below uses this local copy.
        TimelineViewModel viewModel = mViewModel;
        boolean viewModelAlternateStreamGetValue = false;
        boolean viewModelAlternateStreamInverted = false;
        int backgroundColor = 0;
        int foregroundColor = 0;
        int smackVisibility = 0;
        int bufferingVisibility = 0;
        int onAirVisibility = 0;
        int actionsVisibility = 0;
        boolean viewModelShowMode = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFavoriteGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPlaying = false;
        boolean viewModelLikesGetValueNotNull = false;
        boolean likesPositive = false;
        Integer viewModelLikesGetValue = null;
        Integer viewModelHighlightColorGetValue = null;
        Integer viewModelPlayerButtonColorGetValue = null;
        String viewModelTitleGetValue = null;
        String viewModelCardTitleGetValue = null;
        String recentlyPlayedText = null;
        String likesCountString = null;
        String likesText = null;
        List<TimelineArtist> viewModelArtistsGetValue = null;
        NavigationViewModel viewModelNavigationViewModel = null;

        // 0x3fff covers bits 0x1 to 0x2000. Bits above that are set only in the local copy below,
        // to record which side of a condition was taken.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Mask 0x3001 means likes (0x1), a new model (0x1000) or a full pass (0x2000). The
            // same scheme repeats for each property below; for example, 0x3120 is alternateStream
            // plus artists plus those two.
            if ((dirtyFlags & 0x3001L) != 0) {
                    LiveData<Integer> viewModelLikes = null;
                    if (viewModel != null) {
                        // read viewModel.likes
                        viewModelLikes = viewModel.getLikes();
                    }
                    // Points observer slot 0 at the current likes LiveData, so a later change to
                    // it comes back through onFieldChange case 0. This runs even when the model is
                    // null.
                    updateLiveDataRegistration(0, viewModelLikes);

                    if (viewModelLikes != null) {
                        // read viewModel.likes.getValue()
                        viewModelLikesGetValue = viewModelLikes.getValue();
                    }

                    // read (viewModel.likes.getValue()) != (null)
                    viewModelLikesGetValueNotNull = viewModelLikesGetValue != null;
                // 0x80000 marks a non-null likes value and gates the greater-than-zero test
                // further down.
                if (viewModelLikesGetValueNotNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // safeUnbox turns a null Boolean into false, so a missing favorite value leaves the
            // favorite button unselected.
            if ((dirtyFlags & 0x3002L) != 0) {
                    LiveData<Boolean> viewModelIsFavorite = null;
                    Boolean viewModelIsFavoriteGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.isFavorite
                        viewModelIsFavorite = viewModel.isFavorite();
                    }
                    updateLiveDataRegistration(1, viewModelIsFavorite);

                    if (viewModelIsFavorite != null) {
                        // read viewModel.isFavorite.getValue()
                        viewModelIsFavoriteGetValue = viewModelIsFavorite.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFavorite.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFavoriteGetValue = ViewDataBinding.safeUnbox(viewModelIsFavoriteGetValue);
            }
            // The highlight color stays a boxed Integer and may reach the tint and color adapters
            // as null.
            if ((dirtyFlags & 0x3004L) != 0) {
                    LiveData<Integer> viewModelHighlightColor = null;
                    if (viewModel != null) {
                        // read viewModel.highlightColor
                        viewModelHighlightColor = viewModel.getHighlightColor();
                    }
                    updateLiveDataRegistration(2, viewModelHighlightColor);

                    if (viewModelHighlightColor != null) {
                        // read viewModel.highlightColor.getValue()
                        viewModelHighlightColorGetValue = viewModelHighlightColor.getValue();
                    }
            }
            // showMode is read through a plain getter, not LiveData. It is re-read only when a new
            // model, a full pass or an alternateStream change (0x20) triggers this block.
            if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showMode
                    viewModelShowMode = viewModel.isShowMode();
                }
            // Inside this block, a set 0x3000 part means a new model or a full pass. Only then are
            // the on-air label and the list heading recomputed and written, so an alternateStream
            // change alone leaves them as they were.
            if((dirtyFlags & 0x3000L) != 0) {
                if(viewModelShowMode) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3020L) != 0) {
                if(viewModelShowMode) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // The on-air label shows only in show mode, and the list heading switches between
                // the coming-up and recently-played strings.
                if ((dirtyFlags & 0x3000L) != 0) {
                    // read viewModel.showMode ? View.VISIBLE : View.GONE
                    onAirVisibility = ((viewModelShowMode) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.showMode ? @string/player_card_coming_up : @string/player_card_recently_played
                    recentlyPlayedText = textPlayerCardRecentlyPlayed.getResources().getString((viewModelShowMode) ? (R.string.player_card_coming_up) : (R.string.player_card_recently_played));
                }
            }
            // The title feeds two views further down: the image's content description and the date
            // text view.
            if ((dirtyFlags & 0x3008L) != 0) {
                    LiveData<String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // A null buffering value unboxes to false, so the progress bar stays GONE until a true
            // value arrives.
            if ((dirtyFlags & 0x3010L) != 0) {
                    LiveData<Boolean> viewModelBuffering = null;
                    Boolean viewModelBufferingGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.buffering
                        viewModelBuffering = viewModel.isBuffering();
                    }
                    updateLiveDataRegistration(4, viewModelBuffering);

                    if (viewModelBuffering != null) {
                        // read viewModel.buffering.getValue()
                        viewModelBufferingGetValue = viewModelBuffering.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buffering.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBufferingGetValue = ViewDataBinding.safeUnbox(viewModelBufferingGetValue);
            if((dirtyFlags & 0x3010L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelBufferingGetValue) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buffering.getValue()) ? View.VISIBLE : View.GONE
                bufferingVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelBufferingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // alternateStream and artists share one block because both feed the clickable artist
            // list. navigationViewModel is also read here, but it comes from a plain getter and is
            // not observed.
            if ((dirtyFlags & 0x3120L) != 0) {
                    LiveData<Boolean> viewModelAlternateStream = null;
                    LiveData<List<TimelineArtist>> viewModelArtists = null;
                    if (viewModel != null) {
                        // read viewModel.alternateStream
                        viewModelAlternateStream = viewModel.isAlternateStream();
                        // read viewModel.artists
                        viewModelArtists = viewModel.getArtists();
                        // read viewModel.navigationViewModel
                        viewModelNavigationViewModel = viewModel.getNavigationViewModel();
                    }
                    // Slots 5 and 8 must match onFieldChange cases 5 and 8.
                    updateLiveDataRegistration(5, viewModelAlternateStream);
                    updateLiveDataRegistration(8, viewModelArtists);

                    Boolean viewModelAlternateStreamValue = null;
                    if (viewModelAlternateStream != null) {
                        // read viewModel.alternateStream.getValue()
                        viewModelAlternateStreamValue = viewModelAlternateStream.getValue();
                    }
                    if (viewModelArtists != null) {
                        // read viewModel.artists.getValue()
                        viewModelArtistsGetValue = viewModelArtists.getValue();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.alternateStream.getValue())
                viewModelAlternateStreamGetValue = ViewDataBinding.safeUnbox(viewModelAlternateStreamValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.alternateStream.getValue())
                viewModelAlternateStreamInverted = !viewModelAlternateStreamGetValue;
            }
            // The palette extract (0x40) and the player button color (0x400) are read together
            // because the play button tint uses both.
            if ((dirtyFlags & 0x3440L) != 0) {
                    LiveData<MediaRepository.PaletteExtract> viewModelPaletteExtract = null;
                    LiveData<Integer> viewModelPlayerButtonColor = null;
                    MediaRepository.PaletteExtract viewModelPaletteExtractGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.paletteExtract
                        viewModelPaletteExtract = viewModel.getPaletteExtract();
                        // read viewModel.playerButtonColor
                        viewModelPlayerButtonColor = viewModel.getPlayerButtonColor();
                    }
                    updateLiveDataRegistration(6, viewModelPaletteExtract);
                    updateLiveDataRegistration(10, viewModelPlayerButtonColor);

                    if (viewModelPaletteExtract != null) {
                        // read viewModel.paletteExtract.getValue()
                        viewModelPaletteExtractGetValue = viewModelPaletteExtract.getValue();
                    }
                    if (viewModelPlayerButtonColor != null) {
                        // read viewModel.playerButtonColor.getValue()
                        viewModelPlayerButtonColorGetValue = viewModelPlayerButtonColor.getValue();
                    }
                // The background color is read only when the palette extract changed, the model
                // changed or a full pass runs. The root background is written only under that same
                // mask 0x3040, so the default 0 from a button-color-only pass is never applied.
                if((dirtyFlags & 0x3040L) != 0) {

                        if (viewModelPaletteExtractGetValue != null) {
                            // read viewModel.paletteExtract.getValue().getBackgroundColor()
                            backgroundColor = viewModelPaletteExtractGetValue.getBackgroundColor();
                        }
                }

                        // A null extract leaves foregroundColor at 0 for bindPrimaryImageTint.
                        if (viewModelPaletteExtractGetValue != null) {
                            // read viewModel.paletteExtract.getValue().foregroundColor
                            foregroundColor = viewModelPaletteExtractGetValue.getForegroundColor();
                        }
            }
            // The card title goes straight to the title text view; a null value passes through as
            // null.
            if ((dirtyFlags & 0x3080L) != 0) {
                    LiveData<String> viewModelCardTitle = null;
                    if (viewModel != null) {
                        // read viewModel.cardTitle
                        viewModelCardTitle = viewModel.getCardTitle();
                    }
                    updateLiveDataRegistration(7, viewModelCardTitle);

                    if (viewModelCardTitle != null) {
                        // read viewModel.cardTitle.getValue()
                        viewModelCardTitleGetValue = viewModelCardTitle.getValue();
                    }
            }
            // A null playing value unboxes to false, leaving the play button unselected.
            if ((dirtyFlags & 0x3200L) != 0) {
                    LiveData<Boolean> viewModelPlaying = null;
                    Boolean viewModelPlayingGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.playing
                        viewModelPlaying = viewModel.isPlaying();
                    }
                    updateLiveDataRegistration(9, viewModelPlaying);

                    if (viewModelPlaying != null) {
                        // read viewModel.playing.getValue()
                        viewModelPlayingGetValue = viewModelPlaying.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playing.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaying = ViewDataBinding.safeUnbox(viewModelPlayingGetValue);
            }
            // The smack view is VISIBLE only when the LiveData holds a non-null value. A null
            // LiveData or a null value gives GONE.
            if ((dirtyFlags & 0x3800L) != 0) {
                    LiveData<HllService.SmackTheTrackParameters> viewModelSmackTheTrackParameters = null;
                    HllService.SmackTheTrackParameters viewModelSmackTheTrackParametersGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.smackTheTrackParameters
                        viewModelSmackTheTrackParameters = viewModel.getSmackTheTrackParameters();
                    }
                    updateLiveDataRegistration(11, viewModelSmackTheTrackParameters);

                    if (viewModelSmackTheTrackParameters != null) {
                        // read viewModel.smackTheTrackParameters.getValue()
                        viewModelSmackTheTrackParametersGetValue = viewModelSmackTheTrackParameters.getValue();
                    }

                    // read (viewModel.smackTheTrackParameters.getValue()) != (null)
                    boolean hasSmackTheTrackParameters = (viewModelSmackTheTrackParametersGetValue) != (null);
            if((dirtyFlags & 0x3800L) != 0) {
                if(hasSmackTheTrackParameters) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read (viewModel.smackTheTrackParameters.getValue()) != (null) ? View.VISIBLE : View.GONE
                smackVisibility = ((hasSmackTheTrackParameters) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // the favorite count text is only filled when there is at least one like
        if ((dirtyFlags & 0x80000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.likes.getValue()) > 0
                likesPositive = ViewDataBinding.safeUnbox(viewModelLikesGetValue) > 0;
        }
        // The favorite button, info button and like count are hidden when either show mode is on
        // or the alternate stream is active; for example showMode false and alternateStream null
        // gives View.VISIBLE.
        if ((dirtyFlags & 0x3020L) != 0) {

                // read (viewModel.showMode || androidx.databinding.ViewDataBinding.safeUnbox(viewModel.alternateStream.getValue())) ? View.GONE : View.VISIBLE
                boolean hideActions = viewModelShowMode || viewModelAlternateStreamGetValue;
            if((dirtyFlags & 0x3020L) != 0) {
                if(hideActions) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                actionsVisibility = ((hideActions) ? (View.GONE) : (View.VISIBLE));
        }
        // likesPositive can end up true only when the value was non-null (bit 0x80000) and above
        // zero. Bit 0x20000 then requests the count string.
        if ((dirtyFlags & 0x3001L) != 0) {

                likesPositive = viewModelLikesGetValueNotNull && likesPositive;
            if((dirtyFlags & 0x3001L) != 0) {
                if(likesPositive) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {

                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.likes.getValue()))
                likesCountString = String.valueOf(ViewDataBinding.safeUnbox(viewModelLikesGetValue));
        }
        // Example: likes 3 sets 0x80000, makes likesPositive true and sets 0x20000, so the text
        // becomes "3". Likes 0 or null leaves likesText empty.
        if ((dirtyFlags & 0x3001L) != 0) {

                likesText = ((likesPositive) ? (likesCountString) : (""));
        }

        // Bit 0x2000 comes only from invalidateAll, so listeners are attached on the first pass
        // and on any later full invalidation. setViewModel does not reattach them, and each click
        // reads mViewModel when it happens.
        if ((dirtyFlags & 0x2000L) != 0) {

                this.buttonPlayerCardClose.setOnClickListener(mCallback42);
                this.buttonPlayerCardFavorite.setOnClickListener(mCallback47);
                this.buttonPlayerCardInfo.setOnClickListener(mCallback46);
                this.buttonPlayerCardPlay.setOnClickListener(mCallback45);
                this.smackPlayerCard.setOnClickListener(mCallback43);
                this.textPlayerCardDate.setOnClickListener(mCallback44);
        }
        // The highlight color tints the close button, sets the favorite button's selected color
        // against white, and colors the smack view's background.
        if ((dirtyFlags & 0x3004L) != 0) {

                BindingAdaptersKt.bindImageTint(this.buttonPlayerCardClose, viewModelHighlightColorGetValue);
                BindingAdaptersKt.bindSelectedColorState(this.buttonPlayerCardFavorite, getColorFromResource(buttonPlayerCardFavorite, R.color.white), viewModelHighlightColorGetValue);
                BindingAdaptersKt.bindBackgroundColor(this.smackPlayerCard, viewModelHighlightColorGetValue, null);
        }
        // The favorite button, info button and count text share one visibility value, so the count
        // hides together with the buttons.
        if ((dirtyFlags & 0x3020L) != 0) {

                    this.buttonPlayerCardFavorite.setVisibility(actionsVisibility);
                    this.buttonPlayerCardInfo.setVisibility(actionsVisibility);
                    this.textPlayerCardFavoriteCount.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                this.buttonPlayerCardFavorite.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelFavoriteGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

                this.buttonPlayerCardPlay.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelPlaying);
        }
        // Runs when either the palette or the button color changed. foregroundColor is 0 when no
        // extract is present.
        if ((dirtyFlags & 0x3440L) != 0) {

                BindingAdaptersKt.bindPrimaryImageTint(this.buttonPlayerCardPlay, viewModelPlayerButtonColorGetValue, foregroundColor);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The content description is set only when getBuildSdkInt() reports 4 or higher; the
            // date text below is set regardless.
            if (getBuildSdkInt() >= 4) {

                this.imagePlayerCard.setContentDescription(viewModelTitleGetValue);
            }
            TextViewBindingAdapter.setText(this.textPlayerCardDate, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                BindingAdaptersKt.bindBackgroundColor(this.rootLayout, backgroundColor, null);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

                this.progressPlayerCardBuffering.setVisibility(bufferingVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                this.smackPlayerCard.setVisibility(smackVisibility);
        }
        // The fourth argument is the negated alternateStream value, so a null alternateStream
        // passes true.
        if ((dirtyFlags & 0x3120L) != 0) {

                ArtistBindingAdaptersKt.bindClickableArtists(this.textPlayerCardEpisode, viewModelArtistsGetValue, viewModelNavigationViewModel, viewModelAlternateStreamInverted);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.textPlayerCardFavoriteCount, likesText);
        }
        // The on-air visibility and the heading text were both computed under this same 0x3000
        // condition.
        if ((dirtyFlags & 0x3000L) != 0) {

                this.textPlayerCardOnAir.setVisibility(onAirVisibility);
            TextViewBindingAdapter.setText(this.textPlayerCardRecentlyPlayed, recentlyPlayedText);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.textPlayerCardTitle, viewModelCardTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches on the source id fixed in the constructor. Each case reads mViewModel at
        // click time and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                TimelineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClick();
                }
                break;
            }
            // Passes on the current value of smackTheTrackParameters. Nothing happens if the model
            // or that LiveData is null, but a null value held inside the LiveData is still passed
            // on.
            case 2: {
                // localize variables for thread safety
                TimelineViewModel viewModel = mViewModel;
                // viewModel.smackTheTrackParameters != null
                boolean viewModelSmackTheTrackParametersJavaLangObjectNull = false;
                HllService.SmackTheTrackParameters viewModelSmackTheTrackParametersGetValue = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                LiveData<HllService.SmackTheTrackParameters> viewModelSmackTheTrackParameters = null;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.smackTheTrackParameters
                    viewModelSmackTheTrackParameters = viewModel.getSmackTheTrackParameters();

                    // read viewModel.smackTheTrackParameters != null
                    viewModelSmackTheTrackParametersJavaLangObjectNull = (viewModelSmackTheTrackParameters) != (null);
                    if (viewModelSmackTheTrackParametersJavaLangObjectNull) {

                        // read viewModel.smackTheTrackParameters.getValue()
                        viewModelSmackTheTrackParametersGetValue = viewModelSmackTheTrackParameters.getValue();

                        viewModel.onSmackTheTrackClicked(viewModelSmackTheTrackParametersGetValue);
                    }
                }
                break;
            }
            // Id 3 is the date text view; it calls the same onInfoClick as the info button (id 5).
            case 3: {
                // localize variables for thread safety
                TimelineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onInfoClick();
                }
                break;
            }
            // Id 4 is the play button; the play-versus-pause choice is left to onPlayPauseClick,
            // while its selected state comes from the playing LiveData in executeBindings.
            case 4: {
                // localize variables for thread safety
                TimelineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlayPauseClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                TimelineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onInfoClick();
                }
                break;
            }
            // Id 6 is the favorite button; its selected state shown on screen is driven by the
            // isFavorite LiveData, not by this click.
            case 6: {
                // localize variables for thread safety
                TimelineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFavoriteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
