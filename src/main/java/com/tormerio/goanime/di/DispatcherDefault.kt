/*
 * Qualifier selecting Dispatchers.Default; runtime retention keeps it visible to reflection.
 */
package com.tormerio.goanime.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DispatcherDefault
