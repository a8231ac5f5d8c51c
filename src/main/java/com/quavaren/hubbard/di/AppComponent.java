package com.quavaren.hubbard.di;

import com.quavaren.hubbard.manager.PlayerManager;
import com.quavaren.hubbard.repository.NowPlayingRepository;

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
}
