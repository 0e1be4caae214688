/*
 * Builds human-readable version text from fixed values plus the build info that Utils reports for
 * several classes. getVersionString gives the short form, and getFullVersionInfo gives the long
 * form with build details appended.
 */
package com.pelnenix.prep.common.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.pelnenix.prep.PrepStatus;
import com.pelnenix.sdk.SdkRoot;
import com.pelnenix.sdk.kermit.EmptyMarker;
import com.pelnenix.sdk.utils.Utils;

import java.util.Arrays;

public final class VersionInfo {
    public static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {
    }

    private final String buildInfo() {
        // Each entry is the build info for one class followed by a newline, so the result always
        // ends with a newline.
        return Utils.getBuildInfo(PrepStatus.class) + "\n" + Utils.getBuildInfo(PrepStatus.class) + "\n" + Utils.getBuildInfo(EmptyMarker.class) + "\n" + Utils.getBuildInfo(SdkRoot.class) + "\n";
    }

    public final String getVersionString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] objArr = new Object[]{"1.0.0"};
        String str = "Version %s";
        // Yields "Version 1.0.0", because the version is a fixed literal here and is not read from
        // build settings.
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        return format;
    }

    public final String getFullVersionInfo() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String str = "Version:%s (%s %s)\n%s";
        // The result is "Version:1.0.0 (release production)" followed by a newline and then the
        // buildInfo text.
        Object[] objArr = new Object[]{"1.0.0", "release", "production", buildInfo()};
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        return format;
    }
}
