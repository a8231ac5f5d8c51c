/*
 * Registers EditProfileViewModel with Dagger: BindsModule adds it to a map of ViewModel bindings
 * under a string key, and KeyModule adds that same string to a set of strings.
 */
package com.quavaren.hubbard.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileViewModel_HiltModules {
  /**
   * Private, so the outer class cannot be instantiated from outside; it only groups the two
   * modules.
   */
  private EditProfileViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger resolves the map entry through EditProfileViewModel's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.profile.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above; change both together.
      return "com.quavaren.hubbard.ui.profile.EditProfileViewModel";
    }
  }
}
