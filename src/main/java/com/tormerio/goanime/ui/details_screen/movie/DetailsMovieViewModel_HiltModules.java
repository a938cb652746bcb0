/*
 * Registers DetailsMovieViewModel with Hilt through two Dagger modules keyed by the same class.
 * BindsModule adds the injected instance to the ViewModel map, and KeyModule adds the class to the
 * key set, always with the value true.
 */
package com.tormerio.goanime.ui.details_screen.movie;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DetailsMovieViewModel_HiltModules {
  /**
   * Private so the class serves only as a holder for its nested modules.
   */
  private DetailsMovieViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DetailsMovieViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DetailsMovieViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DetailsMovieViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
