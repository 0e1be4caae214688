package com.pelnenix.prep.common.util.ui;

import c.f.b.g_2;
import c.f.b.i;

import com.pelnenix.prep.common.util.AnalyticsEvent;

/**
 * Each subclass records its caller-supplied value under "source". The event names are kept exactly
 * as written.
 */
public abstract class SignUpWallEvent extends AnalyticsEvent {

    public static final class ForceSignUpEvent extends SignUpWallEvent {
        public ForceSignUpEvent(String str) {
            super("forceSignUp", null);
            i.b(str, "source");
            getParams().put("source", str);
        }
    }

    public static final class SignUpCtaEvent extends SignUpWallEvent {
        public SignUpCtaEvent(String str) {
            super("sigUpWall.cta.tap", null);
            i.b(str, "source");
            getParams().put("source", str);
        }
    }

    public static final class SignUpDismissEvent extends SignUpWallEvent {
        public SignUpDismissEvent(String str) {
            super("sigUpWall.dismiss.tap", null);
            i.b(str, "source");
            getParams().put("source", str);
        }
    }

    private SignUpWallEvent(String str) {
        // Only this constructor reaches the superclass. The public overload forwards here.
        super(str, null, 2, null);
    }

    /**
     * The marker argument is ignored.
     */
    public SignUpWallEvent(String str, g_2 marker) {
        this(str);
    }
}
