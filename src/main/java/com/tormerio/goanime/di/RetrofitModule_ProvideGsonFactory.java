package com.tormerio.goanime.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class RetrofitModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  /**
   * Shared factory instance; it holds no state.
   */
  public static RetrofitModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The one Gson of the converters; a null from the module throws.
   */
  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideGsonFactory INSTANCE = new RetrofitModule_ProvideGsonFactory();
  }
}
