/*
 * Re-exports SDK R ids as constants grouped in nested classes by resource kind, so Kermit code can
 * reach them as ResourceIds.Kind.name. Each field holds the R value of the same name, and nothing
 * is computed or checked.
 */
package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.R;

/**
 * The resource ids the web container uses, by kind: each one is the id aapt gives in the SDK's R.
 */
public final class ResourceIds {

    /**
     * Holds animator resources rather than view animations: both ids come from R.animator.
     */
    public static final class Animation {
        public static final int fade_in = R.animator.fade_in;
        public static final int fade_out = R.animator.fade_out;
    }

    public static final class Id {
        public static final int menu_mobile_api = R.id.menu_mobile_api;
    }

    public static final class Menu {
        public static final int mobile_api_menu = R.menu.mobile_api_menu;
    }

    /**
     * The classes from drawable down keep R's lowercase names, while Animation, Id and Menu are
     * capitalised, so the case of a reference depends on its kind.
     */
    public static final class drawable {
        public static final int main_bg = R.drawable.main_bg;
    }

    public static final class layout {
        public static final int activity_pay_pal_native = R.layout.activity_pay_pal_native;
        public static final int mobile_api_fragment = R.layout.mobile_api_fragment;
        public static final int searching_progress = R.layout.searching_progress;
    }

    public static final class string {
        public static final int error_general_message = R.string.error_general_message;
        public static final int loading = R.string.loading;
    }
}
