/*
 * Declares two Dagger modules for TimelineViewModel. BindsModule puts the view model into the
 * ViewModel map under its fully qualified class name. KeyModule adds that same name to a set of
 * strings. The private constructors stop anything from instantiating these holders.
 */
package com.quavaren.hubbard.ui.timeline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimelineViewModel_HiltModules {
  private TimelineViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.timeline.TimelineViewModel")
    public abstract ViewModel binds(TimelineViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is identical to the @StringKey above, so the set entry and the map key name
      // the same class.
      return "com.quavaren.hubbard.ui.timeline.TimelineViewModel";
    }
  }
}
