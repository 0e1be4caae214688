/*
 * Keeps an ordered list of callbacks, each tied to one auth operation and a policy, and runs the
 * ones for a given operation on request. Registration only appends, so hooks run in the order they
 * were added, and the same action can appear more than once. In executeHooks a failing mandatory
 * hook ends the run with an APIError, while failures of optional hooks are swallowed.
 */
package com.pelnenix.sdk.auth.hooks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.AuthServices.AuthLog;
import com.pelnenix.sdk.auth.api.AuthServices.AuthOperation;
import com.pelnenix.sdk.network.apiclient.APIError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HooksManager {
    private final ClientInfo config;
    /**
     * Duplicates are allowed, and nothing in this class removes entries.
     */
    private final List<Hook> hooks = new ArrayList();

    public HooksManager(ClientInfo config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.config = config;
    }

    /**
     * Registers the action twice, once for SignIn and once for SignUp, so it runs for both; the
     * two entries differ only in operation.
     */
    public final void addHooks(Function0<Boolean> action, HookPolicy hookPolicy) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(hookPolicy, "policy");
        this.hooks.add(new Hook(action, hookPolicy, AuthOperation.SignIn));
        this.hooks.add(new Hook(action, hookPolicy, AuthOperation.SignUp));
    }

    /**
     * Returns the list's add result, which for an ArrayList is always true.
     */
    public final boolean addHook(Function0<Boolean> action, HookPolicy hookPolicy, AuthOperation authOperation) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(hookPolicy, "policy");
        Intrinsics.checkParameterIsNotNull(authOperation, "type");
        return this.hooks.add(new Hook(action, hookPolicy, authOperation));
    }

    public final void executeHooks(AuthOperation authOperation) throws APIError {
        Intrinsics.checkParameterIsNotNull(authOperation, "type");
        AuthLog companion = AuthServices.Companion;
        companion.log("HooksManagerImpl", " *** Start executeHooks executing");
        Iterable<Hook> allHooks = this.hooks;
        // Keeps only the hooks for the requested operation, in registration order.
        Collection matching = new ArrayList();
        for (Object element : allHooks) {
            if (((Hook)element).getType() == authOperation) matching.add(element);
        }
        for (Hook hook : (List<Hook>) matching) {
            try {
                // The result is unboxed, so an action that returns null throws here. When a
                // mandatory hook returns false, APIError("Hook failed") is thrown inside the try
                // and the catch wraps it in a second APIError; an optional hook returning false is
                // ignored.
                if (!((boolean) hook.getAction().invoke()) && hook.getPolicy().isMandatory()) {
                    throw new APIError("Hook failed");
                }
            } catch (Throwable e) {
                // A mandatory failure stops the loop, so later hooks for the operation never run;
                // an optional hook's exception is dropped and the loop continues.
                if (hook.getPolicy().isMandatory()) {
                    throw new APIError(e);
                }
            }
        }
    }

    /**
     * One registration: the callback, its policy and its operation. Equality and hashing use all
     * three fields, so the two entries made by addHooks are never equal.
     */
    public static final class Hook {
        private final Function0<Boolean> action;
        private final HookPolicy policy;
        private final AuthOperation type;

        public Hook(Function0<Boolean> action, HookPolicy policy, AuthOperation authOperation) {
            Intrinsics.checkParameterIsNotNull(action, "action");
            Intrinsics.checkParameterIsNotNull(policy, "policy");
            Intrinsics.checkParameterIsNotNull(authOperation, "type");
            this.action = action;
            this.policy = policy;
            this.type = authOperation;
        }

        public final Function0<Boolean> getAction() {
            return this.action;
        }

        public final HookPolicy getPolicy() {
            return this.policy;
        }

        public final AuthOperation getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Hook) {
                    Hook that = (Hook) o;
                    if (Intrinsics.areEqual(this.action, that.action) && Intrinsics.areEqual(this.policy, that.policy) && Intrinsics.areEqual(this.type, that.type)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Function0<Boolean> actionRef = this.action;
            int result = (actionRef != null ? actionRef.hashCode() : 0) * 31;
            HookPolicy hookPolicy = this.policy;
            int typeHash = 0;
            int result2 = (result + (hookPolicy != null ? hookPolicy.hashCode() : 0)) * 31;
            AuthOperation authOperation = this.type;
            if (authOperation != null) {
                typeHash = authOperation.hashCode();
            }
            return result2 + typeHash;
        }

        @Override
        public String toString() {
            return "Hook(action=" + this.action + ", policy=" + this.policy + ", type=" + this.type + ")";
        }
    }
}
