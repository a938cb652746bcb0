/*
 * Supplies MovieDetailsMapper objects through the Dagger Factory interface; get() and
 * newInstance() build a new mapper on every call, while create() always returns one shared
 * factory.
 */
package com.tormerio.goanime.data.mapper;

import dagger.internal.Factory;

public final class MovieDetailsMapper_Factory implements Factory<MovieDetailsMapper> {
  @Override
  public MovieDetailsMapper get() {
    return newInstance();
  }

  public static MovieDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MovieDetailsMapper newInstance() {
    return new MovieDetailsMapper();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so the factory is
   * built lazily and reused.
   */
  private static final class InstanceHolder {
    private static final MovieDetailsMapper_Factory INSTANCE = new MovieDetailsMapper_Factory();
  }
}
