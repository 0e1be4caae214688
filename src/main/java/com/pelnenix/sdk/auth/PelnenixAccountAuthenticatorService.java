/*
 * Exposes the injected account authenticator's binder to the system; the binder is fetched once in
 * onCreate and returned for every bind.
 */
package com.pelnenix.sdk.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelnenix.sdk.di.PelnenixSdk;

public class PelnenixAccountAuthenticatorService extends Service {

    private IBinder authenticatorBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticatorBinder = PelnenixSdk.getInjector().getPelnenixAccountAuthenticator().getIBinder();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return authenticatorBinder;
    }
}
