/*
 * Declares how a deck is loaded as observable data. It also holds a static helper that fills in
 * the default forceRefresh for Java callers.
 */
package com.pelnenix.prep.data;

import androidx.lifecycle.LiveData;

import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.prep.resource.Resource;

public interface DeckProvider {

	LiveData<Resource<Deck>> getDeck(String deckPublicId, boolean forceRefresh);

	final class DeckRepositoryDefaults {
		public static LiveData getDeck(DeckProvider _this, String deckPublicId, boolean forceRefresh, int i, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDeck");
			} else {
				// Bit 2 marks forceRefresh as omitted. For example, i = 2 calls getDeck(id,
				// false).
				if ((i & 2) != 0) {
					forceRefresh = false;
				}

				LiveData deck = _this.getDeck(deckPublicId, forceRefresh);
				return deck;
			}
		}
	}
}
