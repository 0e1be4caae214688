/*
 * Builds the guest gate dialog that offers a guest the choice to sign up or sign in. Each of its
 * two actions launches AuthenticateActivity for a result, in SIGNUP or SIGNIN mode and under the
 * caller's request code, and then runs the matching caller callback. Cancelling only forwards to
 * the cancel callback. A default-arguments entry point fills any omitted callback with a shared
 * no-op function and an omitted request code with 1.
 */
package com.pelnenix.prep.common.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.pelnenix.prep.R;
import com.pelnenix.sdk.auth.AuthenticateActivity;
import com.pelnenix.uicomponents.dialogs.PelnenixImageDialog;

public final class GuestGateDialogKt {
    /**
     * Each set bit in mask marks one argument as omitted: 2 is actionBtnAction, 4 is linkAction, 8
     * is onCanceledListener and 16 is requestCode, while activity has no default. For example,
     * mask 24 keeps both action callbacks and substitutes NoOpCancelAction and request code 1.
     */
    public static PelnenixImageDialog showGuestGateDialog$default(Activity activity, kotlin.jvm.functions.Function0 actionBtnAction, kotlin.jvm.functions.Function0 linkAction, kotlin.jvm.functions.Function0 onCanceledListener, int requestCode, int mask, Object obj) {
        if ((mask & 2) != 0) {
            actionBtnAction = NoOpAction.INSTANCE;
        }
        if ((mask & 4) != 0) {
            linkAction = NoOpLinkAction.INSTANCE;
        }
        if ((mask & 8) != 0) {
            onCanceledListener = NoOpCancelAction.INSTANCE;
        }
        if ((mask & 16) != 0) {
            requestCode = 1;
        }
        return showGuestGateDialog(activity, actionBtnAction, linkAction, onCanceledListener, requestCode);
    }

    public static final void startAuthenticate(Activity activity, AuthenticateActivity.AuthMode authMode, int requestCode) {
        launchAuthenticate(activity, authMode, requestCode);
    }

    /**
     * Returns the constructed dialog and wraps the three caller callbacks so that both buttons
     * start authentication before running the caller's code.
     */
    public static final PelnenixImageDialog showGuestGateDialog(Activity activity, kotlin.jvm.functions.Function0<Unit> actionBtnAction, kotlin.jvm.functions.Function0<Unit> linkAction, kotlin.jvm.functions.Function0<Unit> onCanceledListener, int requestCode) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(actionBtnAction, "actionBtnAction");
        Intrinsics.checkParameterIsNotNull(linkAction, "linkAction");
        Intrinsics.checkParameterIsNotNull(onCanceledListener, "onCanceledListener");
        Context context = activity;
        // Each text is converted with toString, which drops any styling spans from the resource.
        String title = activity.getText(R.string.guest_gate_dialog_title).toString();
        String message = activity.getText(R.string.guest_gate_dialog_message).toString();
        String continueText = activity.getText(R.string.guest_gate_dialog_continue).toString();
        String signInText = activity.getText(R.string.guest_gate_dialog_sign_in_text).toString();
        String signInLink = activity.getText(R.string.guest_gate_dialog_sign_in_link).toString();

        final class SignUpAction extends Lambda implements kotlin.jvm.functions.Function0 {
            SignUpAction() {
                super(0);
            }

            /**
             * The authentication start request is issued before actionBtnAction runs, and the
             * result comes back to the activity under requestCode.
             */
            public final void onSignUpClicked() {
                GuestGateDialogKt.startAuthenticate(activity, AuthenticateActivity.AuthMode.SIGNUP, requestCode);
                actionBtnAction.invoke();
            }

            @Override
            public Object invoke() {
                onSignUpClicked();
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function0 signUpAction = (kotlin.jvm.functions.Function0) new SignUpAction();

        final class SignInAction extends Lambda implements kotlin.jvm.functions.Function0 {
            SignInAction() {
                super(0);
            }

            /**
             * Follows the same order as sign up, but uses SIGNIN mode and then runs linkAction,
             * which is tied to the sign-in link text.
             */
            public final void onSignInClicked() {
                GuestGateDialogKt.startAuthenticate(activity, AuthenticateActivity.AuthMode.SIGNIN, requestCode);
                linkAction.invoke();
            }

            @Override
            public Object invoke() {
                onSignInClicked();
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function0 signInAction = (kotlin.jvm.functions.Function0) new SignInAction();

        final class CancelAction extends Lambda implements kotlin.jvm.functions.Function0 {
            CancelAction() {
                super(0);
            }

            public final void onCanceled() {
                onCanceledListener.invoke();
            }

            @Override
            public Object invoke() {
                onCanceled();
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function0 cancelAction = (kotlin.jvm.functions.Function0) new CancelAction();
        return new PelnenixImageDialog(context, title, message, R.drawable.guest_gate_dialog_illu, continueText, signUpAction, signInText, signInLink, signInAction, true, cancelAction);
    }

    /**
     * The mode travels as its enum name string in the "signin_activity_start_state" extra, so
     * renaming an AuthMode constant changes the value sent.
     */
    private static final void launchAuthenticate(Activity activity, AuthenticateActivity.AuthMode authMode, int requestCode) {
        Intent intent = new Intent(activity, AuthenticateActivity.class);
        intent.putExtra("signin_activity_start_state", authMode.name());
        activity.startActivityForResult(intent, requestCode);
    }
}
