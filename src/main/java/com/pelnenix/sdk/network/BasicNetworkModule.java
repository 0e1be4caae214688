/*
 * Supplies the Volley Network used for injection: a BasicNetwork over an OkHttpStack whose
 * insecure-connection setting comes from the client's foundation config.
 */
package com.pelnenix.sdk.network;

import com.android.volley.Network;
import com.android.volley.toolbox.BasicNetwork;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.network.apiclient.OkHttpStack;

import dagger.Module;
import dagger.Provides;

@Module(includes = NetworkModule.class)
public class BasicNetworkModule {
    @Provides
    public Network provideNetwork(ClientInfo config) {
        return new BasicNetwork(new OkHttpStack(config.getFoundation().getAllowInsecureConnection()));
    }
}
