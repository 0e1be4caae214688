/*
 * Row model with no fields; MoreDividerDelegate recognises it by type alone.
 */
package com.pelnenix.prep.features.more.adapter;

public final class MoreDividerModel extends MoreItem {
}
