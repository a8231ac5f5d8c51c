/*
 * Adds the login view model to Dagger multibindings under its class name. The binds method puts
 * LoginViewModel into a ViewModel map keyed by that name, and KeyModule contributes the identical
 * name to a string set.
 */
package com.quavaren.hubbard.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    /**
     * provide is static, so no KeyModule instance is ever needed, and the private constructor
     * blocks creating one.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the map key above; changing one without the other leaves the two collections
      // naming different classes.
      return "com.quavaren.hubbard.ui.login.LoginViewModel";
    }
  }
}
