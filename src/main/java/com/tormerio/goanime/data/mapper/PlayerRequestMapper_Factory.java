/*
 * Supplies PlayerRequestMapper objects through the Dagger Factory interface; get() and
 * newInstance() build a new mapper on every call, while create() always returns one shared
 * factory.
 */
package com.tormerio.goanime.data.mapper;

import dagger.internal.Factory;

public final class PlayerRequestMapper_Factory implements Factory<PlayerRequestMapper> {
  @Override
  public PlayerRequestMapper get() {
    return newInstance();
  }

  public static PlayerRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerRequestMapper newInstance() {
    return new PlayerRequestMapper();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so the factory is
   * built lazily and reused.
   */
  private static final class InstanceHolder {
    private static final PlayerRequestMapper_Factory INSTANCE = new PlayerRequestMapper_Factory();
  }
}
