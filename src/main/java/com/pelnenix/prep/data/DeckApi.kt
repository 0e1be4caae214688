/*
 * Sends deck queries and mutations to the flashtools BFF GraphQL endpoint through
 * sendGraphqlRequest, each by operation name with a map of parameters. Every returned Deck is
 * copied with _isMyDeck set by isUserDeck against the current user's uuid, so that flag reflects
 * the signed-in user rather than the server payload.
 */
package com.pelnenix.prep.data

import com.pelnenix.prep.common.request.GraphqlRequestSender.sendGraphqlRequest
import com.pelnenix.prep.data.model.Deck
import com.pelnenix.prep.data.model.UpdateDeckInput
import com.pelnenix.prep.data.model.DeckExtKt.isUserDeck
import com.pelnenix.sdk.auth.UserService
import com.pelnenix.sdk.network.bff.BFFAdapter
import com.pelnenix.sdk.network.bff.models.GraphqlQuery

private const val UPDATED_DECK_GRAPHQL_QUERY = "getUpdatedDeck"
private const val UPDATE_DECK_GRAPHQL_QUERY = "updateDeck"
private const val DELETE_DECK_GRAPHQL_QUERY = "deleteDeckById"

private const val BFF_GRAPHQL_ENDPOINT = "mobile-flashtools-bff/graphql"

class DeckApi(
    private val bffAdapter: BFFAdapter,
    private val userService: UserService
) {

    suspend fun getDeck(
        id: String?,
        edition: String?
    ): Deck? {
        // Null arguments are dropped, so getDeck("d1", null) sends only {id=d1}.
        val params = mapOf("id" to id, "edition" to edition).filterValues { it != null }

        val query = GraphqlQuery(UPDATED_DECK_GRAPHQL_QUERY, params)
        val result = sendGraphqlRequest(
            bffAdapter,
            query,
            BFF_GRAPHQL_ENDPOINT,
            GetUpdatedDeckResponse::class.java,
            userService.isLoggedIn
        ).result

        // An up-to-date deck needs no refresh, so nothing is returned
        return result.takeIf { !it.isUpToDate }?.let { getUpdatedDeckResponse ->
            getUpdatedDeckResponse.deck?.let {
                it.copy(_isMyDeck = isUserDeck(it, userService.uuid))
            }
        }
    }

    suspend fun updateDeck(
        input: UpdateDeckInput
    ): Deck {
        // Fields that the input converts to null are left out of the deck map rather than sent as
        // null.
        val deckInput = input.convert().filterValues { it != null }
        val query = GraphqlQuery(
            UPDATE_DECK_GRAPHQL_QUERY,
            mapOf("deck" to deckInput)
        )

        // Unlike getDeck, which passes userService.isLoggedIn, this call and deleteDeck always
        // pass true as the last argument.
        val result = sendGraphqlRequest(bffAdapter, query, BFF_GRAPHQL_ENDPOINT, Deck::class.java, true).result
        return result.let { it.copy(_isMyDeck = isUserDeck(it, userService.uuid)) }
    }

    suspend fun deleteDeck(
        id: String
    ): Boolean {
        val query = GraphqlQuery(
            DELETE_DECK_GRAPHQL_QUERY,
            mapOf("id" to id)
        )

        // The caller gets only the isDeleted flag from the reply.
        return sendGraphqlRequest(bffAdapter, query, BFF_GRAPHQL_ENDPOINT, DeleteDeckResponse::class.java, true).result.isDeleted
    }
}
