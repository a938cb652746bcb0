/*
 * Builds LoginRepository objects for Dagger from five providers: the identity API, the login API,
 * a coroutine dispatcher, a ForgetPasswordMapper and an Android Context. create() and the
 * constructor store the providers. get() reads each one once and hands the values to
 * newInstance(), which calls the repository constructor in the same order. Nothing is cached, so
 * every get() produces a new repository.
 */
package com.tormerio.goanime.data.repository;

import android.content.Context;

import com.tormerio.goanime.data.api.IdentityApi;
import com.tormerio.goanime.data.api.LoginApi;
import com.tormerio.goanime.data.mapper.ForgetPasswordMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<IdentityApi> identityApiProvider;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<CoroutineDispatcher> workDispatcherProvider;

  private final Provider<ForgetPasswordMapper> mapperProvider;

  /**
   * Android Context supplier; the repository receives whatever Context this provider returns.
   */
  private final Provider<Context> contextProvider;

  public LoginRepository_Factory(Provider<IdentityApi> identityApiProvider,
      Provider<LoginApi> loginApiProvider, Provider<CoroutineDispatcher> workDispatcherProvider,
      Provider<ForgetPasswordMapper> mapperProvider, Provider<Context> contextProvider) {
    this.identityApiProvider = identityApiProvider;
    this.loginApiProvider = loginApiProvider;
    this.workDispatcherProvider = workDispatcherProvider;
    this.mapperProvider = mapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginRepository get() {
    // Values are fetched in the order identity API, login API, dispatcher, mapper, context, which
    // is the exact parameter order newInstance() and the repository constructor expect.
    return newInstance(identityApiProvider.get(), loginApiProvider.get(), workDispatcherProvider.get(), mapperProvider.get(), contextProvider.get());
  }

  /**
   * A new factory is made on each call because it wraps the specific providers passed in.
   */
  public static LoginRepository_Factory create(Provider<IdentityApi> identityApiProvider,
      Provider<LoginApi> loginApiProvider, Provider<CoroutineDispatcher> workDispatcherProvider,
      Provider<ForgetPasswordMapper> mapperProvider, Provider<Context> contextProvider) {
    return new LoginRepository_Factory(identityApiProvider, loginApiProvider, workDispatcherProvider, mapperProvider, contextProvider);
  }

  /**
   * Direct construction path for callers that already hold the five dependencies; the argument
   * order must match the LoginRepository constructor.
   */
  public static LoginRepository newInstance(IdentityApi identityApi, LoginApi loginApi,
      CoroutineDispatcher workDispatcher, ForgetPasswordMapper mapper, Context context) {
    return new LoginRepository(identityApi, loginApi, workDispatcher, mapper, context);
  }
}
