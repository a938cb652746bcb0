/*
 * Supplies AnimeResponseMapper objects through the Dagger Factory interface; get() and
 * newInstance() build a new mapper on every call, while create() always returns one shared
 * factory.
 */
package com.tormerio.goanime.data.mapper;

import dagger.internal.Factory;

public final class AnimeResponseMapper_Factory implements Factory<AnimeResponseMapper> {
  @Override
  public AnimeResponseMapper get() {
    return newInstance();
  }

  public static AnimeResponseMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnimeResponseMapper newInstance() {
    return new AnimeResponseMapper();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so the factory is
   * built lazily and reused.
   */
  private static final class InstanceHolder {
    private static final AnimeResponseMapper_Factory INSTANCE = new AnimeResponseMapper_Factory();
  }
}
