/*
 * Sends a searchDecks GraphQL query, with the user's text as its only variable, through bffAdapter
 * to the flashtools graphql path, and returns the deck list unwrapped from the parsed
 * SearchDecksResponse.
 */
package com.pelnenix.prep.features.search

import com.pelnenix.prep.common.request.GraphqlRequestSender
import com.pelnenix.prep.data.model.DeckMetadata
import com.pelnenix.prep.data.model.SearchDecksResponse
import com.pelnenix.sdk.network.bff.BFFAdapter
import com.pelnenix.sdk.network.bff.models.GraphqlQuery

open class SearchDeckRemoteDataSource(private val bffAdapter: BFFAdapter) {

    open suspend fun searchDecks(query: String): List<DeckMetadata> {
        // The query is passed on unchanged; empty or blank text is not trimmed or filtered here.
        val variables: Map<String, Any> = mapOf("query" to query)
        val graphqlQuery = GraphqlQuery("searchDecks", variables)

        val response = GraphqlRequestSender.sendGraphqlRequest(
            bffAdapter = bffAdapter,
            graphqlQuery = graphqlQuery,
            url = "mobile-flashtools-bff/graphql",
            responseClass = SearchDecksResponse::class.java,
            addRequestQueue = false
        )

        return response.result.decks
    }
}
