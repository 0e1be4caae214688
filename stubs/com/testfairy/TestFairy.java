// Stand-in for com.testfairy.TestFairy (TestFairy SDK, not served by any registry here): records
// nothing and sends nothing.
package com.testfairy;

import android.content.Context;

public class TestFairy {
    public static void setAttribute(String key, String value) {
    }

    public static void begin(Context context, String appToken) {
    }
}
