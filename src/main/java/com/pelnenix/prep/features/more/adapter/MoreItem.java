/*
 * Base type of the divider, option, section and sign-in row models.
 */
package com.pelnenix.prep.features.more.adapter;

public class MoreItem {
    public MoreItem() {

    }
}
