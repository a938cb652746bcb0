package com.tormerio.goanime.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static CoroutineDispatcherModule_ProvideIoDispatcherFactory create() {
    // Returns one shared factory; it holds no state, so reuse is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    // A null dispatcher from the module throws here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.provideIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvideIoDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideIoDispatcherFactory();
  }
}
