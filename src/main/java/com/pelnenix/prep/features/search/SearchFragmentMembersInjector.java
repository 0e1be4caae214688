/*
 * Dagger members injector that fills a SearchFragment's viewModelFactory field. injectMembers
 * casts the untyped instance and passes through injectFields to the static setter, which writes
 * the field directly with a factory taken from the provider.
 */
package com.pelnenix.prep.features.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragmentMembersInjector implements MembersInjector {
    private Provider<SearchViewModelFactory> viewModelFactoryProvider;

    public SearchFragmentMembersInjector(Provider<SearchViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Anything other than a SearchFragment throws ClassCastException here.
        injectFields((SearchFragment)instance);
    }

    public void injectFields(SearchFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(SearchFragment instance,
                                              SearchViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
