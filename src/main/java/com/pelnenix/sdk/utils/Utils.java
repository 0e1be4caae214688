/*
 * Groups static helpers for input checks, stream reading, keyboard control, device identity,
 * hashing, build and package info, AES encryption, a one-time forced sign-out check and the
 * clipboard. getDeviceId prefers the system ANDROID_ID and otherwise uses a UUID kept in
 * preferences. getPelnenixDeviceId hashes that id with md5Hex and crc32Hex and interleaves the two
 * hex strings into a 40-char id, cached in a static field. The forced sign-out check shares one
 * default-preferences boolean between isSuperAuthUpdatedPre and isSuperAuthUpdatedPost. The pre
 * step must run first to record a signed-in user; without it the post step reads the default
 * false.
 */
package com.pelnenix.sdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.dialog.InfoDialog;
import com.pelnenix.sdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers. The only mutable state is the cached device id, which is set on the first
 * getPelnenixDeviceId call and kept for the life of the process.
 */
public class Utils {

    /**
     * Length of the id built by getPelnenixDeviceId, and the length its fallback is padded or cut
     * to.
     */
    private static final int PELNENIX_DEVICE_ID_LENGTH = 40;
    private static final int AUTH_PASSWORD_MIN_LENGTH = 6;
    /**
     * Hex lengths of a 16-byte MD5 digest and a 32-bit CRC; getPelnenixDeviceId checks both before
     * slicing the strings by fixed offsets.
     */
    private static final int MD5_LENGTH = 32;
    private static final int CRC_LENGTH = 8;

    /**
     * Preference key and file name under which getDeviceId keeps its random fallback id.
     */
    private static final String ANDROID_DEVICE_ID = "android_device_id";
    private static final String FOUNDATION_PREFS = "pelnenix_foundation";
    /**
     * Default-preferences key read and written by both isSuperAuthUpdatedPre and
     * isSuperAuthUpdatedPost.
     */
    public static final String PROPERTY_SUPER_AUTH_UPDATED = "super-auth_updated";

    /**
     * Filled by the first getPelnenixDeviceId call, from either the hash path or the fallback;
     * later calls return it without reading the device id again.
     */
    private static String pelnenixDeviceId;

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * isEmpty runs first, so the pattern never sees null, and an empty string is rejected without
     * matching.
     */
    public static boolean validEmailFormat(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Only the length is checked: "abcdef" passes, while "abcde" and null fail.
     */
    public static boolean isValidPasswordFormat(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= AUTH_PASSWORD_MIN_LENGTH;
    }

    public static boolean isValidCredentials(String email, String password) {
        return validEmailFormat(email) && isValidPasswordFormat(password);
    }

    /**
     * Reads to the end of the stream and closes it on success, so the caller must not
     * use it afterwards. An IOException is logged and rethrown.
     */
    public static String readStringFromInputStream(InputStream inputStream, String encoding) throws IOException {
        try {
            // All bytes are collected before decoding, so a multibyte character split across two
            // 4096-byte reads still decodes whole. An unknown encoding raises
            // UnsupportedEncodingException, which is an IOException, so it is also logged and
            // rethrown.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            return new String(outputStream.toByteArray(), encoding);
        } catch (IOException ex) {
            Logger.e(ex.getMessage());
            throw ex;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input manager or a focused view there is nothing to hide and the method
        // returns quietly; errors from the hide call are only logged.
        if (inputManager == null) {
            return;
        }
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView != null) {
            try {
                inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    public static void showSoftKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // The keyboard is requested for the focused view only; with no focus nothing happens.
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView != null) {
            inputManager.showSoftInput(currentFocusView, 0);
        }
    }

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // without a system id, fall back to a random id stored in the preferences
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferencesUtils.getString(context, FOUNDATION_PREFS, ANDROID_DEVICE_ID, null);
            // The UUID is created once and stored, so later calls on the same install return the
            // same id for as long as the system id stays empty.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                PreferencesUtils.putString(context, FOUNDATION_PREFS, ANDROID_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "Abc" with model "Abc 10" gives "Abc 10", and
        // with model "Z1" gives "Abc Z1". The check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getPelnenixDeviceId(Context context) {
        // The cache is never cleared, so a change in the system id is not seen until the process
        // restarts.
        if (pelnenixDeviceId != null) {
            return pelnenixDeviceId;
        }

        try {
            // A fixed suffix is appended before hashing, so the result differs from a plain MD5 of
            // the device id.
            String deviceIdString = Utils.getDeviceId(context) + "account/session";

            String md5Hex = Utils.md5Hex(deviceIdString);
            // md5 returns an empty array when MD5 is unavailable. That gives an empty hex string
            // here, and control passes to the fallback in the catch block.
            if (md5Hex.length() != MD5_LENGTH) {
                throw new IllegalStateException("MD5 hex string of device id is shorter than " + MD5_LENGTH + " chars :" + md5Hex);
            }

            // The CRC is taken over the hex text of the MD5, not over the device id itself.
            String crcHex = crc32Hex(md5Hex);
            if (crcHex.length() != CRC_LENGTH) {
                throw new IllegalStateException("hex string of CRC32 value is shorter than " + CRC_LENGTH + " chars :" + crcHex);
            }

            // Layout is md5[0] + crc[4..8] + md5[1..31] + crc[0..4] + md5[31], which is 1+4+30+4+1
            // = 40 chars, matching PELNENIX_DEVICE_ID_LENGTH.
            pelnenixDeviceId = md5Hex.substring(0, 1) + crcHex.substring(4, 8) + md5Hex.substring(1, 31) + crcHex.substring(0, 4) + md5Hex.substring(31, 32);
        } catch (Exception e) {
            // in case of error during device id generation, use Android's device id
            // adjusted to the required length instead
            pelnenixDeviceId = adjustStringSize(getDeviceId(context), PELNENIX_DEVICE_ID_LENGTH);
            // The fallback is cached too, so this logging happens at most once per process. For
            // example, a 36-char UUID from getDeviceId becomes four zeros followed by the UUID.
            Logger.e("failed to create Acme device id according to Acme's rules due to [%s]", e.getMessage());
            Logger.e("using Android's device id and some padded chars instead of Acme's device id format : %s", pelnenixDeviceId);
        }

        return pelnenixDeviceId;
    }

    private static String crc32Hex(String sz) {
        CRC32 crc = new CRC32();
        // Long.toHexString drops leading zeros, so a CRC of 0x00ab12cd yields "ab12cd" and is
        // padded back to "00ab12cd". The value is below 2^32, so it never exceeds 8 chars.
        // getBytes uses the platform default charset.
        crc.update(sz.getBytes());
        return adjustStringSize(Long.toHexString(crc.getValue()), CRC_LENGTH);
    }

    /*
     * - if sz is shorter than length, adjust left with 0's to make sz of given length.
     * - if sz is longer than length, return only length left chars
     * - otherwise, return sz.
     */
    private static String adjustStringSize(String sz, int length) {
        // Example: ("ab", 4) gives "00ab" and ("abcdef", 4) gives "abcd".
        if (sz.length() < length) {
            StringBuilder stringBuilder = new StringBuilder(sz);
            int missingChars = length - sz.length();
            for (int i = 0; i < missingChars; ++i) {
                stringBuilder.insert(0, '0');
            }

            return stringBuilder.toString();
        } else if (sz.length() > length) {
            return sz.substring(0, length);
        }

        return sz;
    }

    public static String md5Hex(String sz) {
        // Produces lowercase hex with two chars per digest byte: 32 chars for an MD5 digest, or an
        // empty string when the digest is empty.
        return new String(encodeHex(md5(sz)));
    }

    private static char[] encodeHex(byte[] data) {

        final char[] DIGITS = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };

        final int l = data.length;

        // Each byte becomes two chars, so the output is twice the input length.
        final char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the unsigned shift keeps both indexes in 0..15 for negative bytes.
            // Byte -1 gives (0xF0 & -1) >>> 4 = 15 and 0x0F & -1 = 15, so "ff".
            out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS[0x0F & data[i]];
        }

        return out;
    }

    private static byte[] md5(String sz) {
        // Starts empty so that a missing MD5 algorithm yields a zero-length result rather than an
        // exception. The string is hashed using the platform default charset.
        byte[] digest = new byte[0];
        try {
            MessageDigest md5;
            md5 = MessageDigest.getInstance("MD5");
            md5.update(sz.getBytes());
            digest = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            // the digest stays empty
        }
        return digest;
    }


    /**
     * Query parameter names and related values exposed as constants for callers that build URLs.
     */
    public static final String URL_PARAM_APP_API_VERSION = "native_api_version";
    public static final String URL_PARAM_APP_PLATFORM = "app_platform";
    public static final String URL_PARAM_APP_SCHEME = "app_scheme";
    public static final String URL_PARAM_APP_VERSION = "app_version";
    public static final String URL_PARAM_ADOBE_VISITOR_ID = "adb_appvi";
    public static final String URL_PARAM_IS_MOBILE = "_mobile";
    public static final String URL_PARAM_IS_IN_APP = "is_in_app";

    public static final String URL_PAYPAL_ENABLE = "paypal_enable";
    public static final String PELNENIX_SITE_REGEX_PATTERN = "acme.*\\.example\\/";

    // add param to uri using Uri.Builder.appendQueryParameter, only if param does not already exists in uri
    public static void addParameterIfNeeded(Uri uri, Uri.Builder builder, String paramName, String paramValue) {
        // add param if missing
        if (uri.getQueryParameter(paramName) == null) {
            builder.appendQueryParameter(paramName, paramValue);
        }
    }

    public static String getVersion(Context context) {
        // Returns "" when this app's own package cannot be found; otherwise returns the
        // versionName reported by PackageManager.
        String version = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty
        }

        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        return version;
    }

    /**
     * Names of public static fields that getBuildInfo looks up by reflection when no list is
     * given.
     */
    protected static final String[] DEFAULT_BUILD_CONFIG_FIELDS = {
            "APPLICATION_ID",
            "VERSION_CODE",
            "VERSION_NAME",
            "BUILD_TYPE",
            "FLAVOR",
            "BRANCH_NAME",
            "BUILD_COUNTER",
            "BUILD_TIME",
            "GIT_SHA",
    };

    public static String getBuildInfo(Class<?> clazz, String[] buildConfigFields) {
        StringBuilder buildInfo = new StringBuilder();
        for (String buildConfigField : buildConfigFields) {
            try {
                // get(null) reads a static field. A missing or non-static field throws and is
                // skipped, and a null value is appended as "null".
                buildInfo.append(clazz.getField(buildConfigField).get(null));
            } catch (Exception e) {
                // Nothing to do
            }
            // The separator is added even for a skipped field, so positions stay aligned: fields
            // A, B, C with B missing give "a;;c;".
            buildInfo.append(';');
        }
        return buildInfo.toString();
    }

    public static String getBuildInfo(Class<?> clazz) {
        return getBuildInfo(clazz, DEFAULT_BUILD_CONFIG_FIELDS);
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the outcome of the lookup matters; NameNotFoundException means the package is
            // not seen as installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns AES/CBC/PKCS5Padding ciphertext. On any failure, such as a key of invalid length, it
     * prints the stack trace and returns null.
     */
    public static byte[] encryptAes128(byte[] textEncryption, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // truncate iv if needed
            byte[] truncIv = new byte[16];
            // The IV passed on is always 16 bytes. A longer one is cut to its first 16 bytes; a
            // shorter one is zero-filled at the end, so 10 given bytes get 6 zeros.
            System.arraycopy(iv, 0, truncIv, 0, iv.length > 16 ? 16 : iv.length);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(truncIv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(textEncryption);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSuperAuthUpdatedPre(Context context, UserService userService) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns whether the key already existed. On the first call it stores true if no user is
        // signed in and false if one is. commit writes synchronously, so the post step sees the
        // value.
        boolean isSuperAuthUpdated = sharedPreferences.contains(PROPERTY_SUPER_AUTH_UPDATED);
        if (!isSuperAuthUpdated) {
            sharedPreferences.edit().putBoolean(PROPERTY_SUPER_AUTH_UPDATED, !userService.isLoggedIn()).commit();
        }
        return isSuperAuthUpdated;
    }

    private static boolean isSuperAuthUpdatedPost(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the stored flag, treating a missing key as false, then sets it to true so any
        // later call returns true.
        boolean isSuperAuthUpdated = sharedPreferences.getBoolean(PROPERTY_SUPER_AUTH_UPDATED, false);
        sharedPreferences.edit().putBoolean(PROPERTY_SUPER_AUTH_UPDATED, true).commit();
        return isSuperAuthUpdated;
    }

    public static boolean checkUpgradeForceLogout(final Context context, int strings, final Runnable callback) {
        // The flag is set to true before the dialog is built, so the dialog appears at most once
        // for each stored false.
        boolean isSuperAuthUpdatedPost = Utils.isSuperAuthUpdatedPost(context);
        if (!isSuperAuthUpdatedPost) {
            // The dialog cannot be cancelled, so its button, which runs the callback, is the only
            // way out.
            new InfoDialog(context)
                    .setCancelable(false)
                    .setTitleRes(AppResources.StringIds.force_signout_title)
                    .setMessageRes(AppResources.StringIds.force_signout_body)
                    .setButtonTextRes(AppResources.StringIds.force_signout_button)
                    .setListener(new InfoDialog.Listener() {
                        @Override
                        public void onButtonClicked() {
                            callback.run();
                        }

                        @Override
                        public void onLinkdButtonClicked() {

                        }
                    })
                    .build()
                    .show();
        }
        return isSuperAuthUpdatedPost;
    }

    public static void copyToClipboard(Context mContext, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever is currently the primary clip.
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isNumeric(String str) {
        // Accepts "0" or digits without a leading zero: "42" matches, while "007", "-1", "1.5" and
        // "" do not.
        Pattern pattern = Pattern.compile("^(0|[1-9][0-9]*)$");
        return pattern.matcher(str).matches();
    }
}
