/*
 * Qualifier marking the OkHttp client and Retrofit used for AnimeApi.
 */
package com.tormerio.goanime.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AnimeRetrofit
