/*
 * Builds VideoRepository objects for Dagger from three providers: the anime API, a
 * PlayerRequestMapper and a coroutine dispatcher. The constructor stores the providers, and get()
 * reads one value from each and passes them to newInstance(), which calls the repository
 * constructor. Each get() builds a new repository because the factory keeps no instance.
 */
package com.tormerio.goanime.data.repository;

import com.tormerio.goanime.data.api.AnimeApi;
import com.tormerio.goanime.data.mapper.PlayerRequestMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<AnimeApi> apiProvider;

  private final Provider<PlayerRequestMapper> playerRequestMapperProvider;

  private final Provider<CoroutineDispatcher> workDispatcherProvider;

  public VideoRepository_Factory(Provider<AnimeApi> apiProvider,
      Provider<PlayerRequestMapper> playerRequestMapperProvider,
      Provider<CoroutineDispatcher> workDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.playerRequestMapperProvider = playerRequestMapperProvider;
    this.workDispatcherProvider = workDispatcherProvider;
  }

  @Override
  public VideoRepository get() {
    // Providers are asked in constructor-argument order on every call; nothing from an earlier
    // call is reused.
    return newInstance(apiProvider.get(), playerRequestMapperProvider.get(), workDispatcherProvider.get());
  }

  public static VideoRepository_Factory create(Provider<AnimeApi> apiProvider,
      Provider<PlayerRequestMapper> playerRequestMapperProvider,
      Provider<CoroutineDispatcher> workDispatcherProvider) {
    return new VideoRepository_Factory(apiProvider, playerRequestMapperProvider, workDispatcherProvider);
  }

  /**
   * Builds the repository directly from ready dependencies, skipping the providers.
   */
  public static VideoRepository newInstance(AnimeApi api, PlayerRequestMapper playerRequestMapper,
      CoroutineDispatcher workDispatcher) {
    return new VideoRepository(api, playerRequestMapper, workDispatcher);
  }
}
