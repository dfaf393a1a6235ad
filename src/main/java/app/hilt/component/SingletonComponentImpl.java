/*
 * Application-wide Hilt component that creates seventeen caching providers, with ids 0 through 16,
 * in its constructor. Thirteen of them are then exposed a second time under descriptive names.
 * Each provider wraps a ServiceProviderFactory that is given this component and its id. Child
 * components read these public fields directly: ServiceComponentImpl reads binding12 and
 * ViewModelProviderImpl reads binding2. This component also returns new activity-retained and
 * service component builders, each handed this same instance.
 */
package app.hilt.component;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class SingletonComponentImpl implements application.ApplicationInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        GeneratedSingletonComponent {
    /**
     * Same object as this; the builder methods pass it so every child component receives this one
     * instance.
     */
    public final SingletonComponentImpl self = this;

    public final ApplicationContextModule applicationModule;

    // Scoped providers, each named after the binding id it is created with
    public final dagger.internal.Provider binding1;

    /**
     * Declaration and assignment order do not follow the ids. That does not matter to DoubleCheck,
     * which creates nothing until a first get.
     */
    public final dagger.internal.Provider binding3;

    public final dagger.internal.Provider binding4;

    public final dagger.internal.Provider binding6;

    public final dagger.internal.Provider binding5;

    /**
     * Read directly as singletonComponent.binding2 by ViewModelProviderImpl.deviceEntryUseCase,
     * and also aliased as hemsDeviceRepositoryProvider.
     */
    public final dagger.internal.Provider binding2;

    public final dagger.internal.Provider binding7;

    public final dagger.internal.Provider binding0;

    public final dagger.internal.Provider binding8;

    public final dagger.internal.Provider binding9;

    public final dagger.internal.Provider binding10;

    public final dagger.internal.Provider binding11;

    /**
     * Read directly by ServiceComponentImpl.injectFCMService and also aliased as
     * notificationRepositoryProvider; both names yield the same cached object.
     */
    public final dagger.internal.Provider binding12;

    public final dagger.internal.Provider binding14;

    public final dagger.internal.Provider binding13;

    public final dagger.internal.Provider binding15;

    public final dagger.internal.Provider binding16;

    // The same providers under the names the application and the view-model factory read them by
    public final dagger.internal.Provider notificationStateProvider;
    public final dagger.internal.Provider hemsDeviceRepositoryProvider;
    public final dagger.internal.Provider databaseProvider;
    public final dagger.internal.Provider dalretiaHandlerProvider;
    public final dagger.internal.Provider appSettingRepositoryProvider;
    public final dagger.internal.Provider appAttrRepositoryProvider;
    public final dagger.internal.Provider appAttrInfoUseCaseProvider;
    public final dagger.internal.Provider deviceCacheHolderProvider;
    public final dagger.internal.Provider notificationRepositoryProvider;
    public final dagger.internal.Provider postRepositoryProvider;
    public final dagger.internal.Provider contextHolderProvider;
    public final dagger.internal.Provider localeLangProvider;
    public final dagger.internal.Provider searchDaoHolderProvider;

    /**
     * Every provider is wrapped by dagger.internal.DoubleCheck.provider at construction, so each yields one shared
     * instance for the life of this component.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // The DoubleCheck wrapper calls the factory's get only on the first get of its own, so
        // handing over this while the constructor is still running starts no creation here.
        binding1 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 1));
        binding3 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 3));
        binding4 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 4));
        binding6 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 6));
        binding5 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 5));
        binding2 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 2));
        binding7 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 7));
        binding0 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 0));
        binding8 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 8));
        binding9 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 9));
        binding10 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 10));
        binding11 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 11));
        binding12 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 12));
        binding14 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 14));
        binding13 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 13));
        binding15 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 15));
        binding16 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(this, 16));
        // The aliases copy provider references, not values, so a get through an alias or through
        // its bindingN field returns the same instance. Ids 1, 4, 6 and 14 have no alias and are
        // reached only by their binding fields.
        notificationStateProvider = binding0;
        hemsDeviceRepositoryProvider = binding2;
        databaseProvider = binding3;
        dalretiaHandlerProvider = binding5;
        appSettingRepositoryProvider = binding7;
        appAttrRepositoryProvider = binding8;
        appAttrInfoUseCaseProvider = binding9;
        deviceCacheHolderProvider = binding10;
        notificationRepositoryProvider = binding12;
        postRepositoryProvider = binding13;
        contextHolderProvider = binding16;
        localeLangProvider = binding11;
        searchDaoHolderProvider = binding15;
    }

    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // No value is contributed for this flag set, so the flag is left at its default.
        return com.google.common.collect.ImmutableSet.<Boolean>of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that holds this same component.
        return new ActivityRetainedCBuilder(self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // As with the retained builder, every service component built this way shares this one
        // singleton component.
        return new ServiceCBuilder(self);
    }
}
