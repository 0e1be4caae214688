/*
 * Robolectric tests that drive the app from its launcher through AppDriver's helpers and check
 * what Home, search and the deck screen show. The server answering the app is started once per
 * test class by AppDriver, so decks and users made in one test stay on the server for later ones;
 * each test signs up with its own email to keep their decks apart. Decks are saved through the
 * editor's repository by createDeck, and then pullToRefresh makes Home reload before its text is
 * read. Every AppDriver.follow call comes right after the tap that starts an activity, because
 * follow opens the last intent the given activity started.
 */
package com.pelnenix.prep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.CardSide;
import com.pelnenix.prep.data.model.Content;
import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.prep.data.model.UpdateDeckInput;
import com.pelnenix.prep.features.deck.DeckActivity;
import com.pelnenix.prep.features.editor.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import standin.StandInServer;

/** The Home list, search, the deck screen and deleting a deck, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DeckJobsTest extends AppDriver {

    /** Signed in, Home lists the user's decks newest first (decks without cards left out); signed out, none. */
    @Test
    public void homeListsRecentDecks() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "home@example.com", "Secret-Pass1");
        createDeck(home, "Spanish verbs", "hablar", "to speak");
        createDeck(home, "French nouns", "chien", "dog");
        // With no sides, createDeck's card loop runs zero times, so this deck is saved with an
        // empty card list, which Home is expected to leave out.
        createDeck(home, "Empty deck");
        // The decks were saved after Home was already showing, so the list is refreshed to load
        // them.
        pullToRefresh(home);
        assertTrue(AppDriver.waitForText(home, "Spanish verbs"));
        String text = AppDriver.screenText(home);
        // screenText walks the view tree in child order, so a smaller index means higher on the
        // screen: "French nouns", made second, must come first. The screen text is the failure
        // message.
        assertTrue(text, text.contains("French nouns") && text.indexOf("French nouns") < text.indexOf("Spanish verbs"));
        assertFalse(text, text.contains("Empty deck"));

        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.sign_out));
        AppDriver.tapText(home, home.getString(R.string.navigation_home));
        // Waiting for the "Sign in" row shows that Home has redrawn for a signed-out user before
        // the deck check runs.
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.sign_in)));
        text = AppDriver.screenText(home);
        assertFalse(text, text.contains("Spanish verbs") || text.contains("French nouns"));
    }

    /** The Home search box, a query, the results, a tap opens the deck without owner actions. */
    @Test
    public void searchOpensDeck() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "search@example.com", "Secret-Pass1");
        createDeck(home, "Photosynthesis basics", "chlorophyll", "green pigment");
        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.sign_out));
        AppDriver.tapText(home, home.getString(R.string.navigation_home));
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.sign_in)));

        // Tapping the search box opens the search tab, whose SearchView search() then looks up;
        // the short settle lets that switch finish.
        home.findViewById(R.id.searchBoxET).performClick();
        AppDriver.settle(() -> false, 300);
        search(home, "quantum");
        // "quantum" matches no deck, so the empty-result message, formatted with the query, is
        // expected.
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.empty_search_result_message_format, "quantum")));
        search(home, "photosynthesis");
        assertTrue(AppDriver.waitForText(home, "Photosynthesis basics"));

        AppDriver.tapText(home, "Photosynthesis basics");
        Activity deck = AppDriver.follow(home);
        assertTrue(deck instanceof DeckActivity);
        assertTrue(AppDriver.waitForText(deck, "chlorophyll"));
        Menu menu = shadowOf(deck).getOptionsMenu();
        // The test signed out before searching, so the deck is not the viewer's own and both owner
        // actions stay hidden.
        assertFalse(menu.findItem(R.id.delete).isVisible() || menu.findItem(R.id.edit_deck).isVisible());
    }

    /** A Home row opens the deck screen with its title and cards; share, report and info keep it open. */
    @Test
    public void deckScreenShowsDeck() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "deck@example.com", "Secret-Pass1");
        // The sides pair up as France/Paris and Peru/Lima, giving two cards, which is why
        // num_of_cards is checked with 2.
        createDeck(home, "Capitals", "France", "Paris", "Peru", "Lima");
        pullToRefresh(home);
        assertTrue(AppDriver.waitForText(home, "Capitals"));

        AppDriver.tapText(home, "Capitals");
        Activity deck = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(deck, "Lima"));
        String text = AppDriver.screenText(deck);
        assertTrue(text, text.contains("Capitals") && text.contains(deck.getString(R.string.num_of_cards, 2))
                && text.contains("France") && text.contains("Paris") && text.contains("Peru"));
        Menu menu = shadowOf(deck).getOptionsMenu();
        // Delete is only checked for visibility here; clicking it would open the confirm dialog.
        for (int id : new int[]{R.id.share, R.id.report, R.id.info, R.id.delete}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        for (int id : new int[]{R.id.share, R.id.report, R.id.info}) {
            // clickMenuItem returns true only when the activity handles the item; none of these
            // three may finish the screen.
            assertTrue(shadowOf(deck).clickMenuItem(id));
        }
        AppDriver.settle(() -> false, 300);
        assertFalse(deck.isFinishing());
    }

    /** Delete -> confirm closes the screen and Home drops the deck; a delete that fails keeps the screen with an error. */
    @Test
    public void deleteOwnDeck() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "delete@example.com", "Secret-Pass1");
        createDeck(home, "Old notes", "alpha", "beta");
        createDeck(home, "Kept notes", "gamma", "delta");
        pullToRefresh(home);
        assertTrue(AppDriver.waitForText(home, "Old notes"));
        AppDriver.tapText(home, "Old notes");
        Activity deck = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(deck, "alpha"));

        confirmDelete(deck);
        // A confirmed delete must close the deck screen, and Home must drop the row on its own
        // before the refresh confirms that the server no longer returns it.
        assertTrue(AppDriver.settle(deck::isFinishing, 10000));
        assertTrue(AppDriver.settle(() -> !AppDriver.screenText(home).contains("Old notes"), 10000));
        pullToRefresh(home);
        String text = AppDriver.screenText(home);
        assertTrue(text, !text.contains("Old notes") && text.contains("Kept notes"));

        AppDriver.tapText(home, "Kept notes");
        deck = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(deck, "gamma"));
        // With the server stopped, the next delete request fails; the finally block restarts it,
        // with startServer's retries, so the rest of the class has a server even if an assertion
        // fails.
        StandInServer.stop();
        try {
            confirmDelete(deck);
            assertTrue(AppDriver.waitForText(deck, deck.getString(R.string.general_error_message)));
            assertFalse(deck.isFinishing());
        } finally {
            AppDriver.startServer();
        }
    }

    // ---- steps ----


    /**
     * Home's "Create a deck" row opens the editor; its cards' text comes from a web page that doesn't run here, so the
     * deck (title, then front and back of each card) is saved through the editor's own DeckRepository.
     */
    private static void createDeck(Activity home, String title, String... sides) throws Exception {
        AppDriver.tapText(home, home.getString(R.string.create_deck));
        EditorActivity editor = (EditorActivity) AppDriver.follow(home);
        List<Card> cards = new ArrayList<>();
        // Sides are read in pairs (front, back), so an odd count would make sides[i + 1] go past
        // the end of the array.
        for (int i = 0; i < sides.length; i += 2) {
            cards.add(new Card("", "", "", "", new Content(new CardSide(sides[i], null, null, null),
                    new CardSide(sides[i + 1], null, null, null)), null, null));
        }
        UpdateDeckInput input = new UpdateDeckInput(null, title, null, null, false, cards, null);
        // updateDeck is a suspend function, so it is started on the IO dispatcher with the
        // continuation the coroutine lambda receives; settle keeps running the main looper while
        // it polls for completion.
        Deferred<Deck> saved = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> editor.getViewModel().getDeckRepository().updateDeck(input, continuation));
        assertTrue(AppDriver.settle(saved::isCompleted, 10000));
        // The editor is closed without going through its own save, so Home is back in front for
        // the next step.
        editor.finish();
    }

    /**
     * Drags Home's list down. The layout starts refreshing at once; it tells its listener when its spinner animation
     * ends, and view animations don't advance here, so that last call is made directly.
     */
    private static void pullToRefresh(Activity home) throws Exception {
        SwipeRefreshLayout layout = home.findViewById(R.id.recentActivityRefreshLayout);
        long time = SystemClock.uptimeMillis();
        // A press at y=100, then moves every 40 px from 120 to 880 (20 moves), then a release at
        // 900; each event's time grows with its y, so the gesture reads as one drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // Idling runs the layout's posted work so that isRefreshing reflects the release.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not refreshing", layout.isRefreshing());
        // The listener is private, so it is read by reflection and its onRefresh called by hand,
        // since the animation end that would call it never comes; the wait then lasts until Home's
        // reload turns refreshing off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertTrue(AppDriver.settle(() -> !layout.isRefreshing(), 10000));
    }

    /** Types the query into the search tab's search view and submits it. */
    private static void search(Activity home, String query) {
        SearchView searchView = findSearchView(home.getWindow().getDecorView());
        // Passing true submits the query as if the keyboard's search key was pressed, which runs
        // the submit listener.
        searchView.setQuery(query, true);
        AppDriver.settle(() -> false, 300);
    }

    /**
     * Depth-first in child order: the first SearchView found is returned, or null when the window
     * has none.
     */
    private static SearchView findSearchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Menu delete, then the confirm dialog's Delete button. */
    private static void confirmDelete(Activity deck) {
        assertTrue(shadowOf(deck).clickMenuItem(R.id.delete));
        AppDriver.settle(() -> false, 300);
        // The latest dialog shown is taken to be the confirm dialog; checking the positive
        // button's label proves that before it is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(deck.getString(R.string.delete_deck_delete),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
