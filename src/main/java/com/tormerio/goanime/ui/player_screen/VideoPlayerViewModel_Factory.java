/*
 * Builds VideoPlayerViewModel instances for Dagger. The factory keeps a VideoRepository provider,
 * and get() resolves it and hands the repository to newInstance, which runs the constructor.
 */
package com.tormerio.goanime.ui.player_screen;

import com.tormerio.goanime.data.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public VideoPlayerViewModel_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // The provider is resolved on every call rather than cached here, and newInstance always
    // constructs, so each get() returns a new ViewModel.
    return newInstance(videoRepositoryProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new VideoPlayerViewModel_Factory(videoRepositoryProvider);
  }

  public static VideoPlayerViewModel newInstance(VideoRepository videoRepository) {
    return new VideoPlayerViewModel(videoRepository);
  }
}
