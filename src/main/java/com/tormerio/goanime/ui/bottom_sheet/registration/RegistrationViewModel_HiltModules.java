/*
 * Registers RegistrationViewModel with Hilt through two Dagger modules sharing one class key.
 * BindsModule contributes the injected instance to the ViewModel map, and KeyModule adds the class
 * to the key set with the value true, so both keys must name the same class.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegistrationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegistrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegistrationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
