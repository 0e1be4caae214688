/*
 * Builds the home screen list as a multi-view RecyclerView adapter made of five sections: a
 * heading, an empty-state row, the deck list, a create-deck row and a sign-in row. Each section is
 * a data manager paired with the binder that renders it, registered in the order the sections
 * appear. Callers drive it with updateDecks, which swaps in the decks and toggles heading against
 * empty state, and with showSignIn or hideSignIn. The one actions listener is handed to every
 * binder whose rows react to taps.
 */
package com.pelnenix.prep.features.home2;

import com.ahamed.multiviewadapter.DataItemManager;
import com.ahamed.multiviewadapter.DataListManager;
import com.ahamed.multiviewadapter.ItemBinder;
import com.ahamed.multiviewadapter.RecyclerAdapter;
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

public final class HomeController extends RecyclerAdapter {
    private final DataItemManager<TitleModel> titleController;
    private final DataItemManager<EmptyStateItem> emptyStateController;
    private final DataListManager<DeckMetadata> deckController;
    private final DataItemManager<SignInItem> signInController;
    private final DataItemManager<CreateDeckItem> createDeckController;

    private final HomeActionsListener actionsListener;

    public HomeController(HomeActionsListener userActionsListener)
    {
        super();
        this.actionsListener=userActionsListener;
        // Each manager is tied to this adapter, and all must exist before setupAdapters adds them.
        titleController = new DataItemManager<>((RecyclerAdapter) this);
        emptyStateController = new DataItemManager<>((RecyclerAdapter) this);
        deckController = new DataListManager<>((RecyclerAdapter) this);
        signInController = new DataItemManager<>((RecyclerAdapter) this);
        createDeckController = new DataItemManager<>((RecyclerAdapter) this);

        setupAdapters();

    }

    private final void setupAdapters(){
        // Registration order fixes section order on screen: heading, empty state, decks, create
        // deck, and sign-in last.
        registerBinder((ItemBinder) new TitleAdapter());
        addDataManager((com.ahamed.multiviewadapter.BaseDataManager) titleController);
        registerBinder((ItemBinder) new RecentActivityEmptyDelegate(this.actionsListener));
        addDataManager((com.ahamed.multiviewadapter.BaseDataManager) emptyStateController);
        registerBinder((ItemBinder) new DeckAdapter(this.actionsListener));
        addDataManager((com.ahamed.multiviewadapter.BaseDataManager) deckController);
        registerBinder((ItemBinder) new CreateDeckAdapter(this.actionsListener));
        addDataManager((com.ahamed.multiviewadapter.BaseDataManager) createDeckController);
        registerBinder((ItemBinder) new SignInAdapter(this.actionsListener));
        addDataManager((com.ahamed.multiviewadapter.BaseDataManager) signInController);
    }

    public final void showSignIn(){
        signInController.setItem(new SignInItem());
    }

    public final void hideSignIn(){
        signInController.removeItem();
    }

    /**
     * For example, an empty list removes the heading and shows the empty-state row, while three
     * decks show the recent-activity heading and remove the empty-state row.
     */
    public final void updateDecks(List<DeckMetadata> decks){
        deckController.set(decks);
        if (decks.isEmpty()) {

            titleController.removeItem();
            emptyStateController.setItem(new EmptyStateItem());
        } else {
            titleController.setItem(new TitleModel(TitleState.RECENT_ACTIVITY_STATE));
            emptyStateController.removeItem();
        }

        // The create-deck row is added on the first update and later updates leave the existing
        // one in place.
        if (createDeckController.isEmpty()) {

            createDeckController.setItem(new CreateDeckItem());
        }
    }
}
