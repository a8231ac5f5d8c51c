/*
 * Creates the Dagger AppComponent in onCreate, with an AppModule that holds this application, and
 * hands it out through getComponent. It also supplies the media library's logger, which writes
 * each message to the debug log under the tag "Media".
 */
package com.quavaren.hubbard;

import android.app.Application;
import android.util.Log;

import com.quavaren.hubbard.di.AppComponent;
import com.quavaren.hubbard.di.AppModule;
import com.quavaren.hubbard.di.DaggerAppComponent;
import com.quavaren.media.companion.MediaFeatureProvider;
import com.quavaren.media.companion.MediaLogger;

/**
 * Builds the app's one Dagger component, and hands the media service its logger.
 */
public class HubbardApplication extends Application implements MediaFeatureProvider {
  private AppComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    // Built after super.onCreate. getComponent returns null until this line has run.
    component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
  }

  public AppComponent getComponent() {
    return component;
  }

  @Override
  public MediaLogger provideMediaLogger() {
    return message -> Log.d("Media", message);
  }
}
