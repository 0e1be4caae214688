package com.pelnenix.sdk.utils;

import com.pelnenix.sdk.log.Logger;

import java.io.Closeable;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void closeSafely(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.e("failed to close: %s", e);
        }
    }
}
