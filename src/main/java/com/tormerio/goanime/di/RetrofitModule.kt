/*
 * Builds the networking graph as singletons: three qualified OkHttp clients feed three Retrofit
 * instances with matching qualifiers, which then create AnimeApi, LoginApi and IdentityApi. One
 * shared Gson backs every converter. Base URLs go through baseUrl, so one system property moves
 * all three services to a single host while each keeps its own path suffix.
 */
package com.tormerio.goanime.di

import android.content.Context
import com.tormerio.goanime.data.api.AnimeApi
import com.tormerio.goanime.data.api.IdentityApi
import com.tormerio.goanime.data.api.LoginApi
import com.tormerio.goanime.data.api.interceptor.AnimeInterceptor
import com.tormerio.goanime.data.api.interceptor.AuthInterceptor
import com.tormerio.goanime.network.NetworkResponseAdapterFactory
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object RetrofitModule {

    /**
     * Setting that points the three base URLs at another server, e.g. the stand-in backend:
     * -Dgoanime.backend.url=http://127.0.0.1:8080/ (unset: the production hosts below).
     */
    const val BACKEND_URL_PROPERTY = "goanime.backend.url"

    private fun baseUrl(default: String, path: String): String =
        System.getProperty(BACKEND_URL_PROPERTY)?.let { it.trimEnd('/') + "/" + path } ?: default

    // Plain OkHttp client, with no interceptors
    @Provides
    @Singleton
    @IdentityRetrofit
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    @Provides
    @Singleton
    @ApiRetrofit
    fun provideApiOkHttpClient(@ApplicationContext appContext: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(appContext))
            .build()
    }

    @Provides
    @Singleton
    @AnimeRetrofit
    fun provideAnimeOkHttpClient(@ApplicationContext appContext: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AnimeInterceptor(appContext))
            .build()
    }


    /**
     * One Gson instance is reused by all three converter factories, so configuring it here affects
     * every service.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    /**
     * Only this Retrofit registers CoroutineCallAdapterFactory, letting IdentityApi methods return
     * Deferred; with the property set it points at the property host root.
     */
    @Provides
    @Singleton
    @IdentityRetrofit
    fun provideIdentityRetrofit(@IdentityRetrofit okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://identity-service.example/", ""))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * The api/ segment stays in the base URL in both cases, so LoginApi paths resolve beneath it.
     */
    @Provides
    @Singleton
    @ApiRetrofit
    fun provideLoginRetrofit(@ApiRetrofit okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://api-service.example/api/", "api/"))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * Same host as the login Retrofit, but without the api/ segment and using the anime client
     * instead of the auth one.
     */
    @Provides
    @Singleton
    @AnimeRetrofit
    fun provideAnimeRetrofit(@AnimeRetrofit okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://api-service.example", ""))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * Each Api is created once from its qualified Retrofit; the qualifier chooses both client and
     * base URL.
     */
    @Provides
    @Singleton
    fun provideAnimeApi(@AnimeRetrofit retrofit: Retrofit): AnimeApi {
        return retrofit.create(AnimeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLoginApi(@ApiRetrofit retrofit: Retrofit): LoginApi {
        return retrofit.create(LoginApi::class.java)
    }

    @Provides
    @Singleton
    fun provideIdentityApi(@IdentityRetrofit retrofit: Retrofit): IdentityApi {
        return retrofit.create(IdentityApi::class.java)
    }
}
