/*
 * Starts TestFairy and New Relic from their config objects, each only when its enabled flag is
 * set. Each attaches the session id as a "sessionId" attribute. Both functions are called from
 * initMonitoring with the same id.
 */
package com.pelnenix.prep.common.app.extensions;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.config.NewRelicConfig;
import com.pelnenix.config.TestFairyConfig;
import com.pelnenix.sdk.log.Logger;
import com.newrelic.agent.android.NewRelic;
import com.testfairy.TestFairy;

public final class MonitoringKt {
    public static final void initTestFairy(TestFairyConfig receiver, Context context, String sessionId) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$init");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        if (receiver.isEnabled()) {
            String token = receiver.getToken();
            // The attribute is set before begin, so the session carries the id from its start.
            TestFairy.setAttribute("sessionId", sessionId);
            TestFairy.begin(context, receiver.getToken());
        }
    }

    public static final void initNewRelic(NewRelicConfig receiver, Context context, String sessionId) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$init");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        if (receiver.isEnabled()) {
            boolean enabled = receiver.isEnabled();
            String token = receiver.getToken();
            Logger.d("start new relic");
            // As with TestFairy, the attribute is set before the agent starts.
            NewRelic.setAttribute("sessionId", sessionId);
            // New Relic starts with the configured application token and with its own crash
            // reporting turned off.
            NewRelic.withApplicationToken(token).withCrashReportingEnabled(false).start(context);
        }
    }
}
