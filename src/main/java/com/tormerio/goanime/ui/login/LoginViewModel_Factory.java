/*
 * Builds LoginViewModel instances for Dagger. The factory holds a LoginRepository provider and a
 * Context provider; get() resolves both and passes them to newInstance, which runs the
 * constructor. create() wraps a pair of providers in a new factory.
 */
package com.tormerio.goanime.ui.login;

import android.content.Context;

import com.tormerio.goanime.data.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<Context> contextProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are asked again on every call, so whether the repository or context is shared
    // depends on how they are bound.
    return newInstance(loginRepositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider, Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, contextProvider);
  }

  public static LoginViewModel newInstance(LoginRepository loginRepository, Context context) {
    return new LoginViewModel(loginRepository, context);
  }
}
