package com.quavaren.hubbard.media;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;

import com.quavaren.hubbard.HubbardApplication;
import com.quavaren.hubbard.di.AppComponent;

/**
 * Base of HubbardMediaBrowserService in the form Hilt gives an {@code @AndroidEntryPoint}
 * service: its {@code @Inject} fields are set from the app's component before
 * {@code super.onCreate()}.
 */
public abstract class Hilt_HubbardMediaBrowserService extends MediaBrowserServiceCompat {
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so the fields are set before the base service
    // starts.
    inject();
    super.onCreate();
  }

  protected void inject() {
    // The guard makes repeated calls a no-op after the first.
    if (!injected) {
      injected = true;
      // This requires the application to be a HubbardApplication and this object a
      // HubbardMediaBrowserService; anything else throws ClassCastException.
      AppComponent component = ((HubbardApplication) getApplication()).getComponent();
      HubbardMediaBrowserService service = (HubbardMediaBrowserService) this;
      service.analyticsManager = component.analyticsManager();
      service.playerManager = component.playerManager();
      service.podcastRepository = component.podcastRepository();
      service.appConfigRepository = component.appConfigRepository();
      service.downloadsPodcast = component.downloadsPodcast();
    }
  }
}
