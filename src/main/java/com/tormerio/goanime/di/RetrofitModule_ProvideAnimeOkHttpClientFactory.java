/*
 * Exposes RetrofitModule.provideAnimeOkHttpClient as a Dagger Factory that depends on an
 * application Context. get() fetches the Context from its provider and passes it to the module
 * method. A null result is rejected before it reaches a caller.
 */
package com.tormerio.goanime.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideAnimeOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> appContextProvider;

  public RetrofitModule_ProvideAnimeOkHttpClientFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAnimeOkHttpClient(appContextProvider.get());
  }

  public static RetrofitModule_ProvideAnimeOkHttpClientFactory create(
      Provider<Context> appContextProvider) {
    return new RetrofitModule_ProvideAnimeOkHttpClientFactory(appContextProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null for the client.
   */
  public static OkHttpClient provideAnimeOkHttpClient(Context appContext) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideAnimeOkHttpClient(appContext));
  }
}
