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

    // Client OkHttp sin configuraciones especiales
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }

    /**
     * Requests through this client pass AuthInterceptor; the application context is used because
     * the singleton outlives any Activity.
     */
    @Provides
    @Singleton
    fun provideApiOkHttpClient(@ApplicationContext appContext: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(appContext))
            .build()
    }

    /**
     * Same shape as the client above, but requests pass AnimeInterceptor instead.
     */
    @Provides
    @Singleton
    fun provideAnimeOkHttpClient(@ApplicationContext appContext: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AnimeInterceptor(appContext))
            .build()
    }


    /**
     * One Gson instance is shared by every converter built below.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    @Singleton
    fun provideIdentityRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Calls here adapt through CoroutineCallAdapterFactory, so endpoints return Deferred,
        // unlike the NetworkResponseAdapterFactory builders.
        return Retrofit.Builder()
            .baseUrl("https://identity-service.example/")
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideLoginRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Relative endpoint paths resolve under /api/; a path starting with "/" would resolve from
        // the host root instead.
        return Retrofit.Builder()
            .baseUrl("https://api-service.example/api/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideAnimeRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // No path here, so endpoint paths resolve from the host root.
        return Retrofit.Builder()
            .baseUrl("https://api-service.example")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * create returns a proxy implementing the interface's annotated methods.
     */
    @Provides
    @Singleton
    fun provideAnimeApi(retrofit: Retrofit): AnimeApi {
        return retrofit.create(AnimeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMovieApi(retrofit: Retrofit): LoginApi {
        return retrofit.create(LoginApi::class.java)
    }

    @Provides
    @Singleton
    fun provideIdentityApi(retrofit: Retrofit): IdentityApi {
        return retrofit.create(IdentityApi::class.java)
    }
}
