/*
 * Registers the podcasts list view model with Dagger by class name. BindsModule places the
 * injected PodcastsViewModel in a string-keyed ViewModel map, and KeyModule places the same name
 * in a string set.
 */
package com.quavaren.hubbard.ui.podcasts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PodcastsViewModel_HiltModules {
  private PodcastsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The class is abstract and its constructor private, so no instance exists; only the binds
     * declaration matters.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.podcasts.PodcastsViewModel")
    public abstract ViewModel binds(PodcastsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the map key above character for character.
      return "com.quavaren.hubbard.ui.podcasts.PodcastsViewModel";
    }
  }
}
