/*
 * A Kotlin function with no arguments that does nothing and returns Unit. Its single shared
 * instance is the dialog's default for the link button.
 */
package com.pelnenix.uicomponents.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultLinkBtnAction extends Lambda implements Function0 {
    public static final DefaultLinkBtnAction INSTANCE = new DefaultLinkBtnAction();

    DefaultLinkBtnAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.performAction();
        return Unit.INSTANCE;
    }

    // The default action does nothing.
    public final void performAction() {
    }
}
