package com.quavaren.hubbard.di;

import com.quavaren.hubbard.data.api.PodcastItem;
import com.quavaren.hubbard.manager.AnalyticsManager;
import com.quavaren.hubbard.manager.PlayerManager;
import com.quavaren.hubbard.repository.AppConfigRepository;
import com.quavaren.hubbard.repository.NowPlayingRepository;
import com.quavaren.hubbard.repository.PodcastRepository;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's dependency graph.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
  NowPlayingRepository nowPlayingRepository();

  PlayerManager playerManager();

  AnalyticsManager analyticsManager();

  PodcastRepository podcastRepository();

  AppConfigRepository appConfigRepository();

  @Named("downloadsPodcast")
  PodcastItem downloadsPodcast();
}
