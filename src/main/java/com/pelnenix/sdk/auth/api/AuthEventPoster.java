/*
 * Turns the result of an auth operation into an AuthOutcome event and posts it on the injected
 * EventBus, so subscribers learn the result without calling back into the auth code. Each
 * operation maps to one fixed outcome, and only Refresh looks at the error value.
 */
package com.pelnenix.sdk.auth.api;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError;
import com.pelnenix.sdk.auth.AuthOutcome;
import com.pelnenix.sdk.auth.api.AuthServices.AuthOperation;

import org.greenrobot.eventbus.EventBus;

public final class AuthEventPoster {
    private final EventBus eventBus;

    public AuthEventPoster(EventBus eventBus) {
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        this.eventBus = eventBus;
    }

    public final void postResult(AuthOperation authOperation, AuthError authError) {
        Intrinsics.checkParameterIsNotNull(authOperation, "type");
        Intrinsics.checkParameterIsNotNull(authError, "sdkError");
        switch (authOperation) {
            case SignIn:
                this.eventBus.post(AuthOutcome.ofSignedIn());
                return;
            case SignUp:
                this.eventBus.post(AuthOutcome.ofRequiresLogin());
                return;
            case SignOut:
                this.eventBus.post(AuthOutcome.ofUnverified());
                return;
            case Refresh:
                // Refresh posts signed-in only for AuthError.Ok; any other error posts a failed
                // outcome instead.
                if (authError == AuthError.Ok) {
                    this.eventBus.post(AuthOutcome.ofSignedIn());
                    return;
                }
                this.eventBus.post(AuthOutcome.ofFailed());
                return;
            // Any other operation posts nothing.
            default:
                return;
        }
    }
}
