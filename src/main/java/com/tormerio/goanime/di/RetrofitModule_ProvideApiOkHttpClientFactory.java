/*
 * Exposes RetrofitModule.provideApiOkHttpClient as a Dagger Factory that depends on an application
 * Context. Each get() fetches the Context from its provider and passes it to the module method. A
 * null result is rejected before it is returned.
 */
package com.tormerio.goanime.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> appContextProvider;

  public RetrofitModule_ProvideApiOkHttpClientFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideApiOkHttpClient(appContextProvider.get());
  }

  public static RetrofitModule_ProvideApiOkHttpClientFactory create(
      Provider<Context> appContextProvider) {
    return new RetrofitModule_ProvideApiOkHttpClientFactory(appContextProvider);
  }

  public static OkHttpClient provideApiOkHttpClient(Context appContext) {
    // Throws a NullPointerException if the module returns null for the client.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideApiOkHttpClient(appContext));
  }
}
