/*
 * Supplies the PostsViewModel key string as a Dagger Factory: get and the static provide both call
 * KeyModule.provide, and create returns one shared instance.
 */
package com.quavaren.hubbard.ui.posts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PostsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(PostsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final PostsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
