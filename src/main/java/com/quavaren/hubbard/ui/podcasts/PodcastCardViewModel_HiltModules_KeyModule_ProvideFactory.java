/*
 * Provides the podcast card view model's key string through Dagger's Factory interface. get
 * delegates to the static provide, which null-checks KeyModule.provide, and create hands out one
 * shared instance.
 */
package com.quavaren.hubbard.ui.podcasts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PodcastCardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The lazy holder builds the factory on first use of create, exactly once per class loader.
     */
    private static final PodcastCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
