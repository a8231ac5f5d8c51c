/*
 * Registers the menu view model with Dagger under its fully qualified class name. BindsModule
 * places the injected MenuViewModel in a string-keyed ViewModel map, and KeyModule places the same
 * name in a string set.
 */
package com.quavaren.hubbard.ui.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The class is abstract and its constructor private, so no BindsModule instance can be made;
     * Dagger reads its binds declaration.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.menu.MenuViewModel")
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds; both entries must name the same view model.
      return "com.quavaren.hubbard.ui.menu.MenuViewModel";
    }
  }
}
