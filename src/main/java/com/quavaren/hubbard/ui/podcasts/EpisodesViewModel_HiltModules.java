/*
 * Registers the episodes view model with Dagger by its fully qualified class name. BindsModule
 * adds the injected EpisodesViewModel to a string-keyed ViewModel map, and KeyModule adds the same
 * name to a string set.
 */
package com.quavaren.hubbard.ui.podcasts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpisodesViewModel_HiltModules {
  private EpisodesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * Abstract with a private constructor, so nothing can instantiate this module.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.podcasts.EpisodesViewModel")
    public abstract ViewModel binds(EpisodesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above, so that set and map agree.
      return "com.quavaren.hubbard.ui.podcasts.EpisodesViewModel";
    }
  }
}
