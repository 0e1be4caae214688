package com.pelnenix.sdk.network;

import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the BFF (GraphQL) adapter over the API client.
 */
@Module
public class NetworkModule {
    @Provides
    @Singleton
    public BFFAdapter provideBFFAdapter(PelnenixAPIClient apiClient) {
        return new BFFAdapter(apiClient);
    }
}
