/*
 * Shows the home tab's list of recent decks, driven mostly by the host activity's shared view
 * model. The fragment reads that view model from HomeActivity in onAttach and creates its own
 * HomeViewModel in onCreate. In onViewCreated it wires the RecyclerView to a HomeController
 * adapter and observes sign-in state, deck lists and loading state. The adapter calls back through
 * the HomeActionsListener methods, which notify both view models or start the sign-in and deck
 * screens. Views are looked up through a cache that is cleared in onDestroyView, when the adapter
 * is also detached.
 */
package com.pelnenix.prep.features.home;

import android.content.Context;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;
import com.pelnenix.prep.common.util.BottomSpacingDecoration;
import com.pelnenix.prep.data.model.DeckMetadata;
import com.pelnenix.prep.features.deck.DeckActivity;
import com.pelnenix.prep.features.home2.HomeActionsListener;
import com.pelnenix.prep.features.home2.HomeController;
import com.pelnenix.uicomponents.loaders.PelnenixLoader;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class HomeFragment extends Fragment implements HomeActionsListener {
   /**
    * Scoped to this fragment and set in onCreate; the getters throw if it is read before then.
    */
   private HomeViewModel homeFragmentViewModel;
   /**
    * Set in onAttach only when the host is HomeActivity; with any other host it stays null and
    * observeViewModels throws.
    */
   public HomeActivityViewModel homeActivityViewModel;
   @Inject
   public HomeViewModelFactory2 viewModelFactory;
   /**
    * Created once per fragment instance and kept across view re-creation, which is why
    * onDestroyView detaches it from the old RecyclerView.
    */
   private final HomeController recentActivityAdapter;
   /**
    * Maps a view id to the view found for the current view hierarchy; created lazily by
    * findCachedView.
    */
   private HashMap viewCache;
   public static final HomeFragment.HomeFragmentFactory Companion = new HomeFragment.HomeFragmentFactory((DefaultConstructorMarker)null);

   /**
    * These static accessors let the anonymous observers below reach private members of the
    * fragment.
    */
   public static final HomeController getRecentActivityAdapter(HomeFragment fragment) {
      return fragment.recentActivityAdapter;
   }

   public static final void enablePullToRefresh(HomeFragment fragment) {
      fragment.setupPullToRefresh();
   }

   public static final HomeViewModel getFragmentViewModel(HomeFragment fragment) {
      HomeViewModel viewModel = fragment.homeFragmentViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeFragmentViewModel");
      }

      return viewModel;
   }

   public final HomeActivityViewModel getActivityViewModel() {
      HomeActivityViewModel viewModel = this.homeActivityViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
      }

      return viewModel;
   }

   @Override
   public void onAttach(Context context) {
      // Injected before super.onAttach so viewModelFactory is set before onCreate needs it.
      AndroidSupportInjection.inject(this);
      super.onAttach(context);
      FragmentActivity act = this.getActivity();
      if (act != null && act instanceof HomeActivity) {
         this.homeActivityViewModel = ((HomeActivity)act).getViewModel();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      HomeViewModelFactory2 factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      }

      // The provider keeps one HomeViewModel per fragment and calls the factory only on the first
      // request.
      ViewModel vm = ViewModelProviders.of(this, factory).get(HomeViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(vm, "ViewModelProviders.of(th\u2026entViewModel::class.java)");
      this.homeFragmentViewModel = (HomeViewModel)vm;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_home, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setupRecyclerView();
      this.observeViewModels();
   }

   private final void setupRecyclerView() {
      // Reverse layout is off, so position 0 sits at the top, which the deck observer scrolls back
      // to after every update.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(AppResources.ViewIds.recentActivityRV);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recentActivityRV");
      recyclerView.setLayoutManager(layoutManager);
      layoutManager.setReverseLayout(false);
      recyclerView = (RecyclerView)this.findCachedView(AppResources.ViewIds.recentActivityRV);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recentActivityRV");
      recyclerView.setAdapter(this.recentActivityAdapter);
      ((RecyclerView)this.findCachedView(AppResources.ViewIds.recentActivityRV)).addItemDecoration(new BottomSpacingDecoration((int)this.getResources().getDimension(R.dimen.cards_list_vertical_spacing)));
      ((SwipeRefreshLayout)this.findCachedView(AppResources.ViewIds.recentActivityRefreshLayout)).setColorSchemeResources(new int[]{R.color.mango_tango, R.color.night_rider});
   }

   private final void observeViewModels() {
      HomeActivityViewModel activityViewModel = this.homeActivityViewModel;
      if (activityViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
      }

      // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
      // are not stacked when onViewCreated runs again.
      activityViewModel.getSignInState().observe(this.getViewLifecycleOwner(), new Observer<HomeActivityViewModel.SignInState>() {
         @Override
         public final void onChanged(HomeActivityViewModel.SignInState signInState) {
            if (signInState != null) {
               switch(signInState) {
               // Pull-to-refresh is only enabled here, so signed-out users cannot trigger
               // fetchRecentActivity by swiping; each SignedIn value sets the listener again.
               case SignedIn:
                  HomeFragment.getRecentActivityAdapter(HomeFragment.this).hideSignIn();
                  HomeFragment.enablePullToRefresh(HomeFragment.this);
                  return;
               // Signed out disables the refresh gesture but keeps its listener; a null state
               // changes nothing.
               case SignedOut:
                  HomeFragment.getRecentActivityAdapter(HomeFragment.this).showSignIn();
                  SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)HomeFragment.this.findCachedView(AppResources.ViewIds.recentActivityRefreshLayout);
                  Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "recentActivityRefreshLayout");
                  refreshLayout.setEnabled(false);
               }
            }

         }
      });
      activityViewModel = this.homeActivityViewModel;
      if (activityViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
      }

      activityViewModel.getDecks().observe(this.getViewLifecycleOwner(), new Observer<List<DeckMetadata>>() {
         @Override
         public final void onChanged(List<DeckMetadata> decks) {
            // The fragment view model is told whether the empty state or the recent list is shown;
            // either way the list is updated and scrolled to the top so new content is visible.
            if (decks.isEmpty()) {
               HomeFragment.getFragmentViewModel(HomeFragment.this).onEmptyStateShown();
            } else {
               HomeFragment.getFragmentViewModel(HomeFragment.this).onRecentActivityShown();
            }

            HomeController adapter = HomeFragment.getRecentActivityAdapter(HomeFragment.this);
            Intrinsics.checkExpressionValueIsNotNull(decks, "decks");
            adapter.updateDecks(decks);
            ((RecyclerView)HomeFragment.this.findCachedView(AppResources.ViewIds.recentActivityRV)).scrollToPosition(0);
         }
      });
      // Counts loader starts so a delayed hide is skipped once a newer load has begun.
      final Ref.LongRef counter = new Ref.LongRef();
      counter.element = 0L;
      HomeActivityViewModel stateViewModel = this.homeActivityViewModel;
      if (stateViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
      }

      stateViewModel.getCreateButtonState().observe(this.getViewLifecycleOwner(), new Observer<HomeActivityViewModel.CreateButtonState>() {
         @Override
         public final void onChanged(HomeActivityViewModel.CreateButtonState loaderState) {
            if (loaderState != null) {
               switch(loaderState) {
               // Each First raises the counter, so any hide already scheduled by an earlier Idle
               // becomes stale.
               case First:
                  ++counter.element;
                  long current = counter.element;
                  ((PelnenixLoader)HomeFragment.this.findCachedView(AppResources.ViewIds.recentActivityLoader)).show();
                  return;
               case Idle:
                  // Example: First makes the counter 1, Idle records idleAt = 1 and schedules a
                  // hide 500 ms later; if another First arrives within that time the counter is 2,
                  // the check 1 >= 2 fails and the loader stays up. With no new First, 1 >= 1
                  // passes and the loader hides.
                  final long idleAt = counter.element;
                  ((PelnenixLoader)HomeFragment.this.findCachedView(AppResources.ViewIds.recentActivityLoader)).postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        if (idleAt >= counter.element) {
                           PelnenixLoader loader = (PelnenixLoader)HomeFragment.this.findCachedView(AppResources.ViewIds.recentActivityLoader);
                           // The view may be gone when the delayed task runs; findCachedView then
                           // returns null and the hide is skipped.
                           if (loader != null) {
                              loader.hide();
                           }
                        }

                     }
                  }, 500L);
                  SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)HomeFragment.this.findCachedView(AppResources.ViewIds.recentActivityRefreshLayout);
                  Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "recentActivityRefreshLayout");
                  // The swipe spinner is cleared at once, unlike the loader, which waits out the
                  // delay.
                  refreshLayout.setRefreshing(false);
               }
            }

         }
      });
   }

   /**
    * Enables the swipe gesture and routes each swipe to the shared activity view model; a later
    * SignedOut turns the gesture off again.
    */
   private final void setupPullToRefresh() {
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findCachedView(AppResources.ViewIds.recentActivityRefreshLayout);
      refreshLayout.setEnabled(true);
      refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            HomeFragment.this.getActivityViewModel().fetchRecentActivity();
         }
      });
   }

   /**
    * Called from the adapter; notifies the fragment view model first, then the shared activity
    * view model, whose actions HomeActivity observes.
    */
   @Override
   public void openSearch() {
      HomeViewModel fragmentViewModel = this.homeFragmentViewModel;
      if (fragmentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeFragmentViewModel");
      }

      fragmentViewModel.onSearchClicked();
      HomeActivityViewModel activityViewModel = this.homeActivityViewModel;
      if (activityViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
      }

      activityViewModel.onSearchClicked();
   }

   @Override
   public void tapSignIn() {
      // Does nothing when the fragment is detached or hosted elsewhere, since getActivity is then
      // null or another type.
      FragmentActivity act = this.getActivity();
      if (act instanceof HomeActivity) {
         ((HomeActivity)act).openSignIn();
      }

   }

   /**
    * Same order as openSearch: the fragment view model first, then the shared activity view model.
    */
   @Override
   public void createDeck() {
      HomeViewModel fragmentViewModel = this.homeFragmentViewModel;
      if (fragmentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeFragmentViewModel");
      }

      fragmentViewModel.onCreateClicked();
      HomeActivityViewModel activityViewModel = this.homeActivityViewModel;
      if (activityViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("homeActivityViewModel");
      }

      activityViewModel.onCreateDeck();
   }

   @Override
   public void openDeck(String deckId) {
      Intrinsics.checkParameterIsNotNull(deckId, "deckId");
      // Context is null when the fragment is detached, in which case the tap is ignored.
      Context context = this.getContext();
      if (context != null) {
         this.startActivity(DeckActivity.Companion.newIntent(context, deckId));
      }

   }

   /**
    * Returns null without caching when the fragment has no view, such as before onCreateView or
    * after onDestroyView. A lookup that finds nothing is stored as null and retried on the next
    * call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      // Detaches the adapter before the view goes away, because the adapter is a fragment field
      // that outlives the RecyclerView and would otherwise keep it referenced.
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(AppResources.ViewIds.recentActivityRV);
      if (recyclerView != null) {
         recyclerView.setAdapter(null);
      }
      super.onDestroyView();
      // Cleared after super so lookups on a new view hierarchy do not return views from the
      // destroyed one.
      this.clearViewCache();
   }

   public HomeFragment() {
      // The adapter receives this fragment, which implements HomeActionsListener, so list taps
      // come back to the methods above.
      this.recentActivityAdapter = new HomeController(this);
   }

   /**
    * Exposed as the static Companion field; HomeActivity builds each home tab fragment through
    * createFragment, which returns a new instance every time.
    */
   public static final class HomeFragmentFactory {
      public final HomeFragment createFragment() {
         return new HomeFragment();
      }

      private HomeFragmentFactory() {
      }

      public HomeFragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
