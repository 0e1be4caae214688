/*
 * Mutable holder for eight optional string settings, plus a map of extra keyed values that have no
 * dedicated field.
 */
package com.pelnenix.config;

import java.util.HashMap;
import java.util.Map;

public class AdobeConfig {

    /**
     * All eight string fields start null and stay null until their setters run; no setter checks
     * or trims its input.
     */
    private String primaryCategory;
    private String subCategory1;
    private String subCategory2;
    private String rsids;
    private String experience;
    private String flowName;
    private String pageNameDetailed;
    private String productFormat;
    /**
     * Created empty at construction, so getAdditionalProperties never returns null. Entries come
     * only through setAdditionalProperty.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     *
     * @return
     * The primaryCategory
     */
    public String getPrimaryCategory() {
        return primaryCategory;
    }

    /**
     *
     * @param primaryCategory
     * The primaryCategory
     */
    public void setPrimaryCategory(String primaryCategory) {
        this.primaryCategory = primaryCategory;
    }

    /**
     *
     * @return
     * The subCategory1
     */
    public String getSubCategory1() {
        return subCategory1;
    }

    /**
     *
     * @param subCategory1
     * The subCategory1
     */
    public void setSubCategory1(String subCategory1) {
        this.subCategory1 = subCategory1;
    }

    /**
     *
     * @return
     * The subCategory2
     */
    public String getSubCategory2() {
        return subCategory2;
    }

    /**
     *
     * @param subCategory2
     * The subCategory2
     */
    public void setSubCategory2(String subCategory2) {
        this.subCategory2 = subCategory2;
    }

    /**
     *
     * @return
     * The rsids
     */
    public String getRsids() {
        return rsids;
    }

    /**
     *
     * @param rsids
     * The rsids
     */
    public void setRsids(String rsids) {
        this.rsids = rsids;
    }

    /**
     *
     * @return
     * The experience
     */
    public String getExperience() {
        return experience;
    }

    /**
     *
     * @param experience
     * The experience
     */
    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     *
     * @return
     * The flowName
     */
    public String getFlowName() {
        return flowName;
    }

    /**
     *
     * @param flowName
     * The flowName
     */
    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     *
     * @return
     * The pageNameDetailed
     */
    public String getPageNameDetailed() {
        return pageNameDetailed;
    }

    /**
     *
     * @param pageNameDetailed
     * The pageNameDetailed
     */
    public void setPageNameDetailed(String pageNameDetailed) {
        this.pageNameDetailed = pageNameDetailed;
    }

    /**
     *
     * @return
     * The productFormat
     */
    public String getProductFormat() {
        return productFormat;
    }

    /**
     *
     * @param productFormat
     * The productFormat
     */
    public void setProductFormat(String productFormat) {
        this.productFormat = productFormat;
    }

    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself rather than a copy. Entries a caller adds or removes through it
        // change this object directly.
        return this.additionalProperties;
    }


    public void setAdditionalProperty(String name, Object value) {
        // Uses HashMap.put, so repeating a name replaces the earlier value. Null names and null
        // values are both accepted.
        this.additionalProperties.put(name, value);
    }

}
