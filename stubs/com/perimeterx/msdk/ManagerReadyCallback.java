// Stand-in for the PerimeterX mobile SDK (com.perimeterx.msdk, not served by any registry here):
// told when the manager is ready.
package com.perimeterx.msdk;

import java.util.HashMap;

public interface ManagerReadyCallback {
    void onManagerReady(HashMap<String, String> headers);
}
