/*
 * Supplies RewardsViewModel's key string. get and provide return the value of KeyModule.provide,
 * which is checked non-null and throws otherwise. create always gives back the single instance
 * that InstanceHolder creates lazily.
 */
package com.quavaren.hubbard.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for RewardsViewModel's key string; one shared instance serves every caller.
 */
public final class RewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RewardsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is made once, when create first touches this holder.
   */
  private static final class InstanceHolder {
    private static final RewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
