package org.selvero.jmessageapp.db.model

import androidx.room.ColumnInfo
import androidx.room.Ignore
import org.selvero.jmessageapp.MyApplication

/**
 * Filled by the distinct-ydate queries; itemType is not a column, so those rows keep 2.
 */
class Year : ListItem {
    @ColumnInfo()
    var ydate: Int = 0

    @Ignore
    var itemType: Int = 2

    constructor()
    constructor(ydate:Int, itemType:Int){
        this.ydate = ydate
        this.itemType = itemType
    }

    override fun getItemDate(): String {
        return ydate.toString()
    }

    override fun getItemTitle(): String {
        return MyApplication.appComponent.dateUtil.getPersianYear(ydate)
    }

    override fun getType(): Int {
        return itemType
    }

}
