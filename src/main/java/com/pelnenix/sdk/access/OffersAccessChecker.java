/*
 * Requests access for a fixed list of offers and caches one preference flag saying whether the
 * reply granted any. fetchAccess builds a request from the configured subscriber client id with
 * activeOnly true and sends it through AccessApi. On success it stores the result and then
 * forwards it to the optional callback; errors are only forwarded. hasOffers reads the cached
 * flag, which is false until a reply is stored.
 */
package com.pelnenix.sdk.access;

import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.network.apiclient.NetworkResult;
import com.pelnenix.sdk.prefs.PreferenceStore;

import java.util.List;

public class OffersAccessChecker {

    private final AccessApi accessApi;
    private final PreferenceStore prefs;
    private List<String> offers;

    public OffersAccessChecker(AccessApi accessApi, PreferenceStore prefs, List<String> offers) {
        this.accessApi = accessApi;
        this.prefs = prefs;
        this.offers = offers;
    }

    protected void cacheHasOffers(AccessResponse response) {
        // True only when the reply holds at least one accessInfo entry; a null or empty array
        // caches false.
        boolean hasOffers = response != null && response.accessInfo != null && response.accessInfo.length > 0;
        setHasOffers(hasOffers);
    }

    public void setHasOffers(boolean hasOffers) {
        prefs.putBoolean("has_offers", hasOffers);
    }

    public boolean hasOffers() {
        return prefs.getBoolean("has_offers", false);
    }

    private void storeResponse(AccessResponse response) {
        // A null response leaves the previously cached flag as it was rather than clearing it.
        if (response != null) {
            cacheHasOffers(response);
        }
    }

    public void fetchAccess(final NetworkResult<AccessResponse> callback) {
        // buildRequest runs before anything is sent and throws IllegalArgumentException if the
        // configured subscriber client id is empty.
        accessApi.requestAccess(buildRequest(), new NetworkResult<AccessResponse>() {
            @Override
            public void onSuccess(AccessResponse response, String textResponse) {
                // Caching comes first, so a callback that calls hasOffers already sees the new
                // value.
                storeResponse(response);
                if (callback != null) {
                    callback.onSuccess(response, textResponse);
                }
            }

            @Override
            public void onError(AuthErrorMapper.AuthError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    private AccessRequest buildRequest() {
        String clientId = ConfigRegistry.getFoundation().getSubscriberClientId();
        return new AccessRequest(clientId, true, offers);
    }
}
