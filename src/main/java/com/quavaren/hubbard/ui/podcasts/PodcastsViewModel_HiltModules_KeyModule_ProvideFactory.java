/*
 * Exposes the podcasts view model's key string as a Dagger Factory of String. get and the static
 * provide both call KeyModule.provide through a null check, and create returns a single shared
 * factory.
 */
package com.quavaren.hubbard.ui.podcasts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the provided value is null.
    return Preconditions.checkNotNullFromProvides(PodcastsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Constructed once, when create first loads the holder class.
     */
    private static final PodcastsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
