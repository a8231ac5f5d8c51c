/*
 * Wraps KeyModule.provide for the small player view model as a Dagger Factory of String. get
 * delegates to the static provide, which checks for null, and create returns a single shared
 * instance.
 */
package com.quavaren.hubbard.ui.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmallPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SmallPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null, so the factory never returns null.
    return Preconditions.checkNotNullFromProvides(SmallPlayerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on the first create call; class initialisation guarantees one instance.
     */
    private static final SmallPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmallPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
