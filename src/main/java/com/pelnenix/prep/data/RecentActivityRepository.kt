package com.pelnenix.prep.data

import androidx.lifecycle.LiveData
import com.pelnenix.prep.common.app.di.DispatcherProvider
import com.pelnenix.prep.common.app.livedata.LiveDataOperatorsKt.map
import com.pelnenix.prep.data.db.recent.RecentDeckDao
import com.pelnenix.prep.data.model.UserRecentActivity
import com.pelnenix.prep.resource.NetworkBoundResource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Repository that wraps the `userRecentActivity` query
 * and keeps the recent decks cached locally.
 */
@Singleton
class RecentActivityRepository @Inject constructor(
        private val recentActivityRemoteDataSource: RecentActivityRemoteDataSource,
        private val deckMetaDao: RecentDeckDao,
        private val prepCoroutine: DispatcherProvider
) : StudySessionApi {

    suspend fun fetchRecentActivity(): UserRecentActivity {
        val response = recentActivityRemoteDataSource.fetchRecentActivity()
        // Runs only after the fetch returns, so a failed fetch leaves the cached decks as they
        // were. Room refuses writes on the main thread, where the view models call this.
        withContext(prepCoroutine.ioDispatcher) { deckMetaDao.replaceAll(response.decks) }
        return response
    }

    override suspend fun startStudySession(deckId: String, sessionSize: Int, sessionFilter: String, sessionSide: String) =
            recentActivityRemoteDataSource.startStudySession(deckId, sessionSize, sessionFilter, sessionSide)

    suspend fun endStudySession(sessionId: String) =
            recentActivityRemoteDataSource.endStudySession(sessionId)

    /**
     * Returns the resource itself rather than LiveData, so the caller decides when to fetch.
     */
    fun observeRecentActivity(): NetworkBoundResource<UserRecentActivity> {
        return object : NetworkBoundResource<UserRecentActivity>(prepCoroutine) {
            override suspend fun fetchFromNetwork(localData: UserRecentActivity?): UserRecentActivity =
                    recentActivityRemoteDataSource.fetchRecentActivity()

            override fun saveCallResult(item: UserRecentActivity) =
                    deckMetaDao.replaceAll(item.decks)

            /**
             * Only the deck list is stored, so the value rebuilt here carries just decks; other
             * fields of a network response are not kept.
             */
            override fun loadFromDb(): LiveData<UserRecentActivity> =
                    map(deckMetaDao.getDecks()) { UserRecentActivity(it) }
        }
    }
}
