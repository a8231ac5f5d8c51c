/*
 * Exposes AptivadaViewModel's key string as a Dagger Factory: get calls the static provide, which
 * null-checks KeyModule.provide, and create hands out one shared instance.
 */
package com.quavaren.hubbard.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AptivadaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AptivadaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws a NullPointerException if the provided value is null.
    return Preconditions.checkNotNullFromProvides(AptivadaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created on the first create call, thread-safely through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final AptivadaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AptivadaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
