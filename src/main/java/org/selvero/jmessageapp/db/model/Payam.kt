/*
 * Room entity for one message row, and a ListItem of type 0 that can also be passed around as
 * Serializable. Fields map to same-named columns. last_update is stored through DateConverter as
 * epoch millis. The DAO filters on deleted and ydate, searches title, content, clear_content and
 * name, and sorts on gdate.
 */
package org.selvero.jmessageapp.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.io.Serializable
import java.util.Date
import org.selvero.jmessageapp.db.converter.DateConverter
import org.selvero.jmessageapp.db.converter.StringDateConverter

@Entity
@TypeConverters(DateConverter::class)
class Payam : Serializable,ListItem {
    /**
     * When this is left at 0, Room generates the id on insert. An insert with an existing id
     * replaces that row.
     */
    @PrimaryKey(autoGenerate = true)
    var payamID:Int = 0

    @ColumnInfo()
    var ydate: Int? = 0

    @ColumnInfo()
    var title:String? = ""

    @ColumnInfo()
    var content:String? = ""

    @ColumnInfo()
    var clear_content:String? = ""

    @ColumnInfo()
    var name:String? = ""

    @ColumnInfo()
    var bdate: String? = ""

    @ColumnInfo
    @TypeConverters(StringDateConverter::class)
    var gdate: String? = ""

    @ColumnInfo()
    var lang:String? = ""

    @ColumnInfo()
    var recipient:String? = ""

    @ColumnInfo()
    var pdate:String? = ""

    @ColumnInfo()
    var favourite:Int? = 0

    /**
     * A value other than 0 hides the row from every DAO read except retrievePayamById.
     */
    @ColumnInfo()
    var deleted: Int? = 0

    @ColumnInfo()
    var has_unknown_date:String? = null

    @ColumnInfo()
    var last_update : Date? = null

    /**
     * A non-null name is trimmed and returned, even if it is blank. Only a null name falls back to
     * the text of gdate before its first dash, so "2020-05-01" gives "2020". The !! throws if
     * gdate is also null.
     */
    override fun getItemDate(): String {
        return (name?.trim() ?: gdate!!.split("-")[0]) ?: ""
    }

    override fun getItemTitle(): String {
        return title ?: ""
    }

    override fun getType(): Int {
        return 0
    }


}
