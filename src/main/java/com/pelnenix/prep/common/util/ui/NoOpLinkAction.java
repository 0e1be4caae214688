/*
 * Shared zero-argument function that does nothing and returns Unit; showGuestGateDialog$default
 * uses it when linkAction is omitted, so sign-in only launches authentication.
 */
package com.pelnenix.prep.common.util.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpLinkAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpLinkAction INSTANCE = new NoOpLinkAction();

    NoOpLinkAction() {
        super(0);
    }

    public final void doNothing() {
        //does nothing
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
