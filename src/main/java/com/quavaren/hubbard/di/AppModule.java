package com.quavaren.hubbard.di;

import com.quavaren.hubbard.data.UnsafeHubbardType;
import com.quavaren.hubbard.data.api.Drawer;
import com.quavaren.hubbard.data.hll.DailyTimesJsonAdapter;
import com.quavaren.hubbard.data.hll.PusherEventData;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Date;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app's own bindings.
 */
@Module
public final class AppModule {
  private AppModule() {}

  /**
   * Kotlin classes are read by their checked-in JsonAdapter where one exists, by reflection
   * otherwise.
   */
  @Provides
  @Singleton
  public static Moshi provideMoshi() {
    return new Moshi.Builder()
        .add(Drawer.Companion.jsonAdapterFactory())
        .add(PusherEventData.Companion.jsonAdapterFactory())
        .add(UnsafeHubbardType.Companion.jsonAdapterFactory())
        .add(DailyTimesJsonAdapter.INSTANCE)
        .add(Date.class, new Rfc3339DateJsonAdapter().nullSafe())
        .addLast(new KotlinJsonAdapterFactory())
        .build();
  }
}
