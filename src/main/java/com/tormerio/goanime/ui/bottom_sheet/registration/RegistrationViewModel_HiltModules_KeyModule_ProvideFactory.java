/*
 * Exposes RegistrationViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean
 * that returns its constant true.
 */
package com.tormerio.goanime.ui.bottom_sheet.registration;

import dagger.internal.Factory;

public final class RegistrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegistrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegistrationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, when create() first touches this holder, and class initialization
   * makes that thread-safe, so create always returns the same object.
   */
  private static final class InstanceHolder {
    private static final RegistrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegistrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
