/*
 * Serves ContestViewModel's key string as a Dagger Factory: get delegates to the static provide,
 * which null-checks KeyModule.provide, and create returns a single shared instance.
 */
package com.quavaren.hubbard.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ContestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built lazily on the first create call; class initialization makes it
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ContestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
