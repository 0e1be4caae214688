package com.pelnenix.prep.features.deck;

public final class DeckEventSwitchMap {
    /**
     * Maps each Event ordinal to a switch case from 1 to 4. Events not listed stay 0 and take the
     * default branch. The array is sized from values(), so every ordinal fits.
     */
    public static final int[] $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event = new int[DeckViewModel.Event.values().length];

    static {
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.Event.OpenEditor.ordinal()] = 1;
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.Event.ShowGuestModeDialog.ordinal()] = 2;
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.Event.ShowDeleteDeckError.ordinal()] = 3;
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.Event.CloseOnDeleteDeckSuccess.ordinal()] = 4;
    }
}
