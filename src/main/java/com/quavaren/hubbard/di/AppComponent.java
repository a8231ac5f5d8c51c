/*
 * Declares the app-wide Dagger component. AppModule supplies resources, networking, JSON and
 * shared singletons, and each view model adds a BindsModule and a KeyModule pair listed in the
 * annotation. The accessors below are entry points for code that is not constructor-injected; the
 * media browser service base fills its fields through them. @Singleton bindings exist once per
 * component instance and are created on first request, while unscoped ones build a new object on
 * every call. AppModule has no no-argument constructor, so building the component needs an
 * AppModule instance.
 */
package com.quavaren.hubbard.di;

import com.quavaren.hubbard.data.api.PodcastItem;
import com.quavaren.hubbard.manager.AnalyticsManager;
import com.quavaren.hubbard.manager.PlayerManager;
import com.quavaren.hubbard.repository.AppConfigRepository;
import com.quavaren.hubbard.repository.NowPlayingRepository;
import com.quavaren.hubbard.repository.PodcastRepository;

import com.quavaren.hubbard.ui.alarm.AlarmViewModel_HiltModules;
import com.quavaren.hubbard.ui.artist.ArtistViewModel_HiltModules;
import com.quavaren.hubbard.ui.feedback.FeedbackFormViewModel_HiltModules;
import com.quavaren.hubbard.ui.feedback.FeedbackViewModel_HiltModules;
import com.quavaren.hubbard.ui.feedback.LivePollViewModel_HiltModules;
import com.quavaren.hubbard.ui.feedback.PollResultViewModel_HiltModules;
import com.quavaren.hubbard.ui.feedback.PollsViewModel_HiltModules;
import com.quavaren.hubbard.ui.help.HelpViewModel_HiltModules;
import com.quavaren.hubbard.ui.home.HomeViewModel_HiltModules;
import com.quavaren.hubbard.ui.login.LoginViewModel_HiltModules;
import com.quavaren.hubbard.ui.login.RecoverPasswordViewModel_HiltModules;
import com.quavaren.hubbard.ui.menu.MenuViewModel_HiltModules;
import com.quavaren.hubbard.ui.notifications.NotificationsViewModel_HiltModules;
import com.quavaren.hubbard.ui.player.SmallPlayerViewModel_HiltModules;
import com.quavaren.hubbard.ui.podcasts.EpisodesViewModel_HiltModules;
import com.quavaren.hubbard.ui.podcasts.PodcastCardViewModel_HiltModules;
import com.quavaren.hubbard.ui.podcasts.PodcastsViewModel_HiltModules;
import com.quavaren.hubbard.ui.posts.PostViewModel_HiltModules;
import com.quavaren.hubbard.ui.posts.PostsViewModel_HiltModules;
import com.quavaren.hubbard.ui.profile.EditProfileViewModel_HiltModules;
import com.quavaren.hubbard.ui.profile.ProfileViewModel_HiltModules;
import com.quavaren.hubbard.ui.profile.ResetPasswordViewModel_HiltModules;
import com.quavaren.hubbard.ui.register.RegisterViewModel_HiltModules;
import com.quavaren.hubbard.ui.rewards.AptivadaViewModel_HiltModules;
import com.quavaren.hubbard.ui.rewards.ContestViewModel_HiltModules;
import com.quavaren.hubbard.ui.rewards.GeolocationListViewModel_HiltModules;
import com.quavaren.hubbard.ui.rewards.RewardViewModel_HiltModules;
import com.quavaren.hubbard.ui.rewards.RewardsViewModel_HiltModules;
import com.quavaren.hubbard.ui.timeline.TimelineViewModel_HiltModules;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Component;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The app's dependency graph.
 */
@Singleton
@Component(modules = {
    AppModule.class,
    AlarmViewModel_HiltModules.BindsModule.class,
    AlarmViewModel_HiltModules.KeyModule.class,
    ArtistViewModel_HiltModules.BindsModule.class,
    ArtistViewModel_HiltModules.KeyModule.class,
    FeedbackFormViewModel_HiltModules.BindsModule.class,
    FeedbackFormViewModel_HiltModules.KeyModule.class,
    FeedbackViewModel_HiltModules.BindsModule.class,
    FeedbackViewModel_HiltModules.KeyModule.class,
    LivePollViewModel_HiltModules.BindsModule.class,
    LivePollViewModel_HiltModules.KeyModule.class,
    PollResultViewModel_HiltModules.BindsModule.class,
    PollResultViewModel_HiltModules.KeyModule.class,
    PollsViewModel_HiltModules.BindsModule.class,
    PollsViewModel_HiltModules.KeyModule.class,
    HelpViewModel_HiltModules.BindsModule.class,
    HelpViewModel_HiltModules.KeyModule.class,
    HomeViewModel_HiltModules.BindsModule.class,
    HomeViewModel_HiltModules.KeyModule.class,
    LoginViewModel_HiltModules.BindsModule.class,
    LoginViewModel_HiltModules.KeyModule.class,
    RecoverPasswordViewModel_HiltModules.BindsModule.class,
    RecoverPasswordViewModel_HiltModules.KeyModule.class,
    MenuViewModel_HiltModules.BindsModule.class,
    MenuViewModel_HiltModules.KeyModule.class,
    NotificationsViewModel_HiltModules.BindsModule.class,
    NotificationsViewModel_HiltModules.KeyModule.class,
    SmallPlayerViewModel_HiltModules.BindsModule.class,
    SmallPlayerViewModel_HiltModules.KeyModule.class,
    EpisodesViewModel_HiltModules.BindsModule.class,
    EpisodesViewModel_HiltModules.KeyModule.class,
    PodcastCardViewModel_HiltModules.BindsModule.class,
    PodcastCardViewModel_HiltModules.KeyModule.class,
    PodcastsViewModel_HiltModules.BindsModule.class,
    PodcastsViewModel_HiltModules.KeyModule.class,
    PostViewModel_HiltModules.BindsModule.class,
    PostViewModel_HiltModules.KeyModule.class,
    PostsViewModel_HiltModules.BindsModule.class,
    PostsViewModel_HiltModules.KeyModule.class,
    EditProfileViewModel_HiltModules.BindsModule.class,
    EditProfileViewModel_HiltModules.KeyModule.class,
    ProfileViewModel_HiltModules.BindsModule.class,
    ProfileViewModel_HiltModules.KeyModule.class,
    ResetPasswordViewModel_HiltModules.BindsModule.class,
    ResetPasswordViewModel_HiltModules.KeyModule.class,
    RegisterViewModel_HiltModules.BindsModule.class,
    RegisterViewModel_HiltModules.KeyModule.class,
    AptivadaViewModel_HiltModules.BindsModule.class,
    AptivadaViewModel_HiltModules.KeyModule.class,
    ContestViewModel_HiltModules.BindsModule.class,
    ContestViewModel_HiltModules.KeyModule.class,
    GeolocationListViewModel_HiltModules.BindsModule.class,
    GeolocationListViewModel_HiltModules.KeyModule.class,
    RewardViewModel_HiltModules.BindsModule.class,
    RewardViewModel_HiltModules.KeyModule.class,
    RewardsViewModel_HiltModules.BindsModule.class,
    RewardsViewModel_HiltModules.KeyModule.class,
    TimelineViewModel_HiltModules.BindsModule.class,
    TimelineViewModel_HiltModules.KeyModule.class,
})
public interface AppComponent {
  NowPlayingRepository nowPlayingRepository();

  // The media browser service base reads this, together with analyticsManager, podcastRepository,
  // appConfigRepository and downloadsPodcast, to fill its fields.
  PlayerManager playerManager();

  // AnalyticsManager is @Singleton, so every caller of this accessor gets the same recorder.
  AnalyticsManager analyticsManager();

  PodcastRepository podcastRepository();

  // AppConfigRepository is @Singleton and its constructor launches both API loads. The first
  // request for it, here or through injection, starts those network calls.
  AppConfigRepository appConfigRepository();

  // The provider is unscoped, so each call builds a new PodcastItem with id -1 rather than
  // returning a shared object.
  @Named("downloadsPodcast")
  PodcastItem downloadsPodcast();

  // The provider is @Singleton, so every caller shares one MutableStateFlow that starts at null. A
  // Runnable set through one reference is what the other holders read.
  @Named("samsungDismissRunnable")
  MutableStateFlow<Runnable> samsungDismissRunnable();

  // ViewModelFactory carries no scope, so each call builds a new factory over the class-name map
  // of providers in this graph. A view model class missing from that map makes create throw
  // IllegalArgumentException. Created view models are kept by ViewModelProvider, not by the
  // factory.
  ViewModelFactory viewModelFactory();

  /**
   * The class names of the registered view models.
   */
  Set<String> viewModelKeys();
}
