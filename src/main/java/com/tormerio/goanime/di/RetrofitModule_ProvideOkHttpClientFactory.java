/*
 * Exposes RetrofitModule.provideOkHttpClient as a Dagger Factory with no inputs. Because it holds
 * no state, create() returns one shared factory, and each get() calls the module method again.
 */
package com.tormerio.goanime.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    // Throws a NullPointerException if the module returns null for the client.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideOkHttpClient());
  }

  /**
   * The JVM initializes this holder class on the first create() call, so the single factory is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideOkHttpClientFactory INSTANCE = new RetrofitModule_ProvideOkHttpClientFactory();
  }
}
