/*
 * Supplies RegistrationViewModel objects to Dagger: create stores a LoginRepository provider and a
 * Context provider, and each get() resolves the repository first, then the context, and hands both
 * to newInstance for the constructor call.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration;

import android.content.Context;

import com.tormerio.goanime.data.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  /**
   * Typed as LoginRepository, so registration depends on the same repository type as the
   * forgot-password flow.
   */
  private final Provider<LoginRepository> registrationRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RegistrationViewModel_Factory(Provider<LoginRepository> registrationRepositoryProvider,
      Provider<Context> contextProvider) {
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Nothing is cached here, so each call makes a new view model.
    return newInstance(registrationRepositoryProvider.get(), contextProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<LoginRepository> registrationRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RegistrationViewModel_Factory(registrationRepositoryProvider, contextProvider);
  }

  public static RegistrationViewModel newInstance(LoginRepository registrationRepository,
      Context context) {
    return new RegistrationViewModel(registrationRepository, context);
  }
}
