/*
 * Gives static access to the shared PrepIappBuilding instance, as used when initMonitoring builds
 * ClientInfo.
 */
package com.pelnenix.prep.common.util;

import com.pelnenix.prep.common.app.PrepIappBuilding;

public final class IappBuildingProvider {
    public static final PrepIappBuilding getIappBuilding() {
        return PrepIappBuilding.INSTANCE;
    }
}
