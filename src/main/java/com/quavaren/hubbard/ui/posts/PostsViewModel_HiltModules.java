/*
 * Makes PostsViewModel available through Dagger multibindings: the abstract BindsModule maps a
 * string key to it as a ViewModel, while KeyModule contributes that same key to a set of strings.
 */
package com.quavaren.hubbard.ui.posts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostsViewModel_HiltModules {
  private PostsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.posts.PostsViewModel")
    public abstract ViewModel binds(PostsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without an instance of KeyModule, whose constructor is
     * private.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the BindsModule key when renaming or moving the class.
      return "com.quavaren.hubbard.ui.posts.PostsViewModel";
    }
  }
}
