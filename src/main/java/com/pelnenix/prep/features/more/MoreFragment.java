/*
 * Runs the "More" tab screen. onAttach injects dependencies and takes the host HomeActivity's
 * shared ViewModel, and onCreate builds the fragment's own MoreViewModel. On each new view, a
 * fresh MoreAdapter is attached and filled with feedback, other-app and about entries. Sign-in
 * state from the activity ViewModel redraws the profile row. Menu taps go through
 * MoreViewModel.selectX calls, and the selectedItem observer turns them into SupportHelper
 * navigation. Account taps sign out or open sign-in, depending on the current state.
 */
package com.pelnenix.prep.features.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;
import com.pelnenix.prep.features.home.HomeActivity;
import com.pelnenix.prep.features.home.HomeActivityViewModel;
import com.pelnenix.prep.features.more.adapter.MoreOptionModel;
import com.pelnenix.prep.features.more.adapter.MoreSectionModel;
import com.pelnenix.prep.features.more.support.SupportHelper;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.inject.SDKInjector;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.ui.drawer.AppSwitcher;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as the adapter's listener so that account-row taps reach onAccountClicked.
 */
public final class MoreFragment extends Fragment implements MoreAdapter.UserActionsListener {
    public static final MoreFragment.MoreFragmentCompanion Companion = new MoreFragment.MoreFragmentCompanion((DefaultConstructorMarker) null);
    @Inject
    public MoreViewModelFactory viewModelFactory;
    @Inject
    public PreferenceStore analyticsHelper;
    @Inject
    public SupportHelper navigationIntents;
    /**
     * Set in onCreate. Accessors throw if it is read earlier.
     */
    public MoreViewModel moreViewModel;
    /**
     * Stays null unless the host activity is a HomeActivity, and every use of it throws in that
     * case.
     */
    public HomeActivityViewModel homeActivityViewModel;
    /**
     * Replaced with a new adapter in each onViewCreated, so it always belongs to the current view.
     */
    private MoreAdapter adapter;
    // Caches views looked up by id until the view is destroyed.
    private HashMap findViewCache;

    /**
     * The static accessor lets the anonymous observers reach the private adapter. It throws an
     * uninitialized-property exception if setUpRecyclerView has not yet run.
     */
    public static final MoreAdapter getAdapter(MoreFragment fragment) {
        MoreAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return adapter;
    }

    /**
     * These getters all follow the same pattern: return the field, or throw an
     * uninitialized-property exception that names it when it has not been set.
     */
    public final SupportHelper getNavigationIntents() {
        SupportHelper intents = this.navigationIntents;
        if (intents == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreTabNavigationIntents");
        }

        return intents;
    }

    public final MoreViewModel getMoreViewModel() {
        MoreViewModel viewModel = this.moreViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreFragmentViewModel");
        }

        return viewModel;
    }

    public final HomeActivityViewModel getHomeActivityViewModel() {
        HomeActivityViewModel viewModel = this.homeActivityViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
        }

        return viewModel;
    }

    /**
     * Injection runs before super.onAttach, so the injected fields exist by the time any later
     * lifecycle step reads them.
     */
    public void onAttach(Context context) {
        AndroidSupportInjection.inject((Fragment) this);
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        // The activity ViewModel is shared, not created here: the fragment reads the same instance
        // HomeActivity exposes, so sign-in changes there reach this screen.
        if (activity != null && activity instanceof HomeActivity) {
            this.homeActivityViewModel = ((HomeActivity) activity).getViewModel();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = (Fragment) this;
        MoreViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }

        // The ViewModel is scoped to this fragment, so the same MoreViewModel is returned while
        // the fragment lives, and the factory's analytics log fires only when it is first created.
        ViewModel viewModel = ViewModelProviders.of(fragment, factory).get(MoreViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026entViewModel::class.java)");
        this.moreViewModel = (MoreViewModel) viewModel;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the other three steps, since each of them reads
        // this.adapter and would throw otherwise.
        this.setUpRecyclerView();
        this.observeSignInState();
        this.observeMenuClicks();
        this.populateMenuItems();
    }

    /**
     * Builds a new adapter bound to this fragment and attaches it, with its decoration manager, to
     * moreOptionsMenuRV. The view is looked up through the cache, and a missing view fails the
     * not-null check.
     */
    private final void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(AppResources.ViewIds.moreOptionsMenuRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "moreOptionsMenuRV");
        recyclerView.setLayoutManager(layoutManager);
        // false keeps items ordered top to bottom, so the profile section stays first on screen.
        layoutManager.setReverseLayout(false);
        this.adapter = new MoreAdapter(this.getContext(), (MoreAdapter.UserActionsListener) this);
        recyclerView = (RecyclerView) this.findCachedViewById(AppResources.ViewIds.moreOptionsMenuRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "moreOptionsMenuRV");
        MoreAdapter moreAdapter = this.adapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter((RecyclerView.Adapter) moreAdapter);
        recyclerView = (RecyclerView) this.findCachedViewById(AppResources.ViewIds.moreOptionsMenuRV);
        moreAdapter = this.adapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // The adapter's decoration manager is what actually draws the decorators registered on its
        // binders, such as the divider line.
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) moreAdapter.getItemDecorationManager());
    }

    /**
     * Observes with the view lifecycle owner, so the observer is removed when the view is
     * destroyed and a recreated view adds its own observer to its new adapter.
     */
    private final void observeSignInState() {
        HomeActivityViewModel homeViewModel = this.homeActivityViewModel;
        if (homeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
        }

        homeViewModel.getSignInState().observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {
            public final void onChanged(Object value) {
                this.handleSignInState((HomeActivityViewModel.SignInState) value);
            }

            public final void handleSignInState(HomeActivityViewModel.SignInState signInState) {
                if (signInState != null) {
                    switch (signInState) {
                        case SignedIn: {
                            // Signed in with no stored user name falls back to the guest label
                            // while still showing the signed-in profile row and avatar URL.
                            String name = MoreFragment.this.getHomeActivityViewModel().getUserServices().getUserName();
                            if (name == null) {
                                name = MoreFragment.this.getString(R.string.guest);
                                Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.guest)");
                            }

                            MoreFragment.getAdapter(MoreFragment.this).showSignedInProfile(name, MoreFragment.this.getHomeActivityViewModel().getUserServices().getAvatarUrl());
                            break;
                        }
                        case SignedOut: {
                            // When the fragment is detached there is no context for the guest
                            // string, so the profile row is left unchanged.
                            Context context = MoreFragment.this.getContext();
                            if (context != null) {
                                MoreAdapter moreAdapter = MoreFragment.getAdapter(MoreFragment.this);
                                Intrinsics.checkExpressionValueIsNotNull(context, "this");
                                moreAdapter.showGuestProfile(context);
                            }
                            break;
                        }
                        // Any other state leaves the profile section as it is.
                        default:
                            break;
                    }

                }
            }
        }));
    }

    /**
     * Maps each MoreMenuItem emitted by MoreViewModel to one SupportHelper navigation call. Clicks
     * reach here only through the ViewModel's selectX methods, never directly from the views.
     */
    private final void observeMenuClicks() {
        MoreViewModel viewModel = this.moreViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreFragmentViewModel");
        }

        viewModel.getSelectedItem().observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {
            public final void onChanged(Object value) {
                this.handleMenuClick((MoreViewModel.MoreMenuItem) value);
            }

            public final void handleMenuClick(MoreViewModel.MoreMenuItem menuItem) {
                if (menuItem != null) {
                    switch (menuItem) {
                        case FeedbackClicked:
                            MoreFragment.this.getNavigationIntents().sendFeedback();
                            break;
                        case StudyAppClicked:
                            MoreFragment.this.getNavigationIntents().openPelnenix();
                            break;
                        case MathAppClicked:
                            MoreFragment.this.getNavigationIntents().openPelnenixMath();
                            break;
                        case BooksAppClicked:
                            MoreFragment.this.getNavigationIntents().openPelnenixBooks();
                            break;
                        case EReaderClicked:
                            MoreFragment.this.getNavigationIntents().openPelnenixEreader();
                            break;
                        case AboutClicked:
                            MoreFragment.this.getNavigationIntents().openAboutScreen();
                            break;
                        // Unlisted values do nothing.
                        default:
                            break;
                    }
                }

            }
        }));
    }

    /**
     * Fills the adapter's sections once for the current view: a feedback option, one option per
     * app from the SDK's app switcher, the other-services header, and the about option. Because
     * each view gets a new adapter in setUpRecyclerView, these appending calls always start from
     * empty sections.
     */
    private final void populateMenuItems() {
        MoreAdapter moreAdapter = this.adapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        String feedbackTitle = this.getString(R.string.give_feedback);
        Intrinsics.checkExpressionValueIsNotNull(feedbackTitle, "getString(R.string.give_feedback)");
        View.OnClickListener clickListener = (View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                MoreFragment.this.getMoreViewModel().selectFeedback();
            }
        });
        // The feedback row uses a drawable resource id, while the app rows built below use a
        // Drawable object, which is why two MoreOptionModel constructors are used.
        moreAdapter.addPrimaryItem(new MoreOptionModel(feedbackTitle, R.drawable.ic_feedback, clickListener, false, 8, (DefaultConstructorMarker) null));
        SDKInjector injector = PelnenixSdk.getInjector();
        Intrinsics.checkExpressionValueIsNotNull(injector, "PelnenixSDK.getSDKInjector()");
        AppSwitcher pelnenixMarketApps = injector.getPelnenixMarketApps();
        List otherApps = (List) (new ArrayList());
        Intrinsics.checkExpressionValueIsNotNull(pelnenixMarketApps, "pelnenixMarketApps");
        List<AppSwitcher.AppItem> promotedApps = pelnenixMarketApps.getApps();
        Intrinsics.checkExpressionValueIsNotNull(promotedApps, "pelnenixMarketApps.promotedApps");

        // The loop keeps the app switcher's order. An empty app list still gives a header and a
        // trailing divider from setOtherApps.
        for (final AppSwitcher.AppItem pelnenixApp : promotedApps) {
            Intrinsics.checkExpressionValueIsNotNull(pelnenixApp, "pelnenixApp");
            String appName = pelnenixApp.getName();
            Intrinsics.checkExpressionValueIsNotNull(appName, "pelnenixApp.name");
            // getActivity is passed as the context for the icon and may be null if the fragment is
            // detached, so this must run while the fragment is attached.
            Drawable appIcon = pelnenixApp.getIcon((Context) this.getActivity());
            Intrinsics.checkExpressionValueIsNotNull(appIcon, "pelnenixApp.getDrawable(activity)");
            View.OnClickListener appClickListener = (View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    AppSwitcher.AppItem app = pelnenixApp;
                    Intrinsics.checkExpressionValueIsNotNull(app, "pelnenixApp");
                    String appId = app.getAppId();
                    if (appId != null) {
                        // Only these four app ids map to a selection. Any other id, or a null id,
                        // makes the row's tap do nothing.
                        switch (appId) {
                            case "com.pelnenix.math":
                                MoreFragment.this.getMoreViewModel().selectMathApp();
                                break;
                            case "com.pelnenix.books":
                                MoreFragment.this.getMoreViewModel().selectBooksApp();
                                break;
                            case "com.pelnenix":
                                MoreFragment.this.getMoreViewModel().selectStudyApp();
                                break;
                            case "com.pelnenix.ereader":
                                MoreFragment.this.getMoreViewModel().selectEReader();
                                break;
                            default:
                                break;
                        }
                    }

                }
            });
            SupportHelper intents = this.navigationIntents;
            if (intents == null) {
                Intrinsics.throwUninitializedPropertyAccessException("moreTabNavigationIntents");
            }

            String appId = pelnenixApp.getAppId();
            Intrinsics.checkExpressionValueIsNotNull(appId, "pelnenixApp.id");
            // The flag marks apps that are not on the device, so their rows can be drawn
            // differently.
            boolean notInstalled = !intents.isAppInstalled(appId);
            otherApps.add(new MoreOptionModel(appName, appIcon, appClickListener, notInstalled));
        }

        moreAdapter = this.adapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        String otherServicesTitle = this.getString(R.string.other_pelnenix_services);
        Intrinsics.checkExpressionValueIsNotNull(otherServicesTitle, "getString(R.string.other_pelnenix_services)");
        moreAdapter.setOtherApps(new MoreSectionModel(otherServicesTitle), otherApps);
        moreAdapter = this.adapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        String aboutTitle = this.getString(R.string.about_the_app);
        Intrinsics.checkExpressionValueIsNotNull(aboutTitle, "getString(R.string.about_the_app)");
        clickListener = (View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                MoreFragment.this.getMoreViewModel().selectAbout();
            }
        });
        moreAdapter.addAboutItem(new MoreOptionModel(aboutTitle, R.drawable.main_drawer_about, clickListener, false, 8, (DefaultConstructorMarker) null));
    }

    @Override
    public void onAccountClicked() {
        HomeActivityViewModel homeViewModel = this.homeActivityViewModel;
        if (homeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
        }

        // Reads the current value rather than observing, so a null state (none posted yet) makes
        // the tap do nothing.
        HomeActivityViewModel.SignInState state = (HomeActivityViewModel.SignInState) homeViewModel.getSignInState().getValue();
        if (state != null) {
            switch (state) {
                case SignedIn:
                    homeViewModel = this.homeActivityViewModel;
                    if (homeViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
                    }

                    // Signed in: the account row signs the user out through the shared activity
                    // ViewModel.
                    homeViewModel.signOut(this.getActivity());
                    break;
                case SignedOut:
                    FragmentActivity activity = this.getActivity();
                    // Signed out: sign-in can only be opened when the host is a HomeActivity. Any
                    // other host ignores the tap.
                    if (!(activity instanceof HomeActivity)) {
                        activity = null;
                    }

                    HomeActivity homeActivity = (HomeActivity) activity;
                    if (homeActivity != null) {
                        homeActivity.openSignIn();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns the view with this id, cached per fragment view. When there is no root view it
     * returns null without caching. A null lookup result is stored but reads back as a miss, so
     * the next call looks it up again.
     */
    public View findCachedViewById(int viewId) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.findViewCache.put(viewId, view);
        }

        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Clearing the cache after the view is destroyed stops a later view from getting views of the
     * old hierarchy.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public static final class MoreFragmentCompanion {
        private MoreFragmentCompanion() {
        }

        /**
         * Returns a fragment with no arguments, so all of its state comes from injection and the
         * host activity.
         */
        public final MoreFragment newInstance() {
            return new MoreFragment();
        }

        public MoreFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
