/*
 * Exposes RetrofitModule.provideLoginApi as a Dagger Factory that turns a Retrofit into a
 * LoginApi. Each get() reads the Retrofit provider once and passes the value to the module.
 */
package com.tormerio.goanime.di;

import com.tormerio.goanime.data.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideLoginApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    // Whichever Retrofit the provider supplies is the one the LoginApi is built from.
    return provideLoginApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideLoginApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideLoginApiFactory(retrofitProvider);
  }

  public static LoginApi provideLoginApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null for the API.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideLoginApi(retrofit));
  }
}
