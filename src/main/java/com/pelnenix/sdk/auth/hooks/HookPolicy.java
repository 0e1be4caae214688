/*
 * Value object that says how a hook failure is treated: whether the hook is mandatory, plus a
 * retry count. Equality, hashing and printing are defined over both fields.
 */
package com.pelnenix.sdk.auth.hooks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HookPolicy {
    /**
     * HooksManager reads this through isMandatory to decide whether a failed hook aborts the
     * operation.
     */
    private boolean mandatory;
    private Integer retries;

    public HookPolicy(boolean mandatory, Integer retries) {
        this.mandatory = mandatory;
        this.retries = retries;
    }

    // Default-argument constructor: retries falls back to 1 when bit 2 of the mask is set.
    public HookPolicy(boolean mandatory, Integer retries, int mask, DefaultConstructorMarker marker) {
        this(mandatory, (mask & 2) != 0 ? Integer.valueOf(1) : retries);
    }

    public final boolean isMandatory() {
        return this.mandatory;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HookPolicy) {
                HookPolicy that = (HookPolicy) o;
                if ((this.mandatory == that.mandatory) && Intrinsics.areEqual(this.retries, that.retries)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times 1 or 0 for the flag, plus the retries hash, or 0 when retries is
        // null; mandatory true with retries 1 gives 31 + 1 = 32.
        boolean flag = this.mandatory;
        int i = 0;
        if (flag) {
            i = 1;
        }
        int result = i * 31;
        Integer num = this.retries;
        return result + (num != null ? num.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HookPolicy(mandatory=" + this.mandatory + ", retries=" + this.retries + ")";
    }
}
