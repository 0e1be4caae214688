/*
 * Robolectric tests that drive the app through its screens as a user would: sign up, create a deck
 * in the card editor, edit it, style card text, and study it. Typing never reaches a real page,
 * because Robolectric's web view loads nothing; `pageLoaded` calls the web view client's
 * `onPageFinished` itself, and `type` and `pagePosts` push JSON messages into the bridge object as
 * the page would. The app's replies are read back from the shadow's last evaluated script.
 * `serverDeck` and `serverCall` then ask the server what it now holds, through the SDK's GraphQL
 * client. A card must be scrolled into view with `scrollTo` before any helper reaches its page,
 * since `card` needs a bound view holder.
 */
package com.pelnenix.prep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenix.prep.data.GetUpdatedDeckResponse;
import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.CreateFlipperSessionResponse;
import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.prep.data.model.EndFlipperSession;
import com.pelnenix.prep.features.deck.DeckActivity;
import com.pelnenix.prep.features.editor.EditorActivity;
import com.pelnenix.prep.features.flipper.FlipperActivity;
import com.pelnenix.prep.features.flipper.FlipperViewModel;
import com.pelnenix.prep.features.richeditor.CardsRichEditor;
import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequestCallback;
import com.pelnenix.sdk.network.apiclient.ExecutionInfo;
import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.bff.models.GraphqlQuery;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;


/** Create a deck, edit it, rich-text card editing, study it. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest extends AppDriver {

    /**
     * One password shared by every sign-up in these tests; only the email differs between tests.
     */
    private static final String PASSWORD = "Secret123!";


    /** A guest is gated; a signed-up user makes a deck of two cards, which the server then holds. */
    @Test
    public void createsDeck() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.tapText(home, home.getString(R.string.create_deck));
        // No next started activity means the tap opened no editor: the guest is stopped before the
        // editor.
        assertNull("a guest opened the editor", shadowOf(home).getNextStartedActivity());
        // `dialogText` gives an empty string when no dialog is showing, so the message shows what
        // was on screen when this fails.
        assertTrue(dialogText(), dialogText().contains(home.getString(R.string.guest_gate_dialog_title)));
        // Dismissing the gate dialog leaves no showing dialog behind once the user signs up.
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.signUp(home, "creator@example.com", PASSWORD);
        Activity deck = createDeck(home, "Spanish words", "uno", "one", "dos", "<b>two</b>");

        assertTrue(AppDriver.waitForText(deck, "Spanish words"));
        String text = AppDriver.screenText(deck);
        assertTrue(text, text.contains("2 cards") && text.contains("uno") && text.contains("two"));
        Deck held = serverDeck(deck);
        assertEquals("Spanish words", held.getTitle());
        // `sides` joins each card's front and back with a bar, so the markup typed on the back is
        // expected back exactly as `<b>two</b>`.
        assertEquals(List.of("uno|one", "dos|<b>two</b>"), sides(held));
    }

    /** Edit the title, add a card, edit a card and remove another; the server holds the result in order. */
    @Test
    public void editsDeck() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "editor@example.com", PASSWORD);
        Activity deck = createDeck(home, "Numbers", "uno", "one", "dos", "two");
        assertTrue(AppDriver.waitForText(deck, "Numbers"));

        tapMenuItem(deck, R.id.edit_deck);
        // The edit item starts the deck details screen; the title is entered there and shows on
        // the deck screen once details closes.
        Activity details = AppDriver.follow(deck);
        enter(details.findViewById(R.id.deckDetailsTitle), "Spanish numbers");
        AppDriver.tapText(details, details.getString(R.string.done));
        assertCloses(details);
        assertTrue(AppDriver.waitForText(deck, "Spanish numbers"));

        tapMenuItem(deck, R.id.add_card);
        Activity adding = AppDriver.follow(deck);
        // The deck already holds cards 0 and 1, so the added card sits at position 2 and must be
        // bound and loaded before it can be typed into.
        scrollTo(adding, 2);
        type(adding, 2, "front", "tres");
        type(adding, 2, "back", "three");
        AppDriver.tapText(adding, adding.getString(R.string.done));
        assertCloses(adding);
        // The new card is expected after the two existing ones, in the order they were made.
        assertEquals(List.of("uno|one", "dos|two", "tres|three"), sides(serverDeck(deck)));

        // The last card's edit button opens the editor at that card; there the first card is removed.
        RecyclerView cards = deck.findViewById(R.id.cardsRecyclerView);
        cards.scrollToPosition(2);
        // `scrollToPosition` only asks for a layout, so the view holder may be null until the main
        // looper has run; this waits up to three seconds for it.
        AppDriver.settle(() -> cards.findViewHolderForAdapterPosition(2) != null, 3000);
        cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.editCardButton).performClick();
        // The editor is built from the started intent with an `ActivityController` rather than
        // `follow`, because the controller is needed to call `recreate` below.
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(deck).getNextStartedActivity()).setup();
        AppDriver.settle(() -> false, 1500);
        scrollTo(editor.get(), 2);
        type(editor.get(), 2, "back", "3");
        // Turning the device recreates the editor: the typed card stays, and no second editor is pushed.
        Activity editing = editor.recreate().get();
        AppDriver.settle(() -> false, 1500);
        // A count of one means the restored editor fragment was not pushed again on top of the
        // first.
        assertEquals(1, ((FragmentActivity) editing).getSupportFragmentManager().getBackStackEntryCount());
        scrollTo(editing, 0);
        RecyclerView list = editing.findViewById(R.id.editorRecyclerView);
        // Position 0 is the first card, `uno|one`; its remove button asks for confirmation in a
        // dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeCardBtn).performClick();
        tapDialogButton(editing.getString(R.string.delete));
        // Waits for the three-card list to drop to two once the removal is confirmed.
        AppDriver.settle(() -> list.getAdapter().getItemCount() == 2, 3000);
        AppDriver.tapText(editing, editing.getString(R.string.done));
        assertCloses(editing);

        Deck held = serverDeck(deck);
        assertEquals("Spanish numbers", held.getTitle());
        // `tres|3` shows the back typed before the recreate survived it, and `uno` is gone.
        assertEquals(List.of("dos|two", "tres|3"), sides(held));
        assertTrue(AppDriver.waitForText(deck, "2 cards"));
    }

    /**
     * The card editor is the bundled page in a bridge web view. The page's messages reach the
     * app through the bridge object; the app answers with PELNENIX_BRIDGE.execute(...) calls.
     */
    @Test
    public void editsCardRichText() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "writer@example.com", PASSWORD);
        AppDriver.tapText(home, home.getString(R.string.create_deck));
        Activity editor = AppDriver.follow(home);
        enter(editor.findViewById(R.id.deckDetailsTitle), "Styled");
        AppDriver.tapText(editor, editor.getString(R.string.done));
        CardsRichEditor page = card(editor, 0);
        ShadowWebView web = shadowOf((WebView) page);
        // The shadow records the last URL handed to `loadUrl`, so this checks which page the card
        // editor asked for.
        assertEquals("file:///android_asset/editor/index.html", web.getLastLoadedUrl());
        // Until `onPageFinished` runs the app treats the page as not loaded, which is why the
        // focus call is only expected after it.
        pageLoaded(editor, 0);
        // Once the page has loaded, the editor focuses the card's front.
        assertEquals("PELNENIX_BRIDGE.execute({\"type\":\"focus\",\"params\":{\"name\":\"front\"}})",
                web.getLastEvaluatedJavascript());

        // The page reports the formats at the caret; the bar shows bold on.
        pagePosts(editor, 0, "{\"type\":\"c\",\"params\":{\"name\":\"front\",\"format\":"
                + "{\"bold\":\"true\",\"italic\":\"false\",\"underline\":\"false\"}}}");
        // Message type `c` carries the formats at the caret; the app mirrors them in the style
        // bar's selected state.
        View bold = editor.findViewById(R.id.styleBold);
        View italic = editor.findViewById(R.id.styleItalic);
        assertTrue(bold.isSelected());
        assertTrue(!italic.isSelected());
        // Tapping bold turns it off, tapping italic turns it on, tapping a list asks for its kind.
        bold.performClick();
        assertEquals("PELNENIX_BRIDGE.execute({\"type\":\"c\",\"params\":{\"format\":\"bold\",\"value\":false,\"source\":\"user\"}})",
                web.getLastEvaluatedJavascript());
        italic.performClick();
        assertEquals("PELNENIX_BRIDGE.execute({\"type\":\"c\",\"params\":{\"format\":\"italic\",\"value\":true,\"source\":\"user\"}})",
                web.getLastEvaluatedJavascript());
        // A list tap sends the list kind, here `bullet`, instead of a true or false value.
        editor.findViewById(R.id.styleList).performClick();
        assertEquals("PELNENIX_BRIDGE.execute({\"type\":\"c\",\"params\":{\"format\":\"list\",\"value\":\"bullet\",\"source\":\"user\"}})",
                web.getLastEvaluatedJavascript());

        // The page sends the styled html of each side; the card holds it and the server gets it.
        type(editor, 0, "front", "<i>hola</i>");
        type(editor, 0, "back", "<ul><li>hello</li></ul>");
        AppDriver.tapText(editor, editor.getString(R.string.done));
        assertCloses(editor);
        // Closing the editor after creating a deck starts the deck screen, which is followed to
        // check the stored card.
        Activity deck = AppDriver.follow(editor);
        assertTrue(AppDriver.waitForText(deck, "hola"));
        assertEquals(List.of("<i>hola</i>|<ul><li>hello</li></ul>"), sides(serverDeck(deck)));
    }

    /** Study a deck: its cards are shown, a tap flips one, the session starts and ends on the server. */
    @Test
    public void studiesDeck() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "student@example.com", PASSWORD);
        Activity deck = createDeck(home, "Colours", "rojo", "red", "azul", "blue");
        assertTrue(AppDriver.waitForText(deck, "Colours"));

        deck.findViewById(R.id.studyDeckBtn).performClick();
        Activity flipper = AppDriver.follow(deck);
        assertTrue(flipper instanceof FlipperActivity);
        RecyclerView cards = flipper.findViewById(R.id.flipperRecyclerView);
        // Waits up to five seconds for the first study card to be bound.
        assertTrue(AppDriver.settle(() -> cards.findViewHolderForAdapterPosition(0) != null, 5000));
        // One more second of main looper time lets layout and snapping settle before positions are
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppDriver.screenText(flipper), AppDriver.screenText(flipper).contains("1 / 2"));
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        // The card's centre must match the list's centre within one pixel, allowing for integer
        // halving: a width of 1081 gives 540 for the list.
        assertEquals("the card is not centred", cards.getWidth() / 2, (card.getLeft() + card.getRight()) / 2, 1);
        assertEquals("rojo", shownSide(card));

        // The touch goes to the scroll root inside the front side, where a finger would land.
        View touched = card.findViewById(R.id.flipperCardFrontContainer).findViewById(R.id.flipperCardScrollRoot);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        touched.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touched.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling for a second lets the flip animation finish, so the side alphas hold their final
        // values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("red", shownSide(card));

        // The app started a session on the server; leaving ends it, so the server holds it no more.
        CreateFlipperSessionResponse session = ViewModelProviders.of((FragmentActivity) flipper).get(FlipperViewModel.class).getSession();
        assertNotNull("no study session started", session);
        // The session belongs to the deck shown, whose id the deck screen received in its intent.
        assertEquals(deck.getIntent().getStringExtra("extra_deck_id"), session.getDeckId());
        flipper.onBackPressed();
        AppDriver.settle(() -> false, 2000);
        assertTrue(flipper.isFinishing());
        // Ending the session a second time must fail; an `APIError` shows the server no longer
        // holds the session after the app left.
        Object answer = serverCall("endStudySession", Map.of("id", session.getId()), EndFlipperSession.class);
        assertTrue("the app left the session open: " + answer, answer instanceof APIError);
    }

    // ---- the steps a user takes ----


    /** Home's "Create a deck": a title, then two cards typed into the card editor; returns the deck screen. */
    private static Activity createDeck(Activity home, String title, String front1, String back1, String front2, String back2) throws Exception {
        AppDriver.tapText(home, home.getString(R.string.create_deck));
        Activity editor = AppDriver.follow(home);
        assertTrue(editor instanceof EditorActivity);
        enter(editor.findViewById(R.id.deckDetailsTitle), title);
        AppDriver.tapText(editor, editor.getString(R.string.done));
        scrollTo(editor, 0);
        type(editor, 0, "front", front1);
        type(editor, 0, "back", back1);
        // Add card appends a new card at position 1.
        editor.findViewById(R.id.addCardBtn).performClick();
        scrollTo(editor, 1);
        type(editor, 1, "front", front2);
        type(editor, 1, "back", back2);
        AppDriver.tapText(editor, editor.getString(R.string.done));
        assertCloses(editor);
        Activity deck = AppDriver.follow(editor);
        assertTrue(deck instanceof DeckActivity);
        return deck;
    }

    /** Brings the card at the position to the middle, as a swipe does, and lets its page load. */
    private static void scrollTo(Activity editor, int position) {
        // Pending work is run before and after the scroll, because `scrollToPosition` lays the
        // list out only when the looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = editor.findViewById(R.id.editorRecyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.settle(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        // Every card scrolled to gets its page marked loaded, as the app expects before it talks
        // to that page.
        pageLoaded(editor, position);
    }

    private static CardsRichEditor card(Activity editor, int position) {
        RecyclerView list = editor.findViewById(R.id.editorRecyclerView);
        // Throws a `NullPointerException` if the position is not bound, so callers scroll to it
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardsRichEditor);
    }

    /** The web view has finished loading the editor page (Robolectric's WebView loads nothing itself). */
    private static void pageLoaded(Activity editor, int position) {
        CardsRichEditor page = card(editor, position);
        ShadowWebView web = shadowOf((WebView) page);
        // The last loaded URL is passed as the finished one, matching what a real page load would
        // report.
        web.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
        AppDriver.settle(() -> false, 200);
    }

    /** The page posts a message through the bridge object the app registered. */
    private static void pagePosts(Activity editor, int position, String message) throws Exception {
        // The bridge is registered under this name by the app and is held here only as an
        // `Object`, so `postMessage` is found and called by reflection.
        Object bridge = shadowOf((WebView) card(editor, position)).getJavascriptInterface("ANDROID_PELNENIX_BRIDGE");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, message);
        AppDriver.settle(() -> false, 200);
    }

    /** What the page reports when the user has typed into a side. */
    private static void type(Activity editor, int position, String side, String html) throws Exception {
        // The JSON is built by concatenation, so the side and html must not contain quotes or
        // backslashes; `front` and `<i>hola</i>` give
        // `{"type":"a","params":{"name":"front","html":"<i>hola</i>"}}`.
        pagePosts(editor, position, "{\"type\":\"a\",\"params\":{\"name\":\"" + side + "\",\"html\":\"" + html + "\"}}");
    }

    private static void assertCloses(Activity activity) {
        // Waits up to ten seconds; on failure the message carries the screen text of the activity
        // that stayed open.
        if (!AppDriver.settle(activity::isFinishing, 10000)) {
            throw new AssertionError("still open:\n" + AppDriver.screenText(activity));
        }
    }

    private static void enter(EditText field, String text) {
        // `setText` triggers the field's text watchers; the pause lets their work run before the
        // next step.
        field.setText(text);
        AppDriver.settle(() -> false, 300);
    }

    /** Taps a toolbar menu item, which must be shown and enabled. */
    private static void tapMenuItem(Activity activity, int id) {
        // The pause lets the toolbar menu be inflated before the search.
        AppDriver.settle(() -> false, 200);
        Toolbar toolbar = toolbarWith(activity.getWindow().getDecorView(), id);
        assertNotNull("no menu item " + activity.getResources().getResourceEntryName(id), toolbar);
        Menu menu = toolbar.getMenu();
        MenuItem item = menu.findItem(id);
        // A hidden or disabled item could not be tapped by a user, so the test refuses it instead
        // of running it anyway.
        assertTrue(item.getTitle() + " is hidden or disabled", item.isVisible() && item.isEnabled());
        // `performIdentifierAction` runs the item's action as a tap on it would.
        menu.performIdentifierAction(id, 0);
        AppDriver.settle(() -> false, 300);
    }

    /**
     * Depth-first search that returns the first toolbar in child order whose menu holds the id, or
     * null if there is none.
     */
    private static Toolbar toolbarWith(View view, int id) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(id) != null) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when there is no dialog or it is hidden; otherwise it gives every
        // text in the dialog.
        return dialog == null || !dialog.isShowing() ? "" : textOf(dialog.getWindow().getDecorView());
    }

    private static void tapDialogButton(String text) {
        // Only the latest dialog is searched; with no dialog at all this throws before the
        // assertion.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        button.performClick();
        AppDriver.settle(() -> false, 300);
    }

    /**
     * Depth-first search for the first `TextView` whose whole text equals the given text, ignoring
     * case.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects each `TextView`'s text followed by a newline, parents before children.
     */
    private static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The text of the flipper card's side that is turned to the user. */
    private static String shownSide(View card) {
        View front = card.findViewById(R.id.flipperCardFrontContainer);
        View back = card.findViewById(R.id.flipperCardBackContainer);
        // A side with an alpha above zero counts as shown; the assertion then requires the other
        // side to be fully transparent.
        View shown = front.getAlpha() > 0 ? front : back;
        assertTrue("both sides shown", front.getAlpha() == 0 || back.getAlpha() == 0);
        return ((TextView) shown.findViewById(R.id.flipperCardText)).getText().toString();
    }

    // ---- what the server holds, asked through the app's own GraphQL client ----

    private static Deck serverDeck(Activity deckScreen) {
        // The deck id comes from the `extra_deck_id` extra the deck screen was started with.
        Object answer = serverCall("getUpdatedDeck", Map.of("id", deckScreen.getIntent().getStringExtra("extra_deck_id")),
                GetUpdatedDeckResponse.class);
        // The answer is either the response or the `APIError`, so the failure message shows which.
        assertTrue(String.valueOf(answer), answer instanceof GetUpdatedDeckResponse);
        return ((GetUpdatedDeckResponse) answer).getDeck();
    }

    private static List<String> sides(Deck deck) {
        List<String> sides = new ArrayList<>();
        for (Card card : deck.getCards()) {
            sides.add(card.getContent().getFront().getText() + "|" + card.getContent().getBack().getText());
        }
        return sides;
    }

    /** The result, or the APIError the call ended with. */
    private static <T> Object serverCall(String operation, Map<String, Object> variables, Class<T> type) {
        // The request is built by the app's own BFF adapter from the operation name and variables,
        // for the flashtools GraphQL path and the given response type.
        BFFAdapter bff = PelnenixSdk.getBffAdapter();
        AtomicReference<Object> answer = new AtomicReference<>();
        bff.getApiClient().submitRequest(bff.createAPIRequest(new GraphqlQuery(operation, variables),
                "mobile-flashtools-bff/graphql", type, true), new APIRequestCallback<PelnenixApiResponse<T>>() {
            @Override
            public void onResponse(ExecutionInfo executionInfo, PelnenixApiResponse<T> response) {
                // A null result leaves the reference empty, so it reads the same as no answer and
                // fails the wait below.
                answer.set(response.getResult());
            }

            @Override
            public void onError(ExecutionInfo executionInfo, APIError error) {
                answer.set(error);
            }
        });
        // Waits up to ten seconds for either callback to fill the reference.
        assertTrue(operation + " got no answer", AppDriver.settle(() -> answer.get() != null, 10000));
        return answer.get();
    }
}
