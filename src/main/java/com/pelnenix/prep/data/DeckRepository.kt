/*
 * Serves decks by combining the remote deck API with the local deck DAO. getDeck hands both to a
 * NetworkBoundResource and returns its LiveData. updateDeck and deleteDeck call the API first and
 * only then change the local copy on the IO dispatcher, so an API call that throws leaves the
 * cached deck untouched.
 */
package com.pelnenix.prep.data

import androidx.lifecycle.LiveData
import com.pelnenix.prep.common.app.di.DispatcherProvider
import com.pelnenix.prep.data.db.DeckDao
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.data.model.UpdateDeckInput
import com.pelnenix.prep.resource.NetworkBoundResource
import com.pelnenix.prep.resource.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class DeckRepository @Inject constructor(
        private val deckApi: DeckApi,
        private val deckDao: DeckDao,
        private val prepCoroutine: DispatcherProvider
) : DeckProvider {

    override fun getDeck(deckId: String, forceRefresh: Boolean): LiveData<Resource<Deck>> {
        return object : NetworkBoundResource<Deck>(prepCoroutine) {
            /**
             * Sends the cached deck's edition with the request; when nothing is cached, localData
             * is null and null is sent as the edition.
             */
            override suspend fun fetchFromNetwork(localData: Deck?): Deck? =
                    deckApi.getDeck(deckId, localData?.edition)

            override fun saveCallResult(item: Deck) {
                deckDao.insert(item)
            }

            override fun loadFromDb(): LiveData<Deck> =
                    deckDao.findById(deckId)
        }.observe(
                shouldFetch = forceRefresh
        )
    }

    suspend fun updateDeck(updateInput: UpdateDeckInput): Deck {
        val savedDeck = deckApi.updateDeck(updateInput)

        withContext(prepCoroutine.ioDispatcher) {
            deckDao.insert(savedDeck)
        }

        return savedDeck
    }

    suspend fun deleteDeck(deckId: String): Boolean {
        val didDeleteDeck = deckApi.deleteDeck(deckId)
        // A false result skips the local delete, so the cached deck stays until the API reports
        // that it was removed.
        if (didDeleteDeck) {
            // Update the DB
            withContext(prepCoroutine.ioDispatcher) {
                deckDao.deleteById(deckId)
            }
        }
        return didDeleteDeck
    }
}
