/*
 * Exposes RetrofitModule.provideAnimeRetrofit as a Dagger Factory that combines an OkHttpClient
 * and a Gson instance into a Retrofit. get() reads both providers, then delegates to the module
 * method. The result is checked for null before it is returned.
 */
package com.tormerio.goanime.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideAnimeRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitModule_ProvideAnimeRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before Gson, matching the parameter order of provideAnimeRetrofit.
    return provideAnimeRetrofit(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static RetrofitModule_ProvideAnimeRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitModule_ProvideAnimeRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideAnimeRetrofit(OkHttpClient okHttpClient, Gson gson) {
    // Throws a NullPointerException if the module method returns null for this Retrofit.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideAnimeRetrofit(okHttpClient, gson));
  }
}
