package com.pelnenix.sdk.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelnenix.sdk.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the strings the SDK keeps in preferences, with an AES key made for this installation
 * and kept in the app's private preferences.
 */
public class PelnenixCryptograph {
    private static final String PREFS_NAME = "pelnenix_cryptograph";
    private static final String KEY_NAME = "key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;

    private static PelnenixCryptograph instance;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private PelnenixCryptograph(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_NAME, null);
        byte[] keyBytes;
        if (stored == null) {
            keyBytes = new byte[32];
            random.nextBytes(keyBytes);
            prefs.edit().putString(KEY_NAME, Base64.encodeToString(keyBytes, Base64.NO_WRAP)).apply();
        } else {
            keyBytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(keyBytes, "AES");
    }

    public static synchronized PelnenixCryptograph getInstance(Context context) {
        if (instance == null) {
            instance = new PelnenixCryptograph(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null when the text cannot be encrypted.
     */
    public String encryptString(String text) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e("failed to encrypt: %s", e);
            return null;
        }
    }

    /**
     * Returns null when the text was not encrypted by encryptString with this installation's key.
     */
    public String decryptString(String encryptedText) {
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.e("failed to decrypt: %s", e);
            return null;
        }
    }
}
