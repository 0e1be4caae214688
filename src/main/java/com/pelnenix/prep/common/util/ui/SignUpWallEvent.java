/*
 * Analytics events for the sign-up wall, each made of a fixed event name plus a caller-given
 * "source" parameter. Every subclass passes its name to the superclass first, then null-checks the
 * source and stores it in the inherited params map.
 */
package com.pelnenix.prep.common.util.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.common.util.AnalyticsEvent;

public abstract class SignUpWallEvent extends AnalyticsEvent {

    public static final class ForceSignUpEvent extends SignUpWallEvent {
        public ForceSignUpEvent(String str) {
            super("forceSignUp", null);
            // A null source throws here, after the superclass has already been built with the
            // event name.
            Intrinsics.checkParameterIsNotNull(str, "source");
            getParams().put("source", str);
        }
    }

    public static final class SignUpCtaEvent extends SignUpWallEvent {
        public SignUpCtaEvent(String str) {
            super("sigUpWall.cta.tap", null);
            Intrinsics.checkParameterIsNotNull(str, "source");
            getParams().put("source", str);
        }
    }

    public static final class SignUpDismissEvent extends SignUpWallEvent {
        public SignUpDismissEvent(String str) {
            super("sigUpWall.dismiss.tap", null);
            Intrinsics.checkParameterIsNotNull(str, "source");
            getParams().put("source", str);
        }
    }

    private SignUpWallEvent(String str) {
        super(str, null, 2, null);
    }

    /**
     * Public route to the private constructor; the subclasses pass null for the marker.
     */
    public SignUpWallEvent(String str, DefaultConstructorMarker marker) {
        this(str);
    }
}
