/*
 * Holds an Adobe config and a user id set by the caller, and turns a module name and a page name
 * into the context map of a page view. buildPageName joins the configured primary category with
 * the module and page names to form the page name. It copies the non-empty config categories and
 * the user id into the map and numbers the extra context entries. getPageName reads that name back
 * from the map. Until setConfig is called, only the module and page names, the user id and the
 * extra entries are used.
 */
package com.pelnenix.sdk.analytics.page;

import android.text.TextUtils;

import com.pelnenix.config.AdobeConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the context data of an Adobe page view from the configured categories, the signed-in
 * user and the page's own names.
 */
@Singleton
public class PageInfoBuilder {
    private static final String PAGE_NAME = "pageName";

    private AdobeConfig config;
    private String userId;

    @Inject
    public PageInfoBuilder() {
    }

    public void setConfig(AdobeConfig config, String userId) {
        this.config = config;
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The page name is "<primaryCategory>|<moduleName>|<pageName>" without its empty parts; the
     * context data entries are added as "contextData<index>".
     */
    public Map<String, Object> buildPageName(String moduleName, String pageName, List<String> contextData) {
        Map<String, Object> context = new HashMap<>();
        StringBuilder name = new StringBuilder();
        // With no config the name starts at the module name: module "Home" and page "Feed" give
        // "Home|Feed".
        if (config != null) {
            append(name, config.getPrimaryCategory());
            putIfNotEmpty(context, "primaryCategory", config.getPrimaryCategory());
            putIfNotEmpty(context, "subCategory1", config.getSubCategory1());
            putIfNotEmpty(context, "subCategory2", config.getSubCategory2());
            putIfNotEmpty(context, "experience", config.getExperience());
            putIfNotEmpty(context, "productFormat", config.getProductFormat());
        }
        append(name, moduleName);
        append(name, pageName);
        putIfNotEmpty(context, "userId", userId);
        if (contextData != null) {
            for (int i = 0; i < contextData.size(); i++) {
                // These entries are put even when null or empty, unlike the config values;
                // ["a","b"] gives contextData0="a" and contextData1="b".
                context.put("contextData" + i, contextData.get(i));
            }
        }
        // When every part is empty the pageName key is left out, so getPageName then returns null.
        if (name.length() > 0) {
            context.put(PAGE_NAME, name.toString());
        }
        return context;
    }

    public String getPageName(Map<String, Object> context) {
        return (String) context.get(PAGE_NAME);
    }

    private static void append(StringBuilder name, String part) {
        if (!TextUtils.isEmpty(part)) {
            // The separator goes only between parts, so an empty primary category adds no leading
            // '|'.
            if (name.length() > 0) {
                name.append('|');
            }
            name.append(part);
        }
    }

    private static void putIfNotEmpty(Map<String, Object> context, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            context.put(key, value);
        }
    }
}
