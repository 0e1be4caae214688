/*
 * Read-only holder of a module name and context data for a page. The page name is always the empty
 * string because the constructor sets it and nothing changes it. The list is kept as passed.
 */
package com.pelnenix.sdk.analytics;

import java.util.List;

public class PageInfo {
    private String moduleName;
    private String pageName;
    private List<String> contextData;

    public PageInfo(String moduleName, List<String> contextData) {
        this.moduleName = moduleName;
        this.pageName = "";
        this.contextData = contextData;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPageName() {
        return pageName;
    }

    public List<String> getContextData() {
        return contextData;
    }
}
