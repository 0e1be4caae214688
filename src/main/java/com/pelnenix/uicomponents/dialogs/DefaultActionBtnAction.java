/*
 * A Kotlin function with no arguments that does nothing and returns Unit. Its single shared
 * instance is the dialog's default for the action button.
 */
package com.pelnenix.uicomponents.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultActionBtnAction extends Lambda implements Function0 {
    public static final DefaultActionBtnAction INSTANCE = new DefaultActionBtnAction();

    DefaultActionBtnAction() {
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
