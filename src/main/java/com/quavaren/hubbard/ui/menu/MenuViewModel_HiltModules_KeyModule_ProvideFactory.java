/*
 * get forwards to provide, which reads the key from MenuViewModel_HiltModules.KeyModule.provide().
 * checkNotNullFromProvides throws if that key is null.
 */
package com.quavaren.hubbard.ui.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for MenuViewModel's key string; one shared instance serves every caller.
 */
public final class MenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MenuViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this holder on the first create builds the one INSTANCE, guarded by the JVM's class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final MenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
