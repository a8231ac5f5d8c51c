/*
 * Binds RegisterViewModel into Dagger multibindings: BindsModule places it in a string-keyed map
 * of ViewModels, and KeyModule places the same key string into a set of strings.
 */
package com.quavaren.hubbard.ui.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; Dagger fills this entry from RegisterViewModel's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.register.RegisterViewModel")
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the map key above exactly; if either changes alone, the set entry and the map
      // key no longer line up.
      return "com.quavaren.hubbard.ui.register.RegisterViewModel";
    }
  }
}
