/*
 * Sends three GraphQL operations through the shared BFF adapter to the same endpoint path and
 * returns the result field of each response. Each method builds a GraphqlQuery from an operation
 * name and a variables map, then passes it to sendGraphqlRequest with the expected response class.
 * The recent-activity fetch passes a fixed true as the last argument, while the study-session
 * calls pass the user's current signed-in state.
 */
package com.pelnenix.prep.data

import com.pelnenix.prep.common.request.GraphqlRequestSender.sendGraphqlRequest
import com.pelnenix.prep.data.model.CreateFlipperSessionResponse
import com.pelnenix.prep.data.model.EndFlipperSession
import com.pelnenix.prep.data.model.UserRecentActivity
import com.pelnenix.sdk.auth.UserService
import com.pelnenix.sdk.network.bff.BFFAdapter
import com.pelnenix.sdk.network.bff.models.GraphqlQuery

class RecentActivityRemoteDataSource(
        private val bffAdapter: BFFAdapter,
        private val userService: UserService
) : StudySessionApi {

    suspend fun fetchRecentActivity(): UserRecentActivity {
        val query = GraphqlQuery("userRecentActivity", emptyMap())

        return sendGraphqlRequest(
                        bffAdapter, query, "mobile-flashtools-bff/graphql",
                        UserRecentActivity::class.java, true)
                .result
    }

    override suspend fun startStudySession(
            deckId: String,
            sessionSize: Int,
            sessionFilter: String,
            sessionSide: String
    ): CreateFlipperSessionResponse {
        // The session parameters are nested under a single "session" key rather than sent as
        // top-level variables.
        val query = GraphqlQuery("startStudySession", mapOf(
                "session" to mapOf(
                        "deckId" to deckId,
                        "sessionSize" to sessionSize,
                        "sessionFilter" to sessionFilter,
                        "sessionSide" to sessionSide
                )))

        return sendGraphqlRequest(
                        bffAdapter, query, "mobile-flashtools-bff/graphql",
                        CreateFlipperSessionResponse::class.java,
                        userService.isSignedIn
                ).result
    }

    suspend fun endStudySession(sessionId: String): EndFlipperSession {
        val query = GraphqlQuery("endStudySession", mapOf(
                "id" to sessionId))

        // isSignedIn is read on every call, so the value sent reflects the sign-in state when the
        // session ends, not when it started.
        return sendGraphqlRequest(
                        bffAdapter, query, "mobile-flashtools-bff/graphql",
                        EndFlipperSession::class.java,
                        userService.isSignedIn)
                .result
    }
}
