/*
 * Registers the home view model with Dagger by its fully qualified class name. BindsModule adds
 * the injected HomeViewModel to a string-keyed ViewModel map, and KeyModule adds the same name to
 * a string set.
 */
package com.quavaren.hubbard.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey on binds, so that the set entry and the
      // map key name the same view model.
      return "com.quavaren.hubbard.ui.home.HomeViewModel";
    }
  }
}
