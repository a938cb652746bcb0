/*
 * Declares the Dagger component tree that Hilt uses for this app, with SingletonC at the root and
 * one nested subcomponent per Android lifecycle level. Each parent reaches its children through a
 * small builder module that lists the child as a subcomponent and binds its Builder to Hilt's
 * matching builder interface. Hilt's component managers then fetch those builders through the
 * entry-point interfaces each component implements. The order of creation is SingletonC, then
 * ActivityRetainedC and ServiceC, then ActivityC and ViewModelC, then FragmentC and ViewC, then
 * ViewWithFragmentC. A binding installed in a component is visible to every component below it.
 */
package com.tormerio.goanime;

import com.tormerio.goanime.di.HiltWrapper_CoroutineDispatcherModule;
import com.tormerio.goanime.di.RetrofitModule;
import com.tormerio.goanime.ui.bottom_sheet.forget_password.ForgotPasswordViewModel_HiltModules;
import com.tormerio.goanime.ui.bottom_sheet.registration.RegistrationViewModel_HiltModules;
import com.tormerio.goanime.ui.details_screen.movie.DetailsMovieViewModel_HiltModules;
import com.tormerio.goanime.ui.details_screen.serial.SeriesViewModel_HiltModules;
import com.tormerio.goanime.ui.home_screen.HomeViewModel_HiltModules;
import com.tormerio.goanime.ui.login.LoginViewModel_HiltModules;
import com.tormerio.goanime.ui.player_screen.VideoPlayerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
    /**
     * The private constructor keeps this class a pure holder for the nested component types, so it
     * can never be instantiated.
     */
    private App_HiltComponents() {
    }

    /**
     * Installed only under FragmentC through ViewWithFragmentCBuilderModule, so views built here
     * can reach fragment-level bindings. It shares the ViewScoped annotation with ViewC but is a
     * separate component, and each instance holds its own scoped objects.
     */
    @dagger.hilt.android.scopes.ViewScoped
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Child of ActivityC. FragmentEntryPoint lets a fragment look up its default ViewModel
     * factory. ViewWithFragmentComponentBuilderEntryPoint lets views attached to the fragment
     * obtain a ViewWithFragmentC builder.
     */
    @dagger.hilt.android.scopes.FragmentScoped
    @Subcomponent(
            modules = {ViewWithFragmentCBuilderModule.class}
    )
    public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    @dagger.hilt.android.scopes.ViewScoped
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * A fresh ViewModelC is built for each ViewModel that HiltViewModelFactory creates, so
     * ViewModelScoped objects are shared within one ViewModel only. Each of the seven BindsModule
     * entries adds its ViewModel to the provider map the factory reads through
     * ViewModelFactoriesEntryPoint. A ViewModel missing from this list would not be constructible
     * by the factory.
     */
    @dagger.hilt.android.scopes.ViewModelScoped
    @Subcomponent(
            modules = {HomeViewModel_HiltModules.BindsModule.class, ForgotPasswordViewModel_HiltModules.BindsModule.class, SeriesViewModel_HiltModules.BindsModule.class, LoginViewModel_HiltModules.BindsModule.class, RegistrationViewModel_HiltModules.BindsModule.class, VideoPlayerViewModel_HiltModules.BindsModule.class, DetailsMovieViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class}
    )
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Implementing MainActivity_GeneratedInjector is what lets MainActivity receive field
     * injection from this component. The two builder modules make FragmentC and ViewC its
     * children.
     */
    @dagger.hilt.android.scopes.ActivityScoped
    @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
    public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * This component outlives activity recreation, so bindings here survive configuration changes.
     * The seven KeyModule entries live here rather than in ViewModelC, which lets the factory
     * decide whether a requested ViewModel class is Hilt-managed before any ViewModelC exists.
     * HiltWrapper_SavedStateHandleModule supplies the SavedStateHandle that ViewModelC bindings
     * can inject.
     */
    @dagger.hilt.android.scopes.ActivityRetainedScoped
    @Subcomponent(
            modules = {ActivityCBuilderModule.class, ViewModelCBuilderModule.class, HomeViewModel_HiltModules.KeyModule.class, ForgotPasswordViewModel_HiltModules.KeyModule.class, SeriesViewModel_HiltModules.KeyModule.class, LoginViewModel_HiltModules.KeyModule.class, RegistrationViewModel_HiltModules.KeyModule.class, VideoPlayerViewModel_HiltModules.KeyModule.class, DetailsMovieViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_SavedStateHandleModule.class}
    )
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Has no modules of its own, so services only see SingletonC bindings plus whatever they scope
     * here. It is reached through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @dagger.hilt.android.scopes.ServiceScoped
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    @Singleton
    @Component(
            modules = {ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, HiltWrapper_CoroutineDispatcherModule.class, RetrofitModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class}
    )
    public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }

    /**
     * Each builder module in this block declares one child subcomponent and aliases that child's
     * Builder to the Hilt builder type. A parent gets a child only when it lists this module,
     * which is how the hierarchy is wired.
     */
    @Module(
            subcomponents = {ViewWithFragmentC.class}
    )
    interface ViewWithFragmentCBuilderModule {
        // @Binds adds no code; requests for ViewWithFragmentComponentBuilder are served by the
        // Dagger-created ViewWithFragmentC.Builder.
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    @Module(
            subcomponents = {FragmentC.class}
    )
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    @Module(
            subcomponents = {ViewC.class}
    )
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    @Module(
            subcomponents = {ViewModelC.class}
    )
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    @Module(
            subcomponents = {ActivityC.class}
    )
    interface ActivityCBuilderModule {
        // ActivityComponentManager obtains this builder through ActivityComponentBuilderEntryPoint
        // on ActivityRetainedC, so each activity's component is a child of the retained one.
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    @Module(
            subcomponents = {ActivityRetainedC.class}
    )
    interface ActivityRetainedCBuilderModule {
        // Listed in SingletonC, which makes ActivityRetainedC a direct child of the application
        // component.
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    @Module(
            subcomponents = {ServiceC.class}
    )
    interface ServiceCBuilderModule {
        // Listed in SingletonC, so each ServiceC is created directly under the application
        // component rather than under any activity.
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
