// Stand-in for the PerimeterX mobile SDK (com.perimeterx.msdk, not served by any registry here):
// ready at once, adds no headers and never challenges.
package com.perimeterx.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class PXManager {
    private static final PXManager INSTANCE = new PXManager();

    private NewHeadersCallback newHeadersCallback;
    private ManagerReadyCallback managerReadyCallback;

    private PXManager() {
    }

    public static PXManager getInstance() {
        return INSTANCE;
    }

    public PXManager setCustomParameters(Map<String, String> customParameters) {
        return this;
    }

    public PXManager setNewHeadersCallback(NewHeadersCallback callback) {
        this.newHeadersCallback = callback;
        return this;
    }

    public PXManager setManagerReadyCallback(ManagerReadyCallback callback) {
        this.managerReadyCallback = callback;
        return this;
    }

    public PXManager setBackButtonDisabled(boolean disabled) {
        return this;
    }

    /** Reports the manager ready straight away, with no headers. */
    public void start(Context context, String appId) {
        if (newHeadersCallback != null) {
            newHeadersCallback.onNewHeaders(new HashMap<>());
        }
        if (managerReadyCallback != null) {
            managerReadyCallback.onManagerReady(new HashMap<>());
        }
    }

    public static Map<String, String> getHTTPHeaders() {
        return new HashMap<>();
    }

    /** No response is ever a PerimeterX block here. */
    public static PXResponse checkError(String responseBody) {
        return new PXResponse(PXResponse.EnforcementType.NOT_PX_BLOCK);
    }

    /** There is never a challenge to solve, so the caller is told at once that it may go on. */
    public static void handleResponse(PXResponse response, ActionResultCallback callback) {
        callback.onSuccess();
    }
}
