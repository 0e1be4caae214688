package com.pelnenix.prep.features.more;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.a.a.a_2;
import com.a.a.b.b_2;
import com.a.a.d_2;
import com.a.a.e_2;
import com.a.a.g_2;
import com.a.a.j;
import com.pelnenix.prep.R;
import com.pelnenix.prep.common.util.decoration.BottomSpaceDecoration;
import com.pelnenix.prep.features.more.adapter.MoreDividerDelegate;
import com.pelnenix.prep.features.more.adapter.MoreDividerModel;
import com.pelnenix.prep.features.more.adapter.MoreItem;
import com.pelnenix.prep.features.more.adapter.MoreOptionDelegate;
import com.pelnenix.prep.features.more.adapter.MoreOptionModel;
import com.pelnenix.prep.features.more.adapter.MoreSectionDelegate;
import com.pelnenix.prep.features.more.adapter.MoreSectionModel;
import com.pelnenix.prep.features.more.adapter.MoreSigninDelegate;
import com.pelnenix.prep.features.more.adapter.MoreSigninModel;
import com.pelnenix.sdk.utils.UIUtils;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sections are registered once, in buildSections, in the order profile, primary items, other-apps
 * header, other apps, about. Later calls only fill or clear those sections.
 */
public final class MoreAdapter extends j {
    public static final MoreAdapterCompanion COMPANION = new MoreAdapterCompanion((DefaultConstructorMarker) null);
    private final Context context;
    private final MoreAdapter.UserActionsListener listener;
    private final e_2<MoreItem> primaryItemsSection;
    private final d_2<MoreItem> aboutSection;
    private final e_2<MoreItem> profileSection;
    private final d_2<MoreItem> otherAppsHeaderSection;
    private final e_2<MoreItem> otherAppsSection;

    public MoreAdapter(Context context, MoreAdapter.UserActionsListener userActionsListener) {
        Intrinsics.checkParameterIsNotNull(userActionsListener, "userActionsListener");
        this.context = context;
        this.listener = userActionsListener;
        // Every section field must be assigned before buildSections runs, because it registers
        // them.
        this.profileSection = new e_2<>((j) this);
        this.primaryItemsSection = new e_2<>((j) this);
        this.otherAppsHeaderSection = new d_2<>((j) this);
        this.otherAppsSection = new e_2<>((j) this);
        this.aboutSection = new d_2<>((j) this);
        this.buildSections();
    }

    private final void buildSections() {
        this.a((g_2) (new MoreSigninDelegate(this.listener)));
        MoreDividerDelegate dividerDelegate = new MoreDividerDelegate();
        // The decoration is null when the adapter was built without a context, and the divider
        // delegate then receives null.
        dividerDelegate.setDecoration(this.createDividerDecoration());
        this.a((g_2) dividerDelegate);
        this.a((g_2) (new MoreOptionDelegate()));
        this.a((g_2) (new MoreSectionDelegate()));
        this.a((a_2) this.profileSection);
        this.a((a_2) this.primaryItemsSection);
        this.a((a_2) this.otherAppsHeaderSection);
        this.a((a_2) this.otherAppsSection);
        this.a((a_2) this.aboutSection);
    }

    /**
     * Returns null when context is null. The divider is 1.5 dp thick, so at a density of 2 it is
     * about 3 px.
     */
    private final b_2 createDividerDecoration() {
        Context context = this.context;
        b_2 decoration;
        if (context != null) {
            int thickness = UIUtils.dpToPx(context, 1.5F);
            decoration = (b_2) (new BottomSpaceDecoration(ContextCompat.getColor(this.context, R.color.grey_smoke), thickness));
        } else {
            decoration = null;
        }

        return decoration;
    }

    /**
     * Clearing first means repeated sign-in state changes replace the profile row and its divider
     * instead of stacking them.
     */
    public final void showGuestProfile(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.profileSection.e();
        e_2<MoreItem> section = this.profileSection;
        String guest = context.getString(R.string.guest);
        Intrinsics.checkExpressionValueIsNotNull(guest, "context.getString(R.string.guest)");
        // In the mask 4, bit 2 marks the third argument as defaulted, so the passed false is
        // replaced by the declared default. The avatar URL is empty.
        section.a((MoreItem) (new MoreSigninModel(guest, "", false, 4, (DefaultConstructorMarker) null)));
        this.profileSection.a((MoreItem) (new MoreDividerModel()));
    }

    /**
     * Only name is checked; avatarUrl may be null.
     */
    public final void showSignedInProfile(String name, String avatarUrl) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.profileSection.e();
        this.profileSection.a((MoreItem) (new MoreSigninModel(name, avatarUrl, true)));
        this.profileSection.a((MoreItem) (new MoreDividerModel()));
    }

    /**
     * Each primary item is followed by its own divider. Calls append, so calling twice with the
     * same model adds it twice.
     */
    public final void addPrimaryItem(MoreOptionModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        this.primaryItemsSection.a((MoreItem) model);
        this.primaryItemsSection.a((MoreItem) (new MoreDividerModel()));
    }

    /**
     * Unlike primary items, about items get no trailing divider.
     */
    public final void addAboutItem(MoreOptionModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        this.aboutSection.a((MoreItem) model);
    }

    /**
     * Appends without clearing, so a second call duplicates the header, the app rows and the
     * divider. An empty list still adds the header and the divider.
     */
    public final void setOtherApps(MoreSectionModel otherAppsSectionModel, List<MoreOptionModel> otherAppsModels) {
        Intrinsics.checkParameterIsNotNull(otherAppsSectionModel, "otherAppsSectionModel");
        Intrinsics.checkParameterIsNotNull(otherAppsModels, "otherAppsModels");
        this.otherAppsHeaderSection.a((MoreItem) otherAppsSectionModel);
        this.otherAppsSection.a((Collection) otherAppsModels);
        this.otherAppsSection.a((MoreItem) (new MoreDividerModel()));
    }

    public static final class MoreAdapterCompanion {
        private MoreAdapterCompanion() {
        }

        public MoreAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface UserActionsListener {
        void onAccountClicked();
    }
}
