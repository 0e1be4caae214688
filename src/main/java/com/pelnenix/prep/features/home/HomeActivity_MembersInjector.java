/*
 * Injects HomeFragment's viewModelFactory field with a HomeViewModelFactory2 taken from a
 * provider. injectMembers asks the provider for a factory on each call and passes it to the static
 * setter, which assigns the field directly.
 */
package com.pelnenix.prep.features.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeFragment> {
    private Provider<HomeViewModelFactory2> factoryProvider;

    public HomeActivity_MembersInjector(Provider<HomeViewModelFactory2> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public void injectMembers(HomeFragment homeFragment) {
        injectFactory(homeFragment);
    }

    public void injectFactory(HomeFragment homeFragment) {
        injectFactory(homeFragment, factoryProvider.get());
    }

    /**
     * This is the single place the field is written, so tests or other injectors can supply a
     * factory without going through the provider.
     */
    public static void injectFactory(HomeFragment instance, HomeViewModelFactory2 factory) {
        instance.viewModelFactory = factory;
    }
}
