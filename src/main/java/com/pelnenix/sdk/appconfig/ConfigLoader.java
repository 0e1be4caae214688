package com.pelnenix.sdk.appconfig;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfigLoader {
    private List<ConfigEntry> entries;
    private Context context;

    public ConfigLoader(Context context) {
        this.context = context;
        this.entries = new ArrayList<>();
    }

    /**
     * Each asset under config/default names a class in com.pelnenix.config. A file without a matching
     * class is logged and skipped. Entries are loaded in listing order.
     */
    public void loadConfigs(AppSettings settings, String configName) {
        for (String filename : listConfigFiles()) {
            try {
                // cut off extension
                String configClassName = filename.substring(0, filename.indexOf('.'));
                Class type = loadClass("com.pelnenix.config", configClassName);
                ConfigEntry configEntry = createEntry(type);
                entries.add(configEntry);
                // The whole path (fetchRemote puts it after Foundation's baseOdinUrl) is lowercased.
                // For example, platform "Android", config "main", env "Prod" and file
                // "Foundation.json" end in /android/main/prod/foundation.json.
                String url = String.format("config/android/%s/%s/%s/%s",
                        settings.getPlatform(), configName, settings.getEnvironmentName(), filename).toLowerCase();
                configEntry.load(type, configName, configClassName, settings, url);
            } catch (ClassNotFoundException e) {
                Logger.e("Error loading config class for config file name : " + filename);
            }
        }
    }

    private Class loadClass(String parent, String className) throws ClassNotFoundException {
        return Class.forName(String.format("%s.%s", parent, className));
    }

    private <T> ConfigEntry<T> createEntry(Class<T> type) {
        // Only Foundation is kept in the registry's dedicated field; other types go into the value
        // map.
        return new ConfigEntry<T>(context, type.equals(Foundation.class));
    }


    private String[] listConfigFiles() {
        String[] resources = null;
        try {
            resources = context.getAssets().list("config/default");
        } catch (IOException e) {
            Logger.e("Error loading filenames from assets, due to " + e.getMessage());
        }
        return resources;
    }

    /**
     * Starts a remote fetch for every entry registered by loadConfigs; results arrive through each
     * entry's listener.
     */
    public void refreshAll() {
        for (ConfigEntry entry : entries) {
            entry.fetchRemote();
        }
    }
}
