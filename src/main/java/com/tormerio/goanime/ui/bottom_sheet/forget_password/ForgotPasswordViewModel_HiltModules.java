/*
 * Registers ForgotPasswordViewModel with Hilt's view model lookup through two Dagger modules keyed
 * by the same class. BindsModule maps that class to the injected instance as a ViewModel, and
 * KeyModule puts the class into the key set with the value true.
 */
package com.tormerio.goanime.ui.bottom_sheet.forget_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
