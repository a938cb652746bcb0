/*
 * A Dagger module with no bindings of its own that only includes CoroutineDispatcherModule.
 */
package com.tormerio.goanime.di;

@dagger.Module(
    includes = {
        CoroutineDispatcherModule.class
    }
)
public final class HiltWrapper_CoroutineDispatcherModule {
}
