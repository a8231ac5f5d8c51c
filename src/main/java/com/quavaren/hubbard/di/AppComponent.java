package com.quavaren.hubbard.di;

import com.quavaren.hubbard.data.api.PodcastItem;
import com.quavaren.hubbard.manager.AnalyticsManager;
import com.quavaren.hubbard.manager.PlayerManager;
import com.quavaren.hubbard.repository.AppConfigRepository;
import com.quavaren.hubbard.repository.NowPlayingRepository;
import com.quavaren.hubbard.repository.PodcastRepository;

import com.quavaren.hubbard.ui.feedback.FeedbackViewModel_HiltModules;
import com.quavaren.hubbard.ui.help.HelpViewModel_HiltModules;
import com.quavaren.hubbard.ui.home.HomeViewModel_HiltModules;
import com.quavaren.hubbard.ui.notifications.NotificationsViewModel_HiltModules;
import com.quavaren.hubbard.ui.register.RegisterViewModel_HiltModules;
import com.quavaren.hubbard.ui.rewards.RewardViewModel_HiltModules;
import com.quavaren.hubbard.ui.timeline.TimelineViewModel_HiltModules;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's dependency graph.
 */
@Singleton
@Component(modules = {
    AppModule.class,
    FeedbackViewModel_HiltModules.BindsModule.class,
    FeedbackViewModel_HiltModules.KeyModule.class,
    HelpViewModel_HiltModules.BindsModule.class,
    HelpViewModel_HiltModules.KeyModule.class,
    HomeViewModel_HiltModules.BindsModule.class,
    HomeViewModel_HiltModules.KeyModule.class,
    NotificationsViewModel_HiltModules.BindsModule.class,
    NotificationsViewModel_HiltModules.KeyModule.class,
    RegisterViewModel_HiltModules.BindsModule.class,
    RegisterViewModel_HiltModules.KeyModule.class,
    RewardViewModel_HiltModules.BindsModule.class,
    RewardViewModel_HiltModules.KeyModule.class,
    TimelineViewModel_HiltModules.BindsModule.class,
    TimelineViewModel_HiltModules.KeyModule.class,
})
public interface AppComponent {
  NowPlayingRepository nowPlayingRepository();

  PlayerManager playerManager();

  AnalyticsManager analyticsManager();

  PodcastRepository podcastRepository();

  AppConfigRepository appConfigRepository();

  @Named("downloadsPodcast")
  PodcastItem downloadsPodcast();

  ViewModelFactory viewModelFactory();

  /**
   * The class names of the registered view models.
   */
  Set<String> viewModelKeys();
}
