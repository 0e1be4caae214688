/*
 * Merges PXManager's current HTTP headers into a caller's header map when the foundation config
 * has a PerimeterX entry that is enabled.
 */
package com.pelnenix.sdk.network.apiclient;

import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.perimeterx.msdk.PXManager;

import java.util.Map;

public class HeaderUtil {
    private static boolean isPerimeterXEnabled(){
        return ConfigRegistry.getFoundation().getPerimeterX() != null && ConfigRegistry.getFoundation().getPerimeterX().getEnabled();
    }

    public static Map<String, String> addDdosPreventionHeaders(Map<String, String> headers){
        if(isPerimeterXEnabled()){
            // The passed map is changed in place, and that same instance is returned.
            headers.putAll(PXManager.getHTTPHeaders());
        }
        return headers;
    }
}
