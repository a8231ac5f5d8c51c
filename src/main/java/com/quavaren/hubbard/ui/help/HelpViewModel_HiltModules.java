/*
 * Registers HelpViewModel with Dagger using its class-name string. BindsModule adds the injected
 * instance to a String-keyed ViewModel map, and KeyModule adds the matching key to a set of
 * strings.
 */
package com.quavaren.hubbard.ui.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.help.HelpViewModel")
    public abstract ViewModel binds(HelpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds, since each set entry is expected to correspond
      // to a map key.
      return "com.quavaren.hubbard.ui.help.HelpViewModel";
    }
  }
}
