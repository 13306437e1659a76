/*
 * Exposes the messages in PayamDatabase's DAO as LiveData, and forwards inserts, lookups and
 * searches to that DAO. Two paths feed allPayamsMixed with the same year-headed list: the forever
 * observer set up in init, and the on-demand getAllPayamMix. checkForUpdate hands refresh work to
 * the Updater.
 */
package org.selvero.jmessageapp

import android.util.Log
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.selvero.jmessageapp.db.PayamDatabase
import org.selvero.jmessageapp.db.model.ListItem
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.db.model.Year
import org.selvero.jmessageapp.util.Updater

class PayamRepository (private val database: PayamDatabase, private val updater: Updater) {



    val allPayamsYear: LiveData<List<Year>> = database.payamDao().getAllPayamsYears()

    /**
     * Written only through postValue, so lists from the background coroutine and from the observer
     * both land on the main thread, and the last one posted wins.
     */
    val allPayamsMixed: MutableLiveData<List<ListItem>> = MutableLiveData()

    fun checkForUpdate() {
        updater.checkNewMessages()
    }


    init {

        // Mixes a Year header in before each message whose year differs from the previous one
        database.payamDao().getAllPayams().observeForever {
            // An empty table gives an empty list, which is posted too.
            val iterator = it.listIterator()

            // This stays null until the first message, so the first message always gets a header.
            // For ydates 1398, 1398, 1397 the list becomes Year 1398, m1, m2, Year 1397, m3. A
            // year that comes back after a different year gets a second header.
            var lastYear: Int? = null


            var items = mutableListOf<ListItem>()
            while (iterator.hasNext()){
                val payam = iterator.next()

                if (lastYear == null || payam.ydate != lastYear){

                    // ydate must be non-null here, because a null throws at the !!.
                    val year = Year(payam.ydate!!, 1)
                    items.add(year)
                    lastYear = payam.ydate
                }
                items.add(payam)

            }
            allPayamsMixed.postValue(items)

        }
    }

    fun getAllPayamMix(){
        // This runs on GlobalScope, so no caller can cancel it, and the DAO read happens off the
        // main thread.
        GlobalScope.launch {

            val payams = database.payamDao().getAllPayamsSync()


            Log.d("TAGG", "process payams"+payams.size)
            val iterator = payams.listIterator()

            var lastYear: Int? = null


            var items = mutableListOf<ListItem>()
            while (iterator.hasNext()){
                val payam = iterator.next()

                if (lastYear == null || payam.ydate != lastYear){

                    val year = Year(payam.ydate!!, 1)
                    items.add(year)
                    lastYear = payam.ydate
                }
                items.add(payam)

            }
            allPayamsMixed.postValue(items)
        }

    }


    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun insert(payam: Payam) {
        database.payamDao().insert(payam)
    }

    fun retrievePayamById(payamId: Int): LiveData<Payam>{
        return database.payamDao().retrievePayamById(payamId)
    }

    fun searchByKey(query: String): LiveData<List<Payam>> {

        return database.payamDao().searchInPayams(query)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun insert(payams: List<Payam>) {
        database.payamDao().insert(payams)
    }



}
