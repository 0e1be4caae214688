package com.pelnenix.sdk.analytics.page;

import dagger.internal.Factory;

/**
 * Supplies a new PageInfoBuilder on each get; the injector scopes it.
 */
public final class PageInfoBuilderFactory implements Factory<PageInfoBuilder> {
    private static final PageInfoBuilderFactory INSTANCE = new PageInfoBuilderFactory();

    @Override
    public PageInfoBuilder get() {
        return new PageInfoBuilder();
    }

    public static PageInfoBuilderFactory getInstance() {
        return INSTANCE;
    }
}
