package com.pelnenix.config;

/**
 * Kill-switch settings nested in the main config. Every field is null until set.
 */
public class KillSwitchConfig {

    private Boolean enabled;
    private String url;
    private Boolean showDismiss;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getShowDismiss() {
        return showDismiss;
    }

    public void setShowDismiss(Boolean showDismiss) {
        this.showDismiss = showDismiss;
    }
}
