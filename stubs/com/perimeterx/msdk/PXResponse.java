// Stand-in for the PerimeterX mobile SDK (com.perimeterx.msdk, not served by any registry here):
// the outcome of checking a response, which is never a block.
package com.perimeterx.msdk;

public final class PXResponse {
    public enum EnforcementType {
        NOT_PX_BLOCK, BLOCK, CAPTCHA
    }

    private final EnforcementType enforcement;

    PXResponse(EnforcementType enforcement) {
        this.enforcement = enforcement;
    }

    public EnforcementType enforcement() {
        return enforcement;
    }
}
