/*
 * Supplies the bindings that need the application context or a library builder: the shared Moshi,
 * the Retrofit HllService built on it, socket options, a supervisor coroutine scope on the main
 * thread, and values read from resources. Moshi and HllService are @Singleton, so every repository
 * parses with the same adapters. The string and PodcastItem providers are unscoped and run again
 * for each injection.
 */
package com.quavaren.hubbard.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pusher.client.PusherOptions;
import com.quavaren.hubbard.R;
import com.quavaren.hubbard.data.UnsafeHubbardType;
import com.quavaren.hubbard.data.api.Drawer;
import com.quavaren.hubbard.data.api.PodcastItem;
import com.quavaren.hubbard.data.api.RenderedString;
import com.quavaren.hubbard.data.hll.DailyTimesJsonAdapter;
import com.quavaren.hubbard.data.hll.PusherEventData;
import com.quavaren.hubbard.data.hll.Reward;
import com.quavaren.hubbard.services.HllService;
import com.quavaren.hubbard.services.NetworkResponseCallAdapterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The app's own bindings; settings come from the resources.
 */
@Module
public final class AppModule {
  private final Context context;

  public AppModule(Context context) {
    // Keeping the application context means the module and the singletons it feeds hold no
    // Activity.
    this.context = context.getApplicationContext();
  }

  /**
   * Not static because it reads the instance field; every other provider here is static.
   */
  @Provides
  @ApplicationContext
  Context provideContext() {
    return context;
  }

  /**
   * Kotlin classes are read by their JsonAdapter class where one exists, by reflection
   * otherwise. A reward type the app does not know reads as UNKNOWN.
   */
  @Provides
  @Singleton
  public static Moshi provideMoshi() {
    // Factories added with add are asked in order before the one added with addLast. The
    // reflective KotlinJsonAdapterFactory thus only handles types nothing earlier claims. nullSafe
    // lets a JSON null read and write as a null Date or RewardType instead of failing.
    return new Moshi.Builder()
        .add(Drawer.Companion.jsonAdapterFactory())
        .add(PusherEventData.Companion.jsonAdapterFactory())
        .add(UnsafeHubbardType.Companion.jsonAdapterFactory())
        .add(DailyTimesJsonAdapter.INSTANCE)
        .add(Date.class, new Rfc3339DateJsonAdapter().nullSafe())
        .add(Reward.RewardType.class, EnumJsonAdapter.create(Reward.RewardType.class).withUnknownFallback(Reward.RewardType.UNKNOWN).nullSafe())
        .addLast(new KotlinJsonAdapterFactory())
        .build();
  }

  @Provides
  @Singleton
  static HllService provideHllService(@ApplicationContext Context context, Moshi moshi) {
    // Retrofit rejects a base URL whose path does not end in a slash, so the hll_api_base_url
    // resource must keep one. Bodies are converted with the shared Moshi above.
    return new Retrofit.Builder()
        .baseUrl(context.getString(R.string.hll_api_base_url))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(new NetworkResponseCallAdapterFactory())
        .build()
        .create(HllService.class);
  }

  @Provides
  static PusherOptions providePusherOptions(@ApplicationContext Context context) {
    // Unscoped, so each injection gets fresh options built from the host and port resources.
    return new PusherOptions()
        .setHost(context.getString(R.string.pusher_host))
        .setWsPort(context.getResources().getInteger(R.integer.pusher_port))
        .setUseTLS(false);
  }

  @Provides
  @Singleton
  @Named("ApplicationScope")
  static CoroutineScope provideApplicationScope() {
    // The SupervisorJob keeps one failed child from cancelling the scope and its siblings.
    // Dispatchers.Main starts launched work on the main thread.
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
  }

  @Provides
  @Named("playerCardTitle")
  static String providePlayerCardTitle(@ApplicationContext Context context) {
    return context.getString(R.string.player_card_title);
  }

  /**
   * One slot shared by the timeline and the popup that runs it.
   */
  @Provides
  @Singleton
  @Named("samsungDismissRunnable")
  static MutableStateFlow<Runnable> provideSamsungDismissRunnable() {
    // Holds null until a Runnable is set. StateFlow skips a value equal to the current one, so
    // setting the same Runnable twice emits once.
    return StateFlowKt.MutableStateFlow(null);
  }

  /**
   * The pseudo-podcast of the downloaded episodes; its id is -1.
   */
  @Provides
  @Named("downloadsPodcast")
  static PodcastItem provideDownloadsPodcast(@ApplicationContext Context context) {
    String icon = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/drawable/ic_launcher";
    return new PodcastItem(-1, new RenderedString(context.getString(R.string.downloads_title)), new PodcastItem.Meta(icon));
  }

  @Provides
  @Named("fullAppVersionString")
  static String provideFullAppVersionString(@ApplicationContext Context context) {
    try {
      // Flags 0 requests no extra sections; only versionName and versionCode are read.
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // The format receives three arguments in this order: app name, versionName, versionCode.
      return context.getString(R.string.full_app_version_format, context.getString(R.string.app_name), info.versionName, info.versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      // Dagger provider methods may not throw checked exceptions, so the checked
      // NameNotFoundException is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }

  @Provides
  @Named("helpEmailFormat")
  static String provideHelpEmailFormat(@ApplicationContext Context context) {
    // Returned as stored; no format arguments are applied here.
    return context.getString(R.string.help_email);
  }
}
