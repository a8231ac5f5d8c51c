/*
 * Registers ResetPasswordViewModel with Dagger in two parts: BindsModule maps a string key to it
 * as a ViewModel, and KeyModule adds that same key to a set of strings.
 */
package com.quavaren.hubbard.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body needed; Dagger delegates this map entry to the binding for ResetPasswordViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.profile.ResetPasswordViewModel")
    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger needs no KeyModule instance, which the private constructor rules out
     * anyway.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the @StringKey in BindsModule.
      return "com.quavaren.hubbard.ui.profile.ResetPasswordViewModel";
    }
  }
}
