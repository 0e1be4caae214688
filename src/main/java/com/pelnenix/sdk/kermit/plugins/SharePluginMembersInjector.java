/*
 * Fills SharePlugin's FacebookAuthManager field with a value taken from the provider on each
 * injection.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.auth.FacebookAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePluginMembersInjector implements MembersInjector {
    private Provider<FacebookAuthManager> sharerProvider;

    public SharePluginMembersInjector(Provider<FacebookAuthManager> sharerProvider) {
        this.sharerProvider = sharerProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a SharePlugin fails this cast with ClassCastException.
        injectSharer((SharePlugin) instance);
    }

    public void injectSharer(SharePlugin instance) {
        SharePluginMembersInjector.setSharer(instance, this.sharerProvider.get());
    }

    public static void setSharer(SharePlugin instance, FacebookAuthManager sharer) {
        // Writes the field directly, which works because the field is package-visible and both
        // classes share a package.
        instance.shareSender = sharer;
    }
}
