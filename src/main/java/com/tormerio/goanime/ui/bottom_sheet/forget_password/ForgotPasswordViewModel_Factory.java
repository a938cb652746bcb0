/*
 * Supplies ForgotPasswordViewModel objects to Dagger: create wraps a LoginRepository provider and
 * a Context provider, and each get() resolves them in that order and passes them to newInstance,
 * which calls the view model constructor.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password;

import android.content.Context;

import com.tormerio.goanime.data.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public ForgotPasswordViewModel_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // No instance is kept here, so every get() returns a new view model built from freshly
    // resolved dependencies.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new ForgotPasswordViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static ForgotPasswordViewModel newInstance(LoginRepository repository, Context context) {
    return new ForgotPasswordViewModel(repository, context);
  }
}
