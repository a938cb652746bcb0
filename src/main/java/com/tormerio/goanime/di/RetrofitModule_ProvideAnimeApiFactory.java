package com.tormerio.goanime.di;

import com.tormerio.goanime.data.api.AnimeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Produces AnimeApi, the type AnimeListRepository_Factory and VideoRepository_Factory take, built from the Retrofit that
 * retrofitProvider supplies.
 */
public final class RetrofitModule_ProvideAnimeApiFactory implements Factory<AnimeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAnimeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnimeApi get() {
    return provideAnimeApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAnimeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAnimeApiFactory(retrofitProvider);
  }

  /**
   * A null AnimeApi from RetrofitModule throws here instead of reaching injection.
   */
  public static AnimeApi provideAnimeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideAnimeApi(retrofit));
  }
}
