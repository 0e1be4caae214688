package com.pelnenix.prep.common.util.ui;

import c.f.b.j;
import c.l_2;

/**
 * Shared default for actionBtnAction when the caller omits it. Invoking it has no effect.
 */
final class NoOpAction extends j implements c.f.a.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return l_2.a;
    }
}
