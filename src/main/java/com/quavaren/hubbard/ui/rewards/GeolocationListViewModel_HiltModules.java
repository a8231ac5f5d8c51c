/*
 * Registers GeolocationListViewModel with Dagger in two parts: BindsModule places it in a
 * string-keyed ViewModel map, and KeyModule adds the same key string to a set of strings.
 */
package com.quavaren.hubbard.ui.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeolocationListViewModel_HiltModules {
  private GeolocationListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding; the parameter type tells Dagger which instance goes under this key.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.rewards.GeolocationListViewModel")
    public abstract ViewModel binds(GeolocationListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so no KeyModule instance is needed; its constructor is private.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the @StringKey above, or the set entry and the map key no longer correspond.
      return "com.quavaren.hubbard.ui.rewards.GeolocationListViewModel";
    }
  }
}
