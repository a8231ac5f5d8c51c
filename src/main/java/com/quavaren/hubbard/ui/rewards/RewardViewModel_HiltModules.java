/*
 * Registers RewardViewModel with Dagger: BindsModule adds it to a string-keyed map of ViewModel
 * bindings, and KeyModule adds the same key to a set of strings.
 */
package com.quavaren.hubbard.ui.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardViewModel_HiltModules {
  private RewardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body needed; Dagger delegates this map entry to RewardViewModel's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.rewards.RewardViewModel")
    public abstract ViewModel binds(RewardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the BindsModule key exactly; change both together.
      return "com.quavaren.hubbard.ui.rewards.RewardViewModel";
    }
  }
}
