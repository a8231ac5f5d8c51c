/*
 * Registers LivePollViewModel with Dagger by string key. BindsModule contributes the injected
 * instance to a map from String to ViewModel, and KeyModule contributes the same class-name string
 * to a set gathered with that map.
 */
package com.quavaren.hubbard.ui.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LivePollViewModel_HiltModules {
  private LivePollViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.feedback.LivePollViewModel")
    public abstract ViewModel binds(LivePollViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // If this string and the StringKey on binds drift apart, the key in the set would no longer
      // name any map entry.
      return "com.quavaren.hubbard.ui.feedback.LivePollViewModel";
    }
  }
}
