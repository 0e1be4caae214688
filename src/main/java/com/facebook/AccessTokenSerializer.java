package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an AccessToken into the string kept in the account's user data and back. It sits in the
 * com.facebook package because the SDK's own JSON form of a token (toJSONObject and
 * createFromJSONObject, the form its token cache uses) is package-private.
 */
public final class AccessTokenSerializer {
    private AccessTokenSerializer() {
    }

    public static String serialize(AccessToken token) {
        try {
            return token.toJSONObject().toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads the form serialize writes; null when the string is not in that form. */
    public static AccessToken deserialize(String value) {
        try {
            return AccessToken.createFromJSONObject(new JSONObject(value));
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads the older form: a JSON object holding the SDK's legacy token cache entries (token,
     * expiration date, permissions, source). Null when the string is not in that form.
     */
    public static AccessToken deserializeLegacy(String value) {
        try {
            JSONObject json = new JSONObject(value);
            Bundle bundle = new Bundle();
            LegacyTokenHelper.putToken(bundle, json.getString(LegacyTokenHelper.TOKEN_KEY));
            LegacyTokenHelper.putExpirationMilliseconds(bundle, json.getLong(LegacyTokenHelper.EXPIRATION_DATE_KEY));
            LegacyTokenHelper.putPermissions(bundle, strings(json.optJSONArray(LegacyTokenHelper.PERMISSIONS_KEY)));
            LegacyTokenHelper.putDeclinedPermissions(bundle, strings(json.optJSONArray(LegacyTokenHelper.DECLINED_PERMISSIONS_KEY)));
            LegacyTokenHelper.putExpiredPermissions(bundle, strings(json.optJSONArray(LegacyTokenHelper.EXPIRED_PERMISSIONS_KEY)));
            if (json.has(LegacyTokenHelper.TOKEN_SOURCE_KEY)) {
                LegacyTokenHelper.putSource(bundle, AccessTokenSource.valueOf(json.getString(LegacyTokenHelper.TOKEN_SOURCE_KEY)));
            }
            if (json.has(LegacyTokenHelper.LAST_REFRESH_DATE_KEY)) {
                LegacyTokenHelper.putLastRefreshMilliseconds(bundle, json.getLong(LegacyTokenHelper.LAST_REFRESH_DATE_KEY));
            }
            bundle.putString(LegacyTokenHelper.APPLICATION_ID_KEY, json.optString(LegacyTokenHelper.APPLICATION_ID_KEY, null));
            return AccessToken.createFromLegacyCache(bundle);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private static java.util.List<String> strings(JSONArray array) throws JSONException {
        java.util.List<String> list = new java.util.ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
    }
}
