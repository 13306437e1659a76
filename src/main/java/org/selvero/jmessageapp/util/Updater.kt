package org.selvero.jmessageapp.util

import android.content.SharedPreferences
import android.util.Log
import com.backendless.Backendless
import com.backendless.persistence.DataQueryBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.selvero.jmessageapp.db.PayamDatabase
import org.selvero.jmessageapp.db.model.Payam

/**
 * Brings the local Payam table up to date with the Backendless Payam table. The last check is the
 * newest last_update seen, in epoch millis, kept in the given preferences under "last_update".
 */
class Updater @Inject constructor(
    private val preferences: SharedPreferences,
    private val database: PayamDatabase
) {

    /**
     * Asks the server, off the main thread, for every Payam changed after the last check (all of
     * them before the first), page by page, and stores them with the replacing insert, so changed
     * and deleted = 1 rows overwrite the old ones. The last check moves only after the insert; a
     * fault is logged and changes nothing.
     */
    fun checkNewMessages(): Job = GlobalScope.launch(Dispatchers.IO) {
        try {
            val lastCheck: Long? =
                if (preferences.contains(LAST_UPDATE_KEY)) preferences.getLong(LAST_UPDATE_KEY, 0L) else null
            val query = DataQueryBuilder.create().setPageSize(PAGE_SIZE)
            if (lastCheck != null) query.setWhereClause("last_update > $lastCheck")

            // Every page is fetched before anything is stored, so a fault midway stores nothing.
            val store = Backendless.Data.of(Payam::class.java)
            val payams = mutableListOf<Payam>()
            var offset = 0
            do {
                val page = store.find(query.setOffset(offset))
                payams.addAll(page)
                offset += PAGE_SIZE
            } while (page.size == PAGE_SIZE)

            if (payams.isEmpty()) return@launch
            database.payamDao().insert(payams)
            val newest = payams.mapNotNull { it.last_update?.time }.maxOrNull() ?: return@launch
            if (lastCheck == null || newest > lastCheck) {
                preferences.edit().putLong(LAST_UPDATE_KEY, newest).apply()
            }
        } catch (e: Exception) {
            // A BackendlessException (server fault, no connection) or a failed insert.
            Log.e(TAG, "checking for new messages failed", e)
        }
    }

    private companion object {
        private const val TAG = "Updater"
        private const val LAST_UPDATE_KEY = "last_update"
        private const val PAGE_SIZE = 100
    }
}
