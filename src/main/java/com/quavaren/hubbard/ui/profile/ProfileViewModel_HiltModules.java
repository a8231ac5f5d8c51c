/*
 * Contributes ProfileViewModel to Dagger multibindings: BindsModule puts it into a string-keyed
 * ViewModel map, and KeyModule puts the identical key into a set of strings.
 */
package com.quavaren.hubbard.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding; the parameter type decides which instance Dagger places under this key.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the BindsModule key, or the set entry and the map key no longer
      // correspond.
      return "com.quavaren.hubbard.ui.profile.ProfileViewModel";
    }
  }
}
