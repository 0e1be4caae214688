package com.pelnenix.prep.features.home2;

import com.a.a.d_2;
import com.a.a.e_2;
import com.a.a.g_2;
import com.a.a.j;
import com.pelnenix.prep.data.model.DeckMetadata;
import com.pelnenix.prep.features.home.createdeck.CreateDeckAdapter;
import com.pelnenix.prep.features.home.createdeck.CreateDeckItem;
import com.pelnenix.prep.features.home.deck.DeckAdapter;
import com.pelnenix.prep.features.recentactivity.EmptyStateItem;
import com.pelnenix.prep.features.recentactivity.RecentActivityEmptyDelegate;
import com.pelnenix.prep.features.home.signin.SignInAdapter;
import com.pelnenix.prep.features.home.signin.SignInItem;
import com.pelnenix.prep.features.home.title.TitleAdapter;
import com.pelnenix.prep.features.home.title.TitleModel;
import com.pelnenix.prep.features.home.title.TitleState;

import java.util.List;

/**
 * Home list built from five sections, each pairing an adapter with a controller field.
 */
public final class HomeController extends j {
    private final d_2<TitleModel> titleController;
    private final d_2<EmptyStateItem> emptyStateController;
    private final e_2<DeckMetadata> deckController;
    private final d_2<SignInItem> signInController;
    private final d_2<CreateDeckItem> createDeckController;

    private final HomeActionsListener actionsListener;

    public HomeController(HomeActionsListener userActionsListener)
    {
        super();
        this.actionsListener=userActionsListener;
        titleController = new d_2<>((j)this);
        emptyStateController = new d_2<>((j)this);
        deckController = new e_2<>((j)this);
        signInController = new d_2<>((j)this);
        createDeckController = new d_2<>((j)this);

        // Must run after every controller field is assigned, because setupAdapters passes those
        // fields to a(...) and earlier they would still be null.
        setupAdapters();

    }

    /**
     * Order is title, empty state, decks, create deck, sign in, with each adapter passed just
     * before its section's controller.
     */
    private final void setupAdapters(){
        a((g_2) new TitleAdapter());
        a((com.a.a.a_2) titleController);
        a((g_2) new RecentActivityEmptyDelegate(this.actionsListener));
        a((com.a.a.a_2) emptyStateController);
        a((g_2) new DeckAdapter(this.actionsListener));
        a((com.a.a.a_2) deckController);
        a((g_2) new CreateDeckAdapter(this.actionsListener));
        a((com.a.a.a_2) createDeckController);
        a((g_2) new SignInAdapter(this.actionsListener));
        a((com.a.a.a_2) signInController);
    }

    public final void showSignIn(){
        signInController.a(new SignInItem());
    }

    public final void hideSignIn(){
        signInController.e();
    }

    /**
     * decks must not be null, since isEmpty is called on it after it is handed to the deck
     * controller.
     */
    public final void updateDecks(List<DeckMetadata> decks){
        deckController.b(decks);
        // The two branches switch the title and empty-state sections in opposite directions. Only
        // RECENT_ACTIVITY_STATE is ever set from this class.
        if (decks.isEmpty()) {

            titleController.e();
            emptyStateController.a(new EmptyStateItem());
        } else {
            titleController.a(new TitleModel(TitleState.RECENT_ACTIVITY_STATE));
            emptyStateController.e();
        }

        // The create-deck item depends only on createDeckController.b(), not on whether decks is
        // empty.
        if (createDeckController.b()) {

            createDeckController.a(new CreateDeckItem());
        }
    }
}
