/*
 * Registers RewardsViewModel with Dagger: BindsModule maps a string key to it as a ViewModel, and
 * KeyModule contributes the identical key to a set of strings.
 */
package com.quavaren.hubbard.ui.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardsViewModel_HiltModules {
  private RewardsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; Dagger fills this entry from RewardsViewModel's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.rewards.RewardsViewModel")
    public abstract ViewModel binds(RewardsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger calls it without an instance of KeyModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule character for character.
      return "com.quavaren.hubbard.ui.rewards.RewardsViewModel";
    }
  }
}
