package com.pelnenix.sdk.auth.api;

import c.f.b.i;

import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError;
import com.pelnenix.sdk.auth.AuthOutcome;
import com.pelnenix.sdk.auth.api.AuthServices.AuthOperation;

import org.greenrobot.eventbus.EventBus;

public final class AuthEventPoster {
    private final EventBus eventBus;

    public AuthEventPoster(EventBus eventBus) {
        i.b(eventBus, "eventBus");
        this.eventBus = eventBus;
    }

    /**
     * Only Refresh looks at the error. SignIn, SignUp and SignOut post a fixed outcome whatever
     * the error is, and Reset falls to default and posts nothing.
     */
    public final void postResult(AuthOperation authOperation, AuthError authError) {
        i.b(authOperation, "type");
        i.b(authError, "sdkError");
        switch (authOperation) {
            case SignIn:
                this.eventBus.d(AuthOutcome.ofSignedIn());
                return;
            case SignUp:
                this.eventBus.d(AuthOutcome.ofRequiresLogin());
                return;
            case SignOut:
                this.eventBus.d(AuthOutcome.ofUnverified());
                return;
            case Refresh:
                if (authError == AuthError.Ok) {
                    this.eventBus.d(AuthOutcome.ofSignedIn());
                    return;
                }
                this.eventBus.d(AuthOutcome.ofFailed());
                return;
            default:
                return;
        }
    }
}
