package com.pelnenix.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable holder of four Boolean flags. Each stays null until set, so null means unset rather than
 * false. Unboxing a null flag into a boolean throws NullPointerException.
 */
public class DrawerEnabledItems {

    private Boolean account;
    private Boolean feedback;
    private Boolean help;
    private Boolean about;
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     *
     * @return
     * The account
     */
    public Boolean getAccount() {
        return account;
    }

    /**
     *
     * @param account
     * The account
     */
    public void setAccount(Boolean account) {
        this.account = account;
    }

    /**
     *
     * @return
     * The feedback
     */
    public Boolean getFeedback() {
        return feedback;
    }

    /**
     *
     * @param feedback
     * The feedback
     */
    public void setFeedback(Boolean feedback) {
        this.feedback = feedback;
    }

    /**
     *
     * @return
     * The help
     */
    public Boolean getHelp() {
        return help;
    }

    /**
     *
     * @param help
     * The help
     */
    public void setHelp(Boolean help) {
        this.help = help;
    }

    /**
     *
     * @return
     * The about
     */
    public Boolean getAbout() {
        return about;
    }

    /**
     *
     * @param about
     * The about
     */
    public void setAbout(Boolean about) {
        this.about = about;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Putting an existing name replaces its value. The map is the same instance that
     * getAdditionalProperties returns.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
