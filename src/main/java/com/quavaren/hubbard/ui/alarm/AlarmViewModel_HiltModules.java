/*
 * Registers AlarmViewModel with Dagger under one string key in two places: BindsModule puts the
 * injected instance into a String-keyed map of ViewModel, and KeyModule adds the same key to a set
 * of strings.
 */
package com.quavaren.hubbard.ui.alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlarmViewModel_HiltModules {
  private AlarmViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.alarm.AlarmViewModel")
    public abstract ViewModel binds(AlarmViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds so that each key in the set names an
      // existing map entry.
      return "com.quavaren.hubbard.ui.alarm.AlarmViewModel";
    }
  }
}
