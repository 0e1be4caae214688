// Stand-in for the PerimeterX mobile SDK (com.perimeterx.msdk, not served by any registry here):
// told of new request headers.
package com.perimeterx.msdk;

import java.util.HashMap;

public interface NewHeadersCallback {
    void onNewHeaders(HashMap<String, String> headers);
}
