/*
 * Supplies ForgetPasswordMapper objects through the Dagger Factory interface; get() and
 * newInstance() build a new mapper on every call, while create() always returns one shared
 * factory.
 */
package com.tormerio.goanime.data.mapper;

import dagger.internal.Factory;

public final class ForgetPasswordMapper_Factory implements Factory<ForgetPasswordMapper> {
  @Override
  public ForgetPasswordMapper get() {
    return newInstance();
  }

  public static ForgetPasswordMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForgetPasswordMapper newInstance() {
    return new ForgetPasswordMapper();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so the factory is
   * built lazily and reused.
   */
  private static final class InstanceHolder {
    private static final ForgetPasswordMapper_Factory INSTANCE = new ForgetPasswordMapper_Factory();
  }
}
