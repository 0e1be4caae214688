/*
 * Maps each DeckUiAction ordinal to a case number: OpenEditor to 1, ShowGuestModeDialog to 2,
 * ShowDeleteDeckError to 3 and CloseOnDeleteDeckSuccess to 4. Any other action keeps the array
 * default of 0.
 */
package com.pelnenix.prep.features.deck;

public final class DeckEventSwitchMap {
    public static final int[] $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event = new int[DeckViewModel.DeckUiAction.values().length];

    static {
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.DeckUiAction.OpenEditor.ordinal()] = 1;
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.DeckUiAction.ShowGuestModeDialog.ordinal()] = 2;
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.DeckUiAction.ShowDeleteDeckError.ordinal()] = 3;
        $SwitchMap$com$pelnenix$prep$features$deck$DeckViewModel$Event[DeckViewModel.DeckUiAction.CloseOnDeleteDeckSuccess.ordinal()] = 4;
    }
}
