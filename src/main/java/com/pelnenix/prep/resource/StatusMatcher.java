/*
 * Function object that turns a Resource into a Boolean progress flag for LiveData mapping.
 */
package com.pelnenix.prep.resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps a resource to whether its status is in progress
final class StatusMatcher extends Lambda implements Function1 {
    public static final StatusMatcher INSTANCE = new StatusMatcher();

    public final boolean matches(Resource resource) {
        Intrinsics.checkParameterIsNotNull(resource, "it");
        // Compares against the single InProgress instance by equality, so any other status gives
        // false. A null resource throws.
        return Intrinsics.areEqual(resource.getStatus(), ResourceStatus.Status.InProgress.INSTANCE);
    }

    StatusMatcher() {
        // The argument is the function's arity of one.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Boxes the result so the generic function returns a Boolean object.
        return Boolean.valueOf(matches((Resource) obj));
    }
}
