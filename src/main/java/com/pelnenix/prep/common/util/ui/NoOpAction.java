/*
 * Shared zero-argument function that does nothing and returns Unit; showGuestGateDialog$default
 * uses it in place of an omitted actionBtnAction.
 */
package com.pelnenix.prep.common.util.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
