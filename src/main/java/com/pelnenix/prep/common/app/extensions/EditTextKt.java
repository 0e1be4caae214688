/*
 * Lets callers react to finished edits of an EditText through a single function that receives the
 * whole current text.
 */
package com.pelnenix.prep.common.app.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextKt {
    public static final void setAfterTextChangedListener(EditText receiver, Function1<? super String, Unit> afterTextChanged) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$afterTextChanged");
        Intrinsics.checkParameterIsNotNull(afterTextChanged, "afterTextChanged");
        // addTextChangedListener adds rather than replaces, so calling this twice on one field
        // makes both functions run for every edit.
        receiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkParameterIsNotNull(editable, "editable");
                // The callback gets the full text after each change, not the changed part: typing
                // "a" then "b" delivers "a" and then "ab".
                String text = editable.toString();
                afterTextChanged.invoke(text);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Before-change and on-change events do nothing beyond this null check.
                Intrinsics.checkParameterIsNotNull(p0, "p0");
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                Intrinsics.checkParameterIsNotNull(p0, "p0");
            }
        });
    }
}
