/*
 * Puts a one-entry cache, keyed by the exact query text, in front of the remote source. A
 * different query fetches from the remote source and replaces the entry.
 */
package com.pelnenix.prep.features.search

import com.pelnenix.prep.data.model.DeckMetadata
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchDeckRepository
@Inject
constructor(
    private val remoteDataSource: SearchDeckRemoteDataSource
) {
    private var cache: Pair<String, List<DeckMetadata>>? = null

    suspend fun searchDecks(query: String): List<DeckMetadata> {
        val localCachedData = cache

        if (localCachedData != null && localCachedData.first == query) return localCachedData.second

        // The entry is replaced only after a fetch succeeds; a thrown failure keeps the previous
        // entry.
        return remoteDataSource.searchDecks(query).also { cache = Pair(query, it) }
    }
}
