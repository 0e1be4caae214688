/*
 * Shows the "More" tab menu as one RecyclerView adapter made of five data sections in a fixed
 * order: profile row, primary options, other-apps header, other-app rows, and the about row. The
 * fragment fills the sections through the public show/add/set methods. Item binders decide how
 * each MoreItem kind is drawn, and a divider decorator draws a line under divider items. Account
 * row taps go back through UserActionsListener.
 */
package com.pelnenix.prep.features.more;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ahamed.multiviewadapter.BaseDataManager;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.ahamed.multiviewadapter.DataItemManager;
import com.ahamed.multiviewadapter.DataListManager;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.RecyclerAdapter;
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

public final class MoreAdapter extends RecyclerAdapter {
    /**
     * The companion holds no state and exists only so it can be reached statically.
     */
    public static final MoreAdapterCompanion COMPANION = new MoreAdapterCompanion((DefaultConstructorMarker) null);
    private final Context context;
    private final MoreAdapter.UserActionsListener listener;
    private final DataListManager<MoreItem> primaryItemsSection;
    private final DataItemManager<MoreItem> aboutSection;
    private final DataListManager<MoreItem> profileSection;
    private final DataItemManager<MoreItem> otherAppsHeaderSection;
    private final DataListManager<MoreItem> otherAppsSection;

    public MoreAdapter(Context context, MoreAdapter.UserActionsListener userActionsListener) {
        Intrinsics.checkParameterIsNotNull(userActionsListener, "userActionsListener");
        this.context = context;
        this.listener = userActionsListener;
        // The order of construction does not matter. Display order comes from the addDataManager
        // calls in buildSections.
        this.profileSection = new DataListManager<>((RecyclerAdapter) this);
        this.primaryItemsSection = new DataListManager<>((RecyclerAdapter) this);
        this.otherAppsHeaderSection = new DataItemManager<>((RecyclerAdapter) this);
        this.otherAppsSection = new DataListManager<>((RecyclerAdapter) this);
        this.aboutSection = new DataItemManager<>((RecyclerAdapter) this);
        this.buildSections();
    }

    private final void buildSections() {
        // Only the sign-in binder gets the listener, so the account row is the only item this
        // adapter wires to a callback. Option rows carry their own click listeners inside their
        // models.
        this.registerBinder((ItemBinder) (new MoreSigninDelegate(this.listener)));
        MoreDividerDelegate dividerDelegate = new MoreDividerDelegate();
        // The decorator may be null when the adapter was built without a context, in which case
        // dividers are bound with no drawn line.
        dividerDelegate.addDecorator(this.createDividerDecoration());
        this.registerBinder((ItemBinder) dividerDelegate);
        this.registerBinder((ItemBinder) (new MoreOptionDelegate()));
        this.registerBinder((ItemBinder) (new MoreSectionDelegate()));
        // Sections show in this order: profile, primary, other-apps header, other apps, about.
        // Reordering these calls reorders the menu.
        this.addDataManager((BaseDataManager) this.profileSection);
        this.addDataManager((BaseDataManager) this.primaryItemsSection);
        this.addDataManager((BaseDataManager) this.otherAppsHeaderSection);
        this.addDataManager((BaseDataManager) this.otherAppsSection);
        this.addDataManager((BaseDataManager) this.aboutSection);
    }

    /**
     * Builds a 1.5dp line in the grey_smoke colour. For example, at a density of 2.0 dpToPx gives
     * a thickness of about 3 px. It returns null when there is no context, because both the size
     * and the colour need one.
     */
    private final ItemDecorator createDividerDecoration() {
        Context context = this.context;
        ItemDecorator decoration;
        if (context != null) {
            int thickness = UIUtils.dpToPx(context, 1.5F);
            decoration = (ItemDecorator) (new BottomSpaceDecoration(ContextCompat.getColor(this.context, R.color.grey_smoke), thickness));
        } else {
            decoration = null;
        }

        return decoration;
    }

    /**
     * The section is cleared first, so switching between guest and signed-in replaces the profile
     * row and its divider instead of stacking them.
     */
    public final void showGuestProfile(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.profileSection.clear();
        DataListManager<MoreItem> section = this.profileSection;
        String guest = context.getString(R.string.guest);
        Intrinsics.checkExpressionValueIsNotNull(guest, "context.getString(R.string.guest)");
        // Shows the guest label with an empty avatar URL and the signed-in flag set to false.
        section.add((MoreItem) (new MoreSigninModel(guest, "", false, 4, (DefaultConstructorMarker) null)));
        this.profileSection.add((MoreItem) (new MoreDividerModel()));
    }

    /**
     * Like showGuestProfile, this clears first, so repeated sign-in notifications leave exactly
     * one profile row plus one divider.
     */
    public final void showSignedInProfile(String name, String avatarUrl) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.profileSection.clear();
        this.profileSection.add((MoreItem) (new MoreSigninModel(name, avatarUrl, true)));
        this.profileSection.add((MoreItem) (new MoreDividerModel()));
    }

    /**
     * Appends and never clears. Each call adds two items (the option and a divider), so calling it
     * twice with the same model shows the option twice.
     */
    public final void addPrimaryItem(MoreOptionModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        this.primaryItemsSection.add((MoreItem) model);
        this.primaryItemsSection.add((MoreItem) (new MoreDividerModel()));
    }

    /**
     * The about section holds a single item, so a second call replaces the first instead of adding
     * another row.
     */
    public final void addAboutItem(MoreOptionModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        this.aboutSection.setItem((MoreItem) model);
    }

    /**
     * The header is replaced, but the app rows and the trailing divider are appended. A second
     * call would add a second set of apps under a single header.
     */
    public final void setOtherApps(MoreSectionModel otherAppsSectionModel, List<MoreOptionModel> otherAppsModels) {
        Intrinsics.checkParameterIsNotNull(otherAppsSectionModel, "otherAppsSectionModel");
        Intrinsics.checkParameterIsNotNull(otherAppsModels, "otherAppsModels");
        this.otherAppsHeaderSection.setItem((MoreItem) otherAppsSectionModel);
        this.otherAppsSection.addAll((Collection) otherAppsModels);
        this.otherAppsSection.add((MoreItem) (new MoreDividerModel()));
    }

    public static final class MoreAdapterCompanion {
        private MoreAdapterCompanion() {
        }

        public MoreAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Implemented by the hosting fragment to react to taps on the profile/sign-in row.
     */
    public interface UserActionsListener {
        void onAccountClicked();
    }
}
