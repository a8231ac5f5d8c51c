/*
 * Registers PostViewModel with Dagger in two ways: BindsModule adds it to a string-keyed map of
 * ViewModel bindings, and KeyModule adds the same key string to a set of strings.
 */
package com.quavaren.hubbard.ui.posts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostViewModel_HiltModules {
  private PostViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger fills this map entry by delegating to however PostViewModel
     * itself is provided.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.posts.PostViewModel")
    public abstract ViewModel binds(PostViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character, or the set entry and the
      // map key no longer line up.
      return "com.quavaren.hubbard.ui.posts.PostViewModel";
    }
  }
}
