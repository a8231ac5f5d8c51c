/*
 * Adds the notifications view model to Dagger's multibindings by class name. The binds method maps
 * that name to the injected NotificationsViewModel as a ViewModel, and KeyModule contributes the
 * matching name to a string set.
 */
package com.quavaren.hubbard.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter type decides which binding is reused; the return type ViewModel is what the
     * map stores.
     */
    @Binds
    @IntoMap
    @StringKey("com.quavaren.hubbard.ui.notifications.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string identical to the map key above.
      return "com.quavaren.hubbard.ui.notifications.NotificationsViewModel";
    }
  }
}
