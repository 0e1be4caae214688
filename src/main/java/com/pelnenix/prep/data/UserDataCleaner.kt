package com.pelnenix.prep.data

import com.pelnenix.prep.common.app.di.DispatcherProvider
import com.pelnenix.prep.data.db.DecksDatabase
import com.pelnenix.sdk.auth.UserService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class UserDataCleaner @Inject constructor(
    private val userService: UserService,
    private val prepPreferences: UserIdStore,
    private val decksDatabase: DecksDatabase,
    private val prepCoroutine: DispatcherProvider
) {

    // Clears stored data when the signed-in user differs from the one last stored
    fun init() {
        // Blocks the caller until the uuid check and any reset finish, so code running after init
        // never sees another user's stored decks.
        runBlocking(prepCoroutine.ioDispatcher) {
            val userUuid = userService.uuid
            if (userUuid != prepPreferences.userUuid) {
                resetForUser(userUuid)
            }
        }
    }

    /**
     * Unlike init, this always resets, even when the uuid already matches.
     */
    suspend fun clean() {
        withContext(prepCoroutine.ioDispatcher) {
            resetForUser(userService.uuid)
        }
    }

    /**
     * The database is cleared before the new uuid is stored; if clearAllTables throws, the old uuid
     * remains and the next init retries the reset.
     */
    private fun resetForUser(uuid: String) {
        decksDatabase.clearAllTables()
        prepPreferences.userUuid = uuid
    }

}
