/*
 * Exposes RetrofitModule.provideIdentityApi as a Dagger Factory that turns a Retrofit into an
 * IdentityApi. Each get() reads the Retrofit provider once and passes the value to the module.
 */
package com.tormerio.goanime.di;

import com.tormerio.goanime.data.api.IdentityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideIdentityApiFactory implements Factory<IdentityApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideIdentityApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdentityApi get() {
    // Whichever Retrofit the provider supplies is the one the IdentityApi is built from.
    return provideIdentityApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideIdentityApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideIdentityApiFactory(retrofitProvider);
  }

  public static IdentityApi provideIdentityApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null for the API.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideIdentityApi(retrofit));
  }
}
