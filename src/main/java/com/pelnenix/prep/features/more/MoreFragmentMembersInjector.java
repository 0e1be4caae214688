/*
 * Fills the three injected fields of a MoreFragment from providers. injectMembers casts its
 * argument to MoreFragment and passes it to injectFields. injectFields asks each provider for one
 * value per call and hands it to a static setter. The setters can also be called on their own with
 * a ready value. The setter names differ from the field names: presenter goes into
 * viewModelFactory, the PreferenceStore into analyticsHelper and the SupportHelper into
 * navigationIntents.
 */
package com.pelnenix.prep.features.more;

import com.pelnenix.prep.features.more.support.SupportHelper;
import com.pelnenix.sdk.prefs.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragmentMembersInjector implements MembersInjector {
  private Provider<MoreViewModelFactory> presenterProvider;
  private Provider<PreferenceStore> sessionProvider;
  private Provider<SupportHelper> listenerProvider;

  public MoreFragmentMembersInjector(Provider<MoreViewModelFactory> presenterProvider, Provider<PreferenceStore> sessionProvider, Provider<SupportHelper> listenerProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a MoreFragment makes this cast throw ClassCastException.
    injectFields((MoreFragment) instance);
  }

  public void injectFields(MoreFragment instance) {
    MoreFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    MoreFragmentMembersInjector.injectAnalyticsHelper(instance, sessionProvider.get());
    MoreFragmentMembersInjector.injectListener(instance, listenerProvider.get());
  }

  public static void injectPresenter(MoreFragment instance, MoreViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }

  public static void injectAnalyticsHelper(MoreFragment instance, PreferenceStore sessionManager) {
    instance.analyticsHelper = sessionManager;
  }

  public static void injectListener(MoreFragment instance, SupportHelper supportHelper) {
    instance.navigationIntents = supportHelper;
  }
}
