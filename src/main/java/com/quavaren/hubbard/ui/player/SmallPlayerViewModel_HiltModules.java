/*
 * Registers the small player view model with Dagger under its class name. BindsModule maps the
 * name to the injected SmallPlayerViewModel as a ViewModel, and KeyModule adds the same name to a
 * set of strings.
 */
package com.quavaren.hubbard.ui.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SmallPlayerViewModel_HiltModules {
  private SmallPlayerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.player.SmallPlayerViewModel")
    public abstract ViewModel binds(SmallPlayerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    /**
     * provide is static, so the module never needs an instance.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly.
      return "com.quavaren.hubbard.ui.player.SmallPlayerViewModel";
    }
  }
}
