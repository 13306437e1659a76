/*
 * Room queries over the Payam table. Both inserts replace any row with a clashing primary key.
 * Every read except retrievePayamById skips rows whose deleted is not 0. Each read sorts by gdate,
 * newest first. The full list and the year list come both as observable LiveData and as plain
 * blocking Sync calls that return the same rows directly.
 */
package org.selvero.jmessageapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.db.model.Year

@Dao
interface  PayamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(payam: Payam)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(payams: List<Payam>)


    @Query("DELETE FROM Payam")
    fun deleteAll()

    @Query("SELECT * from Payam where deleted = 0 order by gdate DESC")
    fun getAllPayams(): LiveData<List<Payam>>

    @Query("SELECT * from Payam where deleted = 0 order by gdate DESC")
    fun getAllPayamsSync(): List<Payam>

    @Query("SELECT * from Payam where payamID = :payamId order by gdate DESC")
    fun retrievePayamById(payamId: Int): LiveData<Payam>

    /**
     * DISTINCT covers only ydate, so each year appears once. Each one fills a Year whose itemType
     * stays at 2.
     */
    @Query("SELECT DISTINCT ydate from Payam where deleted = 0 order by gdate DESC")
    fun getAllPayamsYears(): LiveData<List<Year>>

    @Query("SELECT DISTINCT ydate from Payam where deleted = 0 order by gdate DESC")
    fun getAllPayamsYearsSync(): List<Year>

    @Query("SELECT * from Payam where ydate =:year and deleted = 0 order by gdate DESC")
    fun getAllPayamsByYear(year: Int): LiveData<List<Payam>>

    /**
     * The key is matched as given against four columns, so the caller must add any wildcards; for
     * example, "%abc%" finds abc anywhere in them. At most 100 rows are returned.
     */
    @Query("SELECT * from Payam where deleted = 0 and (content LIKE :key OR clear_content LIKE :key OR title LIKE :key OR name  LIKE :key)  order by gdate DESC limit 100")
    fun searchInPayams(key: String): LiveData<List<Payam>>

}
