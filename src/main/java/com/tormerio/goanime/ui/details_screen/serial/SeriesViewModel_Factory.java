/*
 * Supplies SeriesViewModel objects to Dagger from one SerialDetailsUseCase provider, so the view
 * model reaches the repository and dispatcher only through that use case. Each get() resolves the
 * provider and calls newInstance.
 */
package com.tormerio.goanime.ui.details_screen.serial;

import com.tormerio.goanime.domain.usecase.SerialDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<SerialDetailsUseCase> useCaseProvider;

  public SeriesViewModel_Factory(Provider<SerialDetailsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SeriesViewModel get() {
    // Yields a new view model and a freshly resolved use case on every call.
    return newInstance(useCaseProvider.get());
  }

  public static SeriesViewModel_Factory create(Provider<SerialDetailsUseCase> useCaseProvider) {
    return new SeriesViewModel_Factory(useCaseProvider);
  }

  public static SeriesViewModel newInstance(SerialDetailsUseCase useCase) {
    return new SeriesViewModel(useCase);
  }
}
