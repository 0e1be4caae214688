/*
 * Gathers identity and credential values for the SDK from three sources: AppSettings for the
 * version and the environment, the Android Context for package and device ids, and the Foundation
 * held in ConfigRegistry for keys and the SSO flag. The Foundation is read again on every call, so
 * configs must already be loaded before any method that uses it. A random UUID session id is
 * created at construction and changes only when regenerateSessionId runs.
 */
package com.pelnenix.sdk.appconfig;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.auth.BasicAuth;
import com.pelnenix.sdk.utils.Utils;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClientInfo {
    private final AppSettings settings;
    private String sessionId;
    private Context context;

    @Inject
    public ClientInfo(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
        regenerateSessionId();
    }

    public int getVersionCode() {
        return settings.getVersionCode();
    }

    /**
     * Returns the environment name from settings, not a numeric version.
     */
    public String getAppVersion() {
        return settings.getEnvironmentName();
    }

    public Foundation getFoundation() {
        return ConfigRegistry.getFoundation();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void regenerateSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    public String getSignedKey() {
        return BasicAuth.encodeCredentials(getFoundation().getPelnenixPublicKey(),
                getFoundation().getPelnenixPrivateKey());
    }

    public String getSecondaryKey() {
        return BasicAuth.createAuthHeader(
                getFoundation().getPelnenixPublicKey(),
                getFoundation().getPelnenixPrivateKey());
    }

    public String getDeviceId() {
        return Utils.getPelnenixDeviceId(context);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * A null SSO flag counts as off, which gives the package name; isProduction is unboxed here,
     * so it must be non-null whenever SSO is on.
     */
    public String getAccountType() {
        if (getFoundation().getIsSSOEnabled() != null && getFoundation().getIsSSOEnabled()) {
            return settings.isProduction() ?
                    context.getString(AppResources.StringIds.pelnenix_account_type) :
                    context.getString(AppResources.StringIds.pelnenix_dev_account_type);
        }
        return getPackageName();
    }
}
