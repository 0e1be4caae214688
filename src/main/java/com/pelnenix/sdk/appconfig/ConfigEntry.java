/*
 * Loads one configuration object of type T into ConfigRegistry and keeps an encrypted JSON copy of
 * it in SharedPreferences. load must run first, because it sets the fields that every other method
 * reads. It moves any legacy plaintext copy into the encrypted store, then uses the stored copy
 * or, if there is none, builds one from bundled JSON assets. fetchRemote later merges a server
 * response into the registry object and saves it again. A Foundation entry lives in
 * ConfigRegistry's foundation slot, and any other type lives in its map under the class name.
 */
package com.pelnenix.sdk.appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.crypto.PelnenixCryptograph;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.NetworkResult;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.MissingResourceException;

class ConfigEntry<T> {
    private Context context;
    private SharedPreferences plainPrefs;
    private SharedPreferences encryptedPrefs;

    private String configName;
    private AppSettings settings;
    private Class<T> type;
    private String fileName;
    private String url;
    private boolean isFoundation;

    ConfigEntry(Context context, boolean isFoundation) {
        this.context = context;
        this.isFoundation = isFoundation;
        plainPrefs = this.context.getSharedPreferences("pelnenix_config", Context.MODE_PRIVATE);
        encryptedPrefs = this.context.getSharedPreferences("pelnenix_config_encrypted", Context.MODE_PRIVATE);
    }

    void load(Class<T> type, String configName, String fileName, AppSettings appSettings, String url) {
        this.type = type;
        this.configName = configName;
        this.fileName = fileName;
        this.settings = appSettings;
        this.url = url;

        // Migration runs before the lookup so that a value left in the plaintext file is found by
        // loadFromPrefs; defaults are read only when no usable encrypted copy exists.
        migrateLegacyPrefs();

        if (!loadFromPrefs())
            loadDefaults();
    }

    private void migrateLegacyPrefs() {
        String key = getPrefsKey();

        // move config up from plaintext prefs to encrypted prefs
        if (plainPrefs.contains(key)) {
            String unencryptedData = plainPrefs.getString(key, null);

            if (unencryptedData != null) {
                String encryptedData = PelnenixCryptograph.getInstance(context).encryptString(unencryptedData);
                encryptedPrefs.edit().putString(key, encryptedData).apply();
                // Writing null removes the plaintext key, so each key migrates once.
                plainPrefs.edit().putString(key, null).apply();
            }
        }
    }

    /**
     * Serializes the object now held in ConfigRegistry, not a passed value, so the saved copy
     * includes defaults, overlay, keys and any remote merge.
     */
    private void saveToPrefs() {
        String key = getPrefsKey();
        String unencryptedData;
        Gson gson = new Gson();

        T config;
        if (isFoundation)
            config = (T) ConfigRegistry.getFoundation();
        else
            config = (T) ConfigRegistry.getValue(type.getName());

        unencryptedData = !(gson instanceof Gson) ? gson.toJson(config) : GsonInstrumentation.toJson((Gson) gson, config);
        String encryptedData = PelnenixCryptograph.getInstance(context).encryptString(unencryptedData);
        encryptedPrefs.edit()
                .putString(key, encryptedData)
                .apply();
    }

    /**
     * A stored value that decrypts to null counts as absent, so load falls back to the bundled
     * assets.
     */
    @SuppressWarnings("unchecked")
    private boolean loadFromPrefs() {
        String key = getPrefsKey();
        if (encryptedPrefs.contains(key)) {
            String encryptedData  = encryptedPrefs.getString(key, null);
            String unencryptedData = PelnenixCryptograph.getInstance(context).decryptString(encryptedData);

            if (unencryptedData != null) {
                T config = parse(unencryptedData);
                applyToStore(config);
                return true;
            }
        }

        return false;
    }

    /**
     * Example: config "main", environment "Prod" and file "Foundation" give
     * config_data_main_Prod_Foundation, so each environment and config keeps a separate copy.
     */
    private String getPrefsKey() {
        return String.format(
                "config_data_%s_%s_%s",
                configName, settings.getEnvironmentName(), fileName);
    }

    @SuppressWarnings("unchecked")
    private void applyToStore(T config) {
        if (isFoundation)
            ConfigRegistry.setFoundation(config);
        else
            ConfigRegistry.putValue(config.getClass().getName(), config);
    }

    /**
     * Stores config/default/<fileName>.json as the base, then merges
     * config/<configName>/<fileName>.json onto it field by field, and persists the result even
     * when an asset is missing.
     */
    private void loadDefaults() throws MissingResourceException {

        // load defaults
        String defaultConfigData = readAsset("default");
        if (defaultConfigData != null) {
            T config = parse(defaultConfigData);
            // Keys are set on the base layer before the overlay merge, so a non-null key in the
            // overlay asset replaces them.
            applyKeys(config);
            applyToStore(config);
        }

        // load config specific json
        String configSpecificData = readAsset(configName);
        if (configSpecificData != null) {
            T inner = parse(configSpecificData);
            copyValues(inner);
        }

        saveToPrefs();
    }

    /**
     * Production keys are chosen when EnvironmentHolder holds PROD, so setCurrent must run before
     * load; a null key leaves the value from the asset.
     */
    private void applyKeys(T config) {
        if (!isFoundation)
            return;

        if (settings.getPublicKey(EnvironmentHolder.getCurrent().equals(EnvironmentHolder.Environment.PROD)) != null) {
            ((Foundation) config).setPelnenixPublicKey(settings.getPublicKey(EnvironmentHolder.getCurrent().equals(EnvironmentHolder.Environment.PROD)));
        }
        if (settings.getPrivateKey(EnvironmentHolder.getCurrent().equals(EnvironmentHolder.Environment.PROD)) != null) {
            ((Foundation) config).setPelnenixPrivateKey(settings.getPrivateKey(EnvironmentHolder.getCurrent().equals(EnvironmentHolder.Environment.PROD)));
        }
    }

    private String readAsset(String baseName) {
        String filePath = String.format("config/%s/%s.json", baseName, fileName);
        String content = null;
        try {
            InputStream stream = context.getAssets().open(filePath);
            content = Utils.readStringFromInputStream(stream, "UTF-8");
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
        return content;
    }

    private T parse(String data) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = !(gson instanceof Gson) ? gson.fromJson(data, type) : GsonInstrumentation.fromJson((Gson) gson, data, type);
        } catch (JsonSyntaxException e) {
            // malformed JSON yields null
        }
        return result;
    }

    private void copyValues(T config) {
        // Each public getX is paired with a setX that takes the same type, and its value is copied
        // onto the registry object. Methods named isX are not matched. Null values and empty lists
        // are skipped so they never clear data. A missing setter throws, and that exception is
        // printed while the loop goes on.
        Method[] methods = type.getMethods();
        Object destination;
        if (isFoundation)
            destination = ConfigRegistry.getFoundation();
        else
            destination = ConfigRegistry.getValue(type.getName());

        for (Method getter : methods) {
            if (getter.getName().startsWith("get")) {
                String methodName = getter.getName();
                if (methodName.equals("getClass") || methodName.equals("getAdditionalProperties"))
                    continue;

                String setterName = "set" + methodName.substring(3);
                try {
                    Method setter = type.getMethod(setterName, getter.getReturnType());
                    Object result = getter.invoke(config, (Object[]) null);
                    if (result != null) {
                        if (result instanceof List) {
                            if (((List) result).size() > 0)
                                setter.invoke(destination, result);
                        } else {
                            setter.invoke(destination, result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The request URL is Foundation's baseOdinUrl followed by this relative path, so Foundation
     * must already be in the registry.
     */
    void fetchRemote() {
        if (url == null) return;
        NetworkResult<String> listener = new NetworkResult<String>() {

            @Override
            public void onSuccess(String data, String rawData) {
                handleResponse(data, rawData);
            }

            public void handleResponse(String data, String rawData) {
                // A null body or an unparsable body changes nothing; otherwise remote values
                // override stored ones and the merged object is saved.
                if (data == null) {
                    return;
                }

                T config = parse(data);
                if (config != null) {
                    copyValues(config);
                    saveToPrefs();
                }
            }

            @Override
            public void onError(AuthErrorMapper.AuthError authError) {
                // On failure the values already in the registry stay in use.
                Logger.d(authError.toString());
            }
        };
        PelnenixSdk.getInjector().getConfigurationApi().fetchPlainText(ConfigRegistry.getFoundation().getBaseOdinUrl() + url, listener);
    }
}
