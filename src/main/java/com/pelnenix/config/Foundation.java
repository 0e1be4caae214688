/*
 * Holds one environment's settings as a mutable bean whose fields are read and written through
 * plain getters and setters, with no validation, derived values or defaults beyond two empty lists
 * and an empty map. Nested sections such as logging, kill-switch or Adobe options are separate
 * objects held by reference, so a caller reaches their values in two steps, for example
 * getLogEntries().getToken(). Names with no field of their own can be kept in the
 * additionalProperties map through setAdditionalProperty. No method depends on another having run
 * first, and nothing here is synchronized.
 */
package com.pelnenix.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Foundation {

    /**
     * Every String setting in this class stays null until its setter runs, and no getter
     * substitutes an empty string or any other fallback.
     */
    private String envName;
    private String logTag;
    private String pelnenixPublicKey;
    private String pelnenixPrivateKey;
    private String analyticsAppName;
    private String baseOdinUrl;
    private String baseUrlForLegacyAPI;
    private String legacyApiClientId;
    private String sharedPrefsName;
    /**
     * Flags are boxed Boolean rather than boolean, so each has three states: true, false, or null
     * when never set. Code that unboxes a getter result, as in if (config.getPaypalEnabled()),
     * throws NullPointerException on null, so use Boolean.TRUE.equals(...) where a missing value
     * must count as false.
     */
    private Boolean adobeAnalyticsEnabled;
    private Boolean isTestEnv;

    private Boolean isSuperAuthEnabled;
    private Boolean isLegacyEnabled;
    private String googleAnalyticsToken;
    private String mixPanelToken;
    private Boolean mixPanelPeopleEnabled;
    private Boolean isAnalyticsEnabled;
    private Boolean isBranchEnabled;
    private Boolean isSSOEnabled;
    /**
     * Nested section objects like this one start null, so calling a method on the result of
     * getAccountSharingHandling() fails with NullPointerException when the section was never set.
     */
    private AccountSharingHandling accountSharingHandling;
    private Boolean isCrashlyticsEnabled;
    private Boolean allowInsecureConnection;
    private String cookieDomain;
    private String deepLinkAppID;
    private Boolean paypalEnabled;
    /**
     * Stored by reference with no check on its contents, and passing null to setKillSwitchConfig
     * clears it.
     */
    private KillSwitchConfig killSwitchConfig;
    private Boolean rateAppDialogDisabled;
    private Boolean pushNotificationsEnabled;
    private String facebookApplicationId;
    private Boolean isRetryLoginOnRefreshTokenFailure;
    /**
     * Only a reference is kept, so changes made to the LogEntries object after setLogEntries are
     * seen by every later getLogEntries call, which returns that same instance.
     */
    private LogEntries logEntries;

    private Cast cast;
    private AdobeConfig adobeConfig;
    /**
     * Starts empty, so a config without market apps gives size 0 instead of null, unless
     * setPelnenixMarketApps is later called with null.
     */
    private List<PelnenixMarketApp> pelnenixMarketApps = new ArrayList<PelnenixMarketApp>();
    private PerimeterX perimeterX;
    private String subscriberClientId;
    private DrawerEnabledItems drawerEnabledItems;
    private WebResetPassword webResetPassword;
    private Boolean isGoogleAuthEnabled;
    private Boolean isUseGoogleAccessToken;
    private Boolean isMobileAppSessionIdHeaderEnabled;
    /**
     * Starts as an empty list, so iterating it on a fresh instance finds zero items instead of
     * throwing, until setBrowserActivityDomainsWhiteList is called with null.
     */
    private List<String> browserActivityDomainsWhiteList = new ArrayList<>();

    private String contactUsUrl;

    /**
     * Catch-all for named values that have no field of their own. It begins empty, and no setter
     * replaces the whole map, so setAdditionalProperty is the only method here that adds to it.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getContactUsUrl() {
        return contactUsUrl;
    }

    public void setContactUsUrl(String contactUsUrl) {
        this.contactUsUrl = contactUsUrl;
    }

    public Boolean getIsSuperAuthEnabled() {
        return isSuperAuthEnabled;
    }

    public void setIsSuperAuthEnabled(Boolean isSuperAuthEnabled) {
        this.isSuperAuthEnabled = isSuperAuthEnabled;
    }

    public Boolean getIsSSOEnabled() {
        return isSSOEnabled;
    }

    public void setIsSSOEnabled(Boolean isSSOEnabled) {
        this.isSSOEnabled = isSSOEnabled;
    }

    public Boolean getIsBranchEnabled() {
        return isBranchEnabled;
    }

    public void setIsBranchEnabled(Boolean isBranchEnabled) {
        this.isBranchEnabled = isBranchEnabled;
    }

    public AccountSharingHandling getAccountSharingHandling() {
        return accountSharingHandling;
    }

    public void setAccountSharingHandling(AccountSharingHandling accountSharingHandling) {
        this.accountSharingHandling = accountSharingHandling;
    }

    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getPelnenixPublicKey() {
        return pelnenixPublicKey;
    }

    public void setPelnenixPublicKey(String pelnenixPublicKey) {
        this.pelnenixPublicKey = pelnenixPublicKey;
    }

    public String getPelnenixPrivateKey() {
        return pelnenixPrivateKey;
    }

    public void setPelnenixPrivateKey(String pelnenixPrivateKey) {
        this.pelnenixPrivateKey = pelnenixPrivateKey;
    }

    public String getAnalyticsAppName() {
        return analyticsAppName;
    }

    public void setAnalyticsAppName(String analyticsAppName) {
        this.analyticsAppName = analyticsAppName;
    }

    public String getBaseOdinUrl() {
        return baseOdinUrl;
    }

    public void setBaseOdinUrl(String baseOdinUrl) {
        this.baseOdinUrl = baseOdinUrl;
    }

    public String getBaseUrlForLegacyAPI() {
        return baseUrlForLegacyAPI;
    }

    public void setBaseUrlForLegacyAPI(String baseUrlForLegacyAPI) {
        this.baseUrlForLegacyAPI = baseUrlForLegacyAPI;
    }

    public String getLegacyApiClientId() {
        return legacyApiClientId;
    }

    public void setLegacyApiClientId(String legacyApiClientId) {
        this.legacyApiClientId = legacyApiClientId;
    }

    public String getSharedPrefsName() {
        return sharedPrefsName;
    }

    public void setSharedPrefsName(String sharedPrefsName) {
        this.sharedPrefsName = sharedPrefsName;
    }

    public Boolean getIsTestEnv() {
        return isTestEnv;
    }

    public void setIsTestEnv(Boolean isTestEnv) {
        this.isTestEnv = isTestEnv;
    }

    public Boolean getIsLegacyEnabled() {
        return isLegacyEnabled;
    }

    public void setIsLegacyEnabled(Boolean isLegacyEnabled) {
        this.isLegacyEnabled = isLegacyEnabled;
    }

    public String getGoogleAnalyticsToken() {
        return googleAnalyticsToken;
    }

    public void setGoogleAnalyticsToken(String googleAnalyticsToken) {
        this.googleAnalyticsToken = googleAnalyticsToken;
    }

    public String getMixPanelToken() {
        return mixPanelToken;
    }

    public void setMixPanelToken(String mixPanelToken) {
        this.mixPanelToken = mixPanelToken;
    }

    public Boolean getMixPanelPeopleEnabled() {
        return mixPanelPeopleEnabled;
    }

    public void setMixPanelPeopleEnabled(Boolean mixPanelPeopleEnabled) {
        this.mixPanelPeopleEnabled = mixPanelPeopleEnabled;
    }

    public Boolean getIsAnalyticsEnabled() {
        return isAnalyticsEnabled;
    }

    public void setIsAnalyticsEnabled(Boolean isAnalyticsEnabled) {
        this.isAnalyticsEnabled = isAnalyticsEnabled;
    }

    public Boolean getIsCrashlyticsEnabled() {
        return isCrashlyticsEnabled;
    }

    public void setIsCrashlyticsEnabled(Boolean isCrashlyticsEnabled) {
        this.isCrashlyticsEnabled = isCrashlyticsEnabled;
    }

    public Boolean getAllowInsecureConnection() {
        return allowInsecureConnection;
    }

    public void setAllowInsecureConnection(Boolean allowInsecureConnection) {
        this.allowInsecureConnection = allowInsecureConnection;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }

    public String getDeepLinkAppID() {
        return deepLinkAppID;
    }

    public void setDeepLinkAppID(String deepLinkAppID) {
        this.deepLinkAppID = deepLinkAppID;
    }

    public Boolean getPaypalEnabled() {
        return paypalEnabled;
    }

    public void setPaypalEnabled(Boolean paypalEnabled) {
        this.paypalEnabled = paypalEnabled;
    }

    public KillSwitchConfig getKillSwitchConfig() {
        return killSwitchConfig;
    }

    public void setKillSwitchConfig(KillSwitchConfig killSwitchConfig) {
        this.killSwitchConfig = killSwitchConfig;
    }

    public Boolean getRateAppDialogDisabled() {
        return rateAppDialogDisabled;
    }

    public void setRateAppDialogDisabled(Boolean rateAppDialogDisabled) {
        this.rateAppDialogDisabled = rateAppDialogDisabled;
    }

    public Boolean getAdobeAnalyticsEnabled() {
        return adobeAnalyticsEnabled;
    }

    public void setAdobeAnalyticsEnabled(Boolean adobeAnalyticsEnabled) {
        this.adobeAnalyticsEnabled = adobeAnalyticsEnabled;
    }

    public Boolean getPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public void setPushNotificationsEnabled(Boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    public String getFacebookApplicationId() {
        return facebookApplicationId;
    }

    public void setFacebookApplicationId(String facebookApplicationId) {
        this.facebookApplicationId = facebookApplicationId;
    }

    public Boolean getIsRetryLoginOnRefreshTokenFailure() {
        return isRetryLoginOnRefreshTokenFailure;
    }

    public void setIsRetryLoginOnRefreshTokenFailure(Boolean isRetryLoginOnRefreshTokenFailure) {
        this.isRetryLoginOnRefreshTokenFailure = isRetryLoginOnRefreshTokenFailure;
    }

    public LogEntries getLogEntries() {
        return logEntries;
    }

    public void setLogEntries(LogEntries logEntries) {
        this.logEntries = logEntries;
    }

    public Cast getCast() {
        return cast;
    }

    public void setCast(Cast cast) {
        this.cast = cast;
    }

    public AdobeConfig getAdobeConfig() {
        return adobeConfig;
    }

    public void setAdobeConfig(AdobeConfig adobeConfig) {
        this.adobeConfig = adobeConfig;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes what every later caller of this getter sees.
     */
    public List<PelnenixMarketApp> getPelnenixMarketApps() {
        return pelnenixMarketApps;
    }

    /**
     * Keeps the caller's list by reference in place of the initial empty list, so later edits the
     * caller makes to that list show through this config.
     */
    public void setPelnenixMarketApps(List<PelnenixMarketApp> pelnenixMarketApps) {
        this.pelnenixMarketApps = pelnenixMarketApps;
    }

    public PerimeterX getPerimeterX() {
        return perimeterX;
    }

    public void setPerimeterX(PerimeterX perimeterX) {
        this.perimeterX = perimeterX;
    }

    /**
     * Behaves like the other getters despite the one-line layout: it returns the field as stored,
     * which is null until set.
     */
    public String getSubscriberClientId() { return subscriberClientId; }

    public void setSubscriberClientId(String subscriberClientId) { this.subscriberClientId = subscriberClientId; }

    public DrawerEnabledItems getDrawerEnabledItems() {
        return drawerEnabledItems;
    }

    public void setDrawerEnabledItems(DrawerEnabledItems drawerEnabledItems) {
        this.drawerEnabledItems = drawerEnabledItems;
    }

    public WebResetPassword getWebResetPassword() {
        return webResetPassword;
    }

    public void setWebResetPassword(WebResetPassword webResetPassword) {
        this.webResetPassword = webResetPassword;
    }

    public Boolean getIsGoogleAuthEnabled() {
        return isGoogleAuthEnabled;
    }

    public void setIsGoogleAuthEnabled(Boolean isGoogleAuthEnabled) {
        this.isGoogleAuthEnabled = isGoogleAuthEnabled;
    }

    public Boolean getIsUseGoogleAccessToken() {
        return isUseGoogleAccessToken;
    }

    public void setIsUseGoogleAccessToken(Boolean isUseGoogleAccessToken) {
        this.isUseGoogleAccessToken = isUseGoogleAccessToken;
    }

    public Boolean getIsMobileAppSessionIdHeaderEnabled() {
        return isMobileAppSessionIdHeaderEnabled;
    }

    public void setIsMobileAppSessionIdHeaderEnabled(Boolean isMobileAppSessionIdHeaderEnabled) {
        this.isMobileAppSessionIdHeaderEnabled = isMobileAppSessionIdHeaderEnabled;
    }

    /**
     * Like getPelnenixMarketApps, this hands out the live list, so changes made through it alter
     * this config.
     */
    public List<String> getBrowserActivityDomainsWhiteList() {
        return this.browserActivityDomainsWhiteList;
    }

    /**
     * Passing null replaces the starting empty list, and getBrowserActivityDomainsWhiteList then
     * returns null.
     */
    public void setBrowserActivityDomainsWhiteList(List<String> browserActivityDomainsWhiteList) {
        this.browserActivityDomainsWhiteList = browserActivityDomainsWhiteList;
    }

    /**
     * Returns the live map, so entries put through it go into the same store that
     * setAdditionalProperty writes to, and a caller holding it sees later additions.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * HashMap.put overwrites an earlier value under the same name. For example,
     * setAdditionalProperty("a", 1) followed by setAdditionalProperty("a", 2) leaves one entry
     * holding 2, and a null name or value is stored as well.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
