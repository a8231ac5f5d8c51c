/*
 * Declares the data-binding class for the social-links feedback row. It holds nine ImageButtons, a
 * divider View, a TextView and a bindable FeedbackViewModel variable. Its static inflate and bind
 * methods create instances for the item_feedback_social_links layout. The class is abstract, so a
 * concrete subclass must implement setItem; this class only stores the views its constructor
 * receives.
 */
package com.quavaren.hubbard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedbackSocialLinksBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialFacebook;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialInstagram;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialPinterest;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialSnapchat;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialThreads;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialTiktok;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialTwitch;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialTwitter;
    @NonNull
    public final android.widget.ImageButton buttonMenuSocialYoutube;
    @NonNull
    public final android.view.View dividerFeedbackItem;
    @NonNull
    public final TextView textFeedbackSocialLinks;
    // variables
    @Bindable
    @Nullable
    protected com.quavaren.hubbard.ui.feedback.FeedbackViewModel mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; each view
     * argument is stored as given.
     */
    protected ItemFeedbackSocialLinksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton buttonMenuSocialFacebook, android.widget.ImageButton buttonMenuSocialInstagram
        , android.widget.ImageButton buttonMenuSocialPinterest, android.widget.ImageButton buttonMenuSocialSnapchat
        , android.widget.ImageButton buttonMenuSocialThreads, android.widget.ImageButton buttonMenuSocialTiktok
        , android.widget.ImageButton buttonMenuSocialTwitch, android.widget.ImageButton buttonMenuSocialTwitter
        , android.widget.ImageButton buttonMenuSocialYoutube, android.view.View dividerFeedbackItem
        , TextView textFeedbackSocialLinks
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonMenuSocialFacebook = buttonMenuSocialFacebook;
        this.buttonMenuSocialInstagram = buttonMenuSocialInstagram;
        this.buttonMenuSocialPinterest = buttonMenuSocialPinterest;
        this.buttonMenuSocialSnapchat = buttonMenuSocialSnapchat;
        this.buttonMenuSocialThreads = buttonMenuSocialThreads;
        this.buttonMenuSocialTiktok = buttonMenuSocialTiktok;
        this.buttonMenuSocialTwitch = buttonMenuSocialTwitch;
        this.buttonMenuSocialTwitter = buttonMenuSocialTwitter;
        this.buttonMenuSocialYoutube = buttonMenuSocialYoutube;
        this.dividerFeedbackItem = dividerFeedbackItem;
        this.textFeedbackSocialLinks = textFeedbackSocialLinks;
    }
    /**
     * Implementations decide how the view model reaches the views; the field below is what getItem
     * returns.
     */
    public abstract void setItem(@Nullable com.quavaren.hubbard.ui.feedback.FeedbackViewModel Item);
    /**
     * Returns null until a view model has been stored in mItem.
     */
    @Nullable
    public com.quavaren.hubbard.ui.feedback.FeedbackViewModel getItem() {
        return mItem;
    }
    @NonNull
    public static ItemFeedbackSocialLinksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFeedbackSocialLinksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout id maps to this binding type; attachToRoot adds the
        // new tree to root when true.
        return (ItemFeedbackSocialLinksBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quavaren.hubbard.R.layout.item_feedback_social_links, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFeedbackSocialLinksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, for callers that attach the view themselves.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFeedbackSocialLinksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the layout's root has no parent to resolve its layout
        // parameters against.
        return (ItemFeedbackSocialLinksBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quavaren.hubbard.R.layout.item_feedback_social_links, null, false, bindingComponent);
    }
    public static ItemFeedbackSocialLinksBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFeedbackSocialLinksBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id is passed so the view is bound as item_feedback_social_links; the result
        // is cast to this type.
        return (ItemFeedbackSocialLinksBinding)bind(bindingComponent, view, com.quavaren.hubbard.R.layout.item_feedback_social_links);
    }
}
