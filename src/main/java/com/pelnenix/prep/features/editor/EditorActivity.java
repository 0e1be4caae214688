/*
 * Hosts the deck editor. It reads a deck id, a start screen and a start position from its intent,
 * opens the deck in EditorViewModel and shows either the deck details fragment or the editor
 * fragment. After that it reacts only to the view model's LiveData: deck results close the
 * activity or show an error snackbar, a progress flag shows the blocking loader, and navigation
 * events switch fragments, finish or ask to discard changes. The back key is routed to the view
 * model, and Companion builds the launching intent with the matching extras.
 */
package com.pelnenix.prep.features.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;
import com.pelnenix.prep.common.app.livedata.Event;
import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.prep.features.deck.DeckActivity;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.uicomponents.loaders.PelnenixLoader;
import com.pelnenix.uicomponents.snackbars.PelnenixSnackbar;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditorActivity extends PelnenixActivity {
    public static final EditorActivity.Companion Companion = new EditorActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Set by AndroidInjection.inject in onCreate; getViewModel needs it, so nothing may call
     * getViewModel before injection.
     */
    @Inject
    public EditorViewModelFactory viewModelFactory;
    /**
     * Maps view ids to the views found by findCachedView; created on first use.
     */
    private HashMap _$_findViewCache;

    /**
     * ViewModelProviders returns the same EditorViewModel for this activity on every call,
     * including after a configuration change, so callers need not keep a reference.
     */
    public final EditorViewModel getViewModel() {
        return ViewModelProviders.of(this, this.viewModelFactory).get(EditorViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that the factory is set before anything
        // restored during the superclass's setup can ask for the view model.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_deck_editor);
        ((PelnenixLoader) this.findCachedView(AppResources.ViewIds.deckEditorLoader)).setOnTouchListener(TouchBlocker.INSTANCE);
        String deckId = this.getIntent().getStringExtra("extra_deck_id");
        Serializable startScreen = this.getIntent().getSerializableExtra("extra_editor_screen");
        int startPosition = this.getIntent().getIntExtra("extra_start_position", 0);
        // An empty card is added only when opening the editor screen at position -1; DECK_DETAILS
        // with -1, or EDITOR with 0, adds none.
        boolean shouldAddEmptyCard = startScreen == EditorScreen.EDITOR && startPosition == -1;
        // deckId may be null or empty. handleResult then opens the resulting deck after saving.
        // A recreated activity keeps the view model's deck and the restored fragments.
        if (savedInstanceState == null || this.getViewModel().getDeck().getValue() == null) {
            this.getViewModel().openDeck(deckId, shouldAddEmptyCard);
        }
        if (savedInstanceState == null) {
            // Any other value, including a missing extra, opens the editor fragment.
            if (startScreen == EditorScreen.DECK_DETAILS) {
                this.showFragment(DeckDetailsFragment.Companion.newInstance(deckId));
            } else {
                this.showFragment(EditorFragment.Companion.newInstance(startPosition, deckId));
            }
        }

        this.observeViewModel();
    }

    /**
     * Each fragment replaces the current one and is pushed onto the back stack; because
     * onBackPressed does not call super, the back key never pops these entries itself.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.deckEditorContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private final void observeViewModel() {
        this.getViewModel().getDeckResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                this.onEvent((Event) o);
            }

            public final void onEvent(Event<EditorViewModel.EditorResult> event) {
                EditorViewModel.EditorResult result = event.getContentIfNotHandled();
                if (result != null) {
                    EditorActivity.this.handleResult(result);
                }
            }
        });
        this.getViewModel().getDeckState().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast and unboxing require deckState never to hold null.
                this.onProgress((Boolean) o);
            }

            public final void onProgress(Boolean isInProgress) {
                EditorActivity.this.showProgress(isInProgress.booleanValue());
            }
        });
        this.getViewModel().getNavigationEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                this.onNavigation((Event) o);
            }

            public final void onNavigation(Event<? extends EditorViewModel.EditorNavigationEvent> event) {
                EditorViewModel.EditorNavigationEvent navigation = event.getContentIfNotHandled();
                // The null check also keeps the switch from throwing on a null enum.
                if (navigation != null) {
                    switch (navigation) {
                        case GOTO_EDITOR_SCREEN:
                            // Opens the editor at position 0 with no deck id, stacked above the
                            // current fragment.
                            EditorActivity.this.showFragment(EditorFragment.Companion.newInstance(0, null));
                            return;
                        case NAVIGATE_BACK:
                            // RESULT_CANCELED tells the caller the editor was left without a
                            // result.
                            EditorActivity.this.setResult(Activity.RESULT_CANCELED);
                            EditorActivity.this.finish();
                            return;
                        case SHOW_DISMISS_DIALOG:
                            EditorActivity.this.showDiscardDialog();
                            return;
                        default:
                            return;
                    }
                }

            }
        });
    }

    private final void showProgress(boolean inProgress) {
        if(inProgress) {
            ((PelnenixLoader) this.findCachedView(AppResources.ViewIds.deckEditorLoader)).show();
            // The soft keyboard is closed when progress starts, using the container's window
            // token; a missing InputMethodManager just skips this step.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(this.findCachedView(AppResources.ViewIds.deckEditorContainer).getWindowToken(), 0);
            }
        } else {
            ((PelnenixLoader) this.findCachedView(AppResources.ViewIds.deckEditorLoader)).hide();
        }

    }

    private final void handleResult(EditorViewModel.EditorResult result) {
        // On error the activity stays open and only shows the general error snackbar on the
        // container.
        if(result.getError() != null) {
            View view = this.findCachedView(AppResources.ViewIds.deckEditorContainer);
            String message = this.getString(R.string.general_error_message);
            (new PelnenixSnackbar(view, message, 0, it -> { }, 2, 1, false)).show();
        } else {
            // The launch extra, not the view model's deck, decides whether the deck was new.
            String deckId = this.getIntent().getStringExtra("extra_deck_id");
            // A newly created deck is opened once the editor closes.
            if(deckId == null || deckId.length() == 0) {
                Deck deck = result.getDeck();
                if(deck != null) {
                    // The deck activity is started before this one finishes, with the id of the
                    // deck carried by the result.
                    this.startActivity(DeckActivity.Companion.newIntent(this, deck.getId()));
                }
            }

            // RESULT_OK tells the caller that the result came back without an error.
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }

    }

    @Override
    public void onBackPressed() {
        // The default behaviour is not used; the activity finishes only through NAVIGATE_BACK or a
        // result without an error, both handled above.
        this.getViewModel().onBackPressed();
    }

    private final void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Sunkist_SystemDialog);
        builder.setTitle(R.string.discard_changes_title);
        builder.setMessage(R.string.discard_changes_message);
        builder.setPositiveButton(R.string.discard_changes_discard, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                EditorActivity.this.getViewModel().confirmDismiss();
            }
        });
        // The cancel button adds nothing beyond the dialog's own dismissal, so the editor stays as
        // it was.
        builder.setNegativeButton(R.string.discard_changes_cancel, CancelListener.INSTANCE);
        builder.create().show();
    }

    /**
     * Looks a view up once and caches it by id; a lookup that finds nothing stores null, so later
     * calls search again.
     */
    public View findCachedView(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Left empty; this activity injects itself with AndroidInjection in onCreate.
     */
    @Override
    protected void inject() {
    }

    public static final class Companion {

        /**
         * Kotlin default-argument helper: bit 4 of mask replaces editorScreen with DECK_DETAILS
         * and bit 8 replaces startPosition with 0, so mask 12 gives deck details at position 0.
         */
        public static Intent createIntent$default(Companion companion, Context context, String deckId, EditorActivity.EditorScreen editorScreen, int startPosition, int mask, Object marker) {
            return companion.createIntent(context, deckId, (mask & 4) != 0 ? EditorScreen.DECK_DETAILS : editorScreen, (mask & 8) != 0 ? 0 : startPosition);
        }

        /**
         * The extra keys must match those read in onCreate; deckId may be null, which handleResult
         * treats as a new deck.
         */
        public static final Intent createIntent(Context context, String deckId, EditorActivity.EditorScreen editorScreen, int startPosition) {
            Intent intent = new Intent(context, EditorActivity.class);
            intent.putExtra("extra_deck_id", deckId);
            intent.putExtra("extra_editor_screen", editorScreen);
            intent.putExtra("extra_start_position", startPosition);
            return intent;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Passed as a Serializable extra; an enum deserializes to the same constant, so onCreate can
     * compare it with ==.
     */
    public static enum EditorScreen {
        DECK_DETAILS,
        EDITOR;

        private EditorScreen() {
        }
    }
}
