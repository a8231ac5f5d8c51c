package com.quavaren.hubbard;

import android.app.Application;

import com.quavaren.hubbard.di.AppComponent;
import com.quavaren.hubbard.di.AppModule;
import com.quavaren.hubbard.di.DaggerAppComponent;

/**
 * Builds the app's one Dagger component.
 */
public class HubbardApplication extends Application {
  private AppComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
  }

  public AppComponent getComponent() {
    return component;
  }
}
