/*
 * Adds the podcast card view model to Dagger's multibindings under its class name. The binds
 * method maps that name to the injected PodcastCardViewModel as a ViewModel, and KeyModule
 * contributes the identical name to a set of strings.
 */
package com.quavaren.hubbard.ui.podcasts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PodcastCardViewModel_HiltModules {
  private PodcastCardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.podcasts.PodcastCardViewModel")
    public abstract ViewModel binds(PodcastCardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds; change both together.
      return "com.quavaren.hubbard.ui.podcasts.PodcastCardViewModel";
    }
  }
}
