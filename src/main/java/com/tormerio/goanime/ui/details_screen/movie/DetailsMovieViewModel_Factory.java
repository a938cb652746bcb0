/*
 * Supplies DetailsMovieViewModel objects to Dagger from a single AnimeListRepository provider.
 * create stores the provider, and each get() resolves it and passes the repository to newInstance.
 */
package com.tormerio.goanime.ui.details_screen.movie;

import com.tormerio.goanime.data.repository.AnimeListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsMovieViewModel_Factory implements Factory<DetailsMovieViewModel> {
  private final Provider<AnimeListRepository> animeListRepositoryProvider;

  public DetailsMovieViewModel_Factory(
      Provider<AnimeListRepository> animeListRepositoryProvider) {
    this.animeListRepositoryProvider = animeListRepositoryProvider;
  }

  @Override
  public DetailsMovieViewModel get() {
    // The repository is resolved per call and no view model is cached, so every get() returns a
    // new instance.
    return newInstance(animeListRepositoryProvider.get());
  }

  public static DetailsMovieViewModel_Factory create(
      Provider<AnimeListRepository> animeListRepositoryProvider) {
    return new DetailsMovieViewModel_Factory(animeListRepositoryProvider);
  }

  public static DetailsMovieViewModel newInstance(AnimeListRepository animeListRepository) {
    return new DetailsMovieViewModel(animeListRepository);
  }
}
