/*
 * Hilt module handing out coroutine dispatchers by qualifier: @DispatcherIo yields Dispatchers.IO
 * and @DispatcherDefault yields Dispatchers.Default, so each injection site picks one by
 * annotation.
 */
package com.tormerio.goanime.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object CoroutineDispatcherModule {

    @DispatcherIo
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @DispatcherDefault
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
