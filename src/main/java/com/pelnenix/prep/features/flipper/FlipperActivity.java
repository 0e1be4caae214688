/*
 * Shows a deck's cards as a horizontally paged carousel. onCreate reads the deck id extra, sets up
 * the toolbar, list and progress bar, and gets FlipperViewModel from the injected factory. It then
 * observes the deck LiveData and asks the view model to load the deck. On each scroll the activity
 * recomputes the progress bar, stores the centred card's 1-based position through the observable
 * delegate and redraws the counter. When scrolling goes idle, a pending position change is
 * announced for accessibility. Leaving by back or by the toolbar ends the session before finishing
 * with a downward slide.
 */
package com.pelnenix.prep.features.flipper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.sdk.foundations.PelnenixActivity;

import dagger.android.AndroidInjection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class FlipperActivity extends PelnenixActivity {
    /**
     * Holds createIntent, which callers use to start this screen with the deck id extra.
     */
    public static final FlipperIntentFactory Companion = new FlipperIntentFactory();
    /**
     * Property metadata handed to the delegate's getValue and setValue; index 0 is its only entry.
     */
    static final KProperty[] cardPositionProperties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FlipperActivity.class), "cardUiCurrentPosition", "getCardUiCurrentPosition()I"))};
    /**
     * Starts at 0, so the first scroll to position 1 or higher counts as a change and queues an
     * announcement.
     */
    private final ReadWriteProperty<Object, Integer> cardPositionDelegate = new CardPositionObserver(0, 0, this);
    public String deckId;
    @Inject
    public FlipperViewModelFactory flipperViewModelFactory;
    private FlipperViewModel flipperViewModel;
    /**
     * Set by the position delegate on a change and cleared by announceCardPosition, so each change
     * is spoken at most once.
     */
    private boolean shouldAnnounce;
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    private HashMap viewCache;

    public static final class FlipperIntentFactory {
        private FlipperIntentFactory() {
        }

        public final Intent createIntent(Context context, String deckId) {
            Intent intent = new Intent(context, FlipperActivity.class);
            // The key must match the one onCreate reads back with getStringExtra.
            intent.putExtra("extra_deck_id", deckId);
            return intent;
        }
    }

    /**
     * Static bridges that let CardPositionObserver and the anonymous listeners below reach this
     * activity's private members.
     */
    public static final FlipperViewModel access$getViewModel$p(FlipperActivity flipperActivity) {
        FlipperViewModel flipperViewModel2 = flipperActivity.flipperViewModel;
        return flipperViewModel2;
    }

    public static final void access$handleNavigationClick(FlipperActivity flipperActivity) {
        flipperActivity.exitFlipper();
    }

    public static final void access$moveToCardPosition(FlipperActivity flipperActivity, int i) {
        flipperActivity.setCardPosition(i);
    }

    public static final void access$onScrollSettled(FlipperActivity flipperActivity) {
        flipperActivity.announceCardPosition();
    }

    public static final void access$refreshCounterText(FlipperActivity flipperActivity) {
        flipperActivity.updateCounterText();
    }

    public static final void access$setShouldAnnounce$p(FlipperActivity flipperActivity, boolean z) {
        flipperActivity.shouldAnnounce = z;
    }

    public static final void access$updateProgress(FlipperActivity flipperActivity, float f) {
        flipperActivity.applyProgress(f);
    }

    private final void announceCardPosition() {
        if (this.shouldAnnounce) {
            // The flag is cleared before speaking, so several idle states in a row announce a
            // position only once per change, e.g. "Card 3 out of 10".
            this.shouldAnnounce = false;
            ((ContentLoadingProgressBar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressBar)).announceForAccessibility("Card " + getCardPosition() + " out of " + getDeckCardCount());
        }
    }

    /**
     * Counts the cards of the deck the view model currently holds; returns 0 while no deck or card
     * list is loaded, so an early announcement reads "out of 0".
     */
    private final int getDeckCardCount() {
        FlipperViewModel flipperViewModel2 = this.flipperViewModel;
        Deck deck = (Deck) flipperViewModel2.getDeck().getValue();
        if (deck != null) {
            List<Card> cards = deck.getCards();
            if (cards != null) {
                return cards.size();
            }
        }
        return 0;
    }

    // Injection is done through AndroidInjection in onCreate.
    @Override
    protected void inject() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate and the rest of this method, so
        // flipperViewModelFactory is set before line-by-line setup uses it.
        AndroidInjection.inject((Activity) this);
        super.onCreate(bundle);
        setContentView(com.pelnenix.prep.R.layout.activity_flipper);
        // Null when the intent has no such extra; the value is passed on to the view model
        // unchanged.
        String stringExtra = getIntent().getStringExtra("extra_deck_id");
        this.deckId = stringExtra;
        // Views are configured before the deck observer is attached, so the adapter set later
        // lands on a list that already has its layout manager, scroll listener and snap helper.
        setupToolbar();
        setupRecyclerView();
        setupProgressBar();
        FragmentActivity fragmentActivity = this;
        FlipperViewModelFactory flipperViewModelFactory2 = this.flipperViewModelFactory;
        // ViewModelProviders keeps one FlipperViewModel per activity scope, so after a
        // configuration change the existing instance is returned and the factory is not called
        // again.
        ViewModel a2 = ViewModelProviders.of(fragmentActivity, (ViewModelProvider.Factory) flipperViewModelFactory2).get(FlipperViewModel.class);
        this.flipperViewModel = (FlipperViewModel) a2;
        FlipperViewModel flipperViewModel2 = this.flipperViewModel;
        // Each deck emission replaces the adapter with a new one built from that deck's cards,
        // whose card callback logs a view through the view model.
        flipperViewModel2.getDeck().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Deck deck = (Deck) o;
                List cards = deck.getCards();
                RecyclerView recyclerView = (RecyclerView) FlipperActivity.this._$_findCachedViewById(com.pelnenix.prep.R.id.flipperRecyclerView);
                recyclerView.setAdapter((RecyclerView.Adapter) new CardFlipperAdapter(cards, new Function1<Card, Unit>() {
                    @Override
                    public Unit invoke(Card card) {
                        FlipperActivity.access$getViewModel$p(FlipperActivity.this).logCardView(card);
                        return Unit.INSTANCE;
                    }
                }));
                ((RecyclerView) FlipperActivity.this._$_findCachedViewById(com.pelnenix.prep.R.id.flipperRecyclerView)).smoothScrollBy(1, 0);
                // The counter view is shown only once a deck has arrived; the one-pixel nudge just
                // before it fires onScrolled, which fills in the position, counter and progress
                // without any user input.
                TextView textView = (TextView) FlipperActivity.this._$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressIndicator);
                textView.setVisibility(View.VISIBLE);
            }
        });
        FlipperViewModel flipperViewModel3 = this.flipperViewModel;
        String str = this.deckId;
        // Asks the view model for the deck with this id; the observer above reacts when getDeck()
        // emits it.
        flipperViewModel3.getDeck(str);
    }

    @Override
    public void onBackPressed() {
        exitFlipper();
    }

    /**
     * Writes through the delegate rather than a plain field so CardPositionObserver's afterChange
     * runs on every set.
     */
    private final void setCardPosition(int i) {
        this.cardPositionDelegate.setValue(this, cardPositionProperties[0], Integer.valueOf(i));
    }

    private final void setupProgressBar() {
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressBar);
        Resources resources = getResources();
        // The bar's maximum is the screen width in pixels, so on a 1080-pixel screen a scroll
        // fraction of 0.5 maps to progress 540.
        contentLoadingProgressBar.setMax(resources.getDisplayMetrics().widthPixels);
        ContentLoadingProgressBar contentLoadingProgressBar2 = (ContentLoadingProgressBar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressBar);
        contentLoadingProgressBar2.setProgress(0);
        TextView textView = (TextView) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressIndicator);
        // The counter stays empty until the first scroll calls updateCounterText.
        textView.setText("");
    }

    private final void applyProgress(float f) {
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressBar);
        ContentLoadingProgressBar contentLoadingProgressBar2 = (ContentLoadingProgressBar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressBar);
        // Scales a 0–1 fraction to the bar's maximum and rounds to the nearest integer: 0.333 ×
        // 1080 = 359.64 becomes 360.
        contentLoadingProgressBar.setProgress(MathKt.roundToInt(f * ((float) contentLoadingProgressBar2.getMax())));
    }

    private final void updateCounterText() {
        TextView textView = (TextView) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperProgressIndicator);
        // The resource string is filled with the current 1-based position and the deck size, e.g.
        // 3 and 10.
        String string = getString(com.pelnenix.prep.R.string.card_position_counter, new Object[]{Integer.valueOf(getCardPosition()), Integer.valueOf(getDeckCardCount())});
        String format = String.format(string, Arrays.copyOf(new Object[0], 0));
        textView.setText(format);
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperRecyclerView);
        recyclerView.setLayoutManager(new FlipperLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperRecyclerView)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Progress is the share of the row scrolled into or past the viewport, counting
                // the visible part: offset 0, extent 1080 and range 10800 give 0.1, and the last
                // page gives 1.0. The sum is cast to float first, so the division is in floating
                // point.
                float f = (float) (recyclerView.computeHorizontalScrollOffset() + recyclerView.computeHorizontalScrollExtent()) / recyclerView.computeHorizontalScrollRange();
                FlipperActivity.access$updateProgress(FlipperActivity.this, f);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only FlipperLayoutManager can report a centred position; with any other layout
                // manager the position and counter are left unchanged.
                FlipperLayoutManager manager = !(layoutManager instanceof FlipperLayoutManager) ? null : (FlipperLayoutManager) layoutManager;
                if (manager != null) {
                    Integer centeredPosition = manager.getCenteredPosition();
                    if (centeredPosition != null) {
                        int intValue = centeredPosition.intValue();
                        // Adapter positions are 0-based, so one is added for the card number shown
                        // and announced; a view with no adapter position (-1) becomes 0.
                        FlipperActivity.access$moveToCardPosition(FlipperActivity.this, intValue + 1);
                        FlipperActivity.access$refreshCounterText(FlipperActivity.this);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, reached after the snap finishes, so
                // the position is spoken once per completed swipe rather than on every frame.
                if (newState == 0) {
                    FlipperActivity.access$onScrollSettled(FlipperActivity.this);
                }
            }
        });
        // PagerSnapHelper makes each fling or drag stop with one card snapped to the centre.
        new PagerSnapHelper().attachToRecyclerView((RecyclerView) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperRecyclerView));
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperToolbar)).setNavigationContentDescription((int) com.pelnenix.prep.R.string.close_flipper_btn_description);
        ((Toolbar) _$_findCachedViewById(com.pelnenix.prep.R.id.flipperToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlipperActivity.access$handleNavigationClick(FlipperActivity.this);
            }
        });
    }

    /**
     * Both back and the toolbar's close button route here, so the session is always ended before
     * the activity finishes.
     */
    private final void exitFlipper() {
        FlipperViewModel flipperViewModel2 = this.flipperViewModel;
        flipperViewModel2.finishSession();
        finish();
    }

    private final int getCardPosition() {
        // Reads through the same delegate and property metadata that setCardPosition writes
        // through.
        return ((Number) this.cardPositionDelegate.getValue(this, cardPositionProperties[0])).intValue();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the slide-down animations replace the default exit
        // transition.
        overridePendingTransition(com.pelnenix.prep.R.anim.slide_in_down, com.pelnenix.prep.R.anim.slide_out_down);
    }

    /**
     * Looks each id up once and memoises the view; an id with no view stores null, which fails the
     * cache check, so it is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
