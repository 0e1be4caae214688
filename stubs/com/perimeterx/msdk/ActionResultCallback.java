// Stand-in for the PerimeterX mobile SDK (com.perimeterx.msdk, not served by any registry here):
// told how a challenge ended.
package com.perimeterx.msdk;

import java.io.IOException;

public interface ActionResultCallback {
    void onSuccess();

    void onFailure(IOException exception);
}
