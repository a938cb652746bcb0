/*
 * Builds AnimeListRepository objects for Dagger from four providers: the anime API, two mappers
 * and a coroutine dispatcher. The constructor and create() only store the providers. get() pulls
 * one value from each provider and passes them to newInstance(), which calls the repository
 * constructor. The factory caches nothing, so every get() yields a new repository.
 */
package com.tormerio.goanime.data.repository;

import com.tormerio.goanime.data.api.AnimeApi;
import com.tormerio.goanime.data.mapper.AnimeResponseMapper;
import com.tormerio.goanime.data.mapper.MovieDetailsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AnimeListRepository_Factory implements Factory<AnimeListRepository> {
  private final Provider<AnimeApi> apiProvider;

  private final Provider<AnimeResponseMapper> mapperProvider;

  private final Provider<MovieDetailsMapper> detailsMapperProvider;

  private final Provider<CoroutineDispatcher> workDispatcherProvider;

  public AnimeListRepository_Factory(Provider<AnimeApi> apiProvider,
      Provider<AnimeResponseMapper> mapperProvider,
      Provider<MovieDetailsMapper> detailsMapperProvider,
      Provider<CoroutineDispatcher> workDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.detailsMapperProvider = detailsMapperProvider;
    this.workDispatcherProvider = workDispatcherProvider;
  }

  @Override
  public AnimeListRepository get() {
    // The providers are called in constructor-argument order, and every call asks them again
    // instead of reusing values from an earlier call.
    return newInstance(apiProvider.get(), mapperProvider.get(), detailsMapperProvider.get(), workDispatcherProvider.get());
  }

  /**
   * Unlike the mapper factories, this one holds per-wiring providers, so create() builds a new
   * factory each time.
   */
  public static AnimeListRepository_Factory create(Provider<AnimeApi> apiProvider,
      Provider<AnimeResponseMapper> mapperProvider,
      Provider<MovieDetailsMapper> detailsMapperProvider,
      Provider<CoroutineDispatcher> workDispatcherProvider) {
    return new AnimeListRepository_Factory(apiProvider, mapperProvider, detailsMapperProvider, workDispatcherProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the repository directly, with no
   * providers involved.
   */
  public static AnimeListRepository newInstance(AnimeApi api, AnimeResponseMapper mapper,
      MovieDetailsMapper detailsMapper, CoroutineDispatcher workDispatcher) {
    return new AnimeListRepository(api, mapper, detailsMapper, workDispatcher);
  }
}
