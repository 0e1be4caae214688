package com.pelnenix.prep.common.util.ui;

import c.f.b.j;
import c.l_2;

/**
 * Shared default for linkAction when the caller omits it. Invoking it has no effect.
 */
final class NoOpLinkAction extends j implements c.f.a.a_2 {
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
        return l_2.a;
    }
}
