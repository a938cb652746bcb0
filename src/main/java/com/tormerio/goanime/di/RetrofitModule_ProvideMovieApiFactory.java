package com.tormerio.goanime.di;

import com.tormerio.goanime.data.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Produces LoginApi, the type LoginRepository_Factory takes, built from the Retrofit that
 * retrofitProvider supplies.
 */
public final class RetrofitModule_ProvideMovieApiFactory implements Factory<LoginApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideMovieApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideMovieApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideMovieApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideMovieApiFactory(retrofitProvider);
  }

  /**
   * A null LoginApi from RetrofitModule throws here instead of reaching injection.
   */
  public static LoginApi provideMovieApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideMovieApi(retrofit));
  }
}
