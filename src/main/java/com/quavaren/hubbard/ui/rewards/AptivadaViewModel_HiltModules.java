/*
 * Registers AptivadaViewModel with Dagger: BindsModule adds it under a string key to a map of
 * ViewModel bindings, and KeyModule adds the matching key to a set of strings.
 */
package com.quavaren.hubbard.ui.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AptivadaViewModel_HiltModules {
  private AptivadaViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding; Dagger delegates this entry to the binding for AptivadaViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.rewards.AptivadaViewModel")
    public abstract ViewModel binds(AptivadaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep identical to the @StringKey in BindsModule when renaming or moving the class.
      return "com.quavaren.hubbard.ui.rewards.AptivadaViewModel";
    }
  }
}
