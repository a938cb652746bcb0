/*
 * Exposes CoroutineDispatcherModule's default dispatcher binding as a Dagger Factory. It needs no
 * inputs, so create() returns one shared factory, and every get() asks the module again.
 */
package com.tormerio.goanime.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static CoroutineDispatcherModule_ProvideDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller ever receives a null dispatcher.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.provideDefaultDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvideDefaultDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideDefaultDispatcherFactory();
  }
}
