/*
 * Room database with a single Payam table at schema version 1; Room generates the payamDao
 * implementation.
 */
package org.selvero.jmessageapp.db

import androidx.room.Database
import androidx.room.RoomDatabase
import org.selvero.jmessageapp.db.dao.PayamDao
import org.selvero.jmessageapp.db.model.Payam

@Database(entities = [Payam::class], version = 1, exportSchema = false)
abstract class PayamDatabase : RoomDatabase() {
    abstract fun payamDao(): PayamDao

}
