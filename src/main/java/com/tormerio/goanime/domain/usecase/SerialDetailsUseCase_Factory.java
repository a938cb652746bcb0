/*
 * Builds SerialDetailsUseCase objects for Dagger from two providers, one for the
 * AnimeListRepository and one for the CoroutineDispatcher that runs the work. create only stores
 * the providers, and nothing is resolved until get(), which reads the repository first, then the
 * dispatcher, and passes both to newInstance.
 */
package com.tormerio.goanime.domain.usecase;

import com.tormerio.goanime.data.repository.AnimeListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SerialDetailsUseCase_Factory implements Factory<SerialDetailsUseCase> {
  private final Provider<AnimeListRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> workDispatcherProvider;

  public SerialDetailsUseCase_Factory(Provider<AnimeListRepository> repositoryProvider,
      Provider<CoroutineDispatcher> workDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.workDispatcherProvider = workDispatcherProvider;
  }

  @Override
  public SerialDetailsUseCase get() {
    // Both providers are queried on every call and nothing is cached, so whether two use cases
    // share a repository or dispatcher depends only on the providers' own scope.
    return newInstance(repositoryProvider.get(), workDispatcherProvider.get());
  }

  public static SerialDetailsUseCase_Factory create(
      Provider<AnimeListRepository> repositoryProvider,
      Provider<CoroutineDispatcher> workDispatcherProvider) {
    return new SerialDetailsUseCase_Factory(repositoryProvider, workDispatcherProvider);
  }

  public static SerialDetailsUseCase newInstance(AnimeListRepository repository,
      CoroutineDispatcher workDispatcher) {
    return new SerialDetailsUseCase(repository, workDispatcher);
  }
}
