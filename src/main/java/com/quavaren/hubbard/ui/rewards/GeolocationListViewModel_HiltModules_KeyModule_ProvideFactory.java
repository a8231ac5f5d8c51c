/*
 * Provides GeolocationListViewModel's key string as a Dagger Factory: get calls the static
 * provide, which null-checks KeyModule.provide, and create always returns the one instance held in
 * InstanceHolder.
 */
package com.quavaren.hubbard.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeolocationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeolocationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(GeolocationListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create first loads this class; the JVM initializes it only once.
   */
  private static final class InstanceHolder {
    private static final GeolocationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeolocationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
