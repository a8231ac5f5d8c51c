/*
 * Registers ContestViewModel with Dagger: BindsModule maps a string key to it among the ViewModel
 * bindings, and KeyModule contributes that same key to a set of strings.
 */
package com.quavaren.hubbard.ui.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContestViewModel_HiltModules {
  private ContestViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body; Dagger fills this map entry from ContestViewModel's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.rewards.ContestViewModel")
    public abstract ViewModel binds(ContestViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without instantiating KeyModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the BindsModule key character for character.
      return "com.quavaren.hubbard.ui.rewards.ContestViewModel";
    }
  }
}
