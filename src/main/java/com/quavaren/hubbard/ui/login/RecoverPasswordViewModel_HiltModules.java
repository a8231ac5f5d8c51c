/*
 * Exposes the password-recovery view model to Dagger under its class name in two collections.
 * BindsModule maps that name to the injected RecoverPasswordViewModel as a ViewModel, and
 * KeyModule adds the same name to a set of strings.
 */
package com.quavaren.hubbard.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecoverPasswordViewModel_HiltModules {
  private RecoverPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.login.RecoverPasswordViewModel")
    public abstract ViewModel binds(RecoverPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above exactly.
      return "com.quavaren.hubbard.ui.login.RecoverPasswordViewModel";
    }
  }
}
