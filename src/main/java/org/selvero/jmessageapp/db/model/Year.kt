package org.selvero.jmessageapp.db.model

import androidx.room.ColumnInfo
import androidx.room.Ignore
import org.selvero.jmessageapp.MyApplication

/**
 * Filled by the distinct-ydate queries; typo is not a column, so those rows keep 2.
 */
class Year : ListItem {
    @ColumnInfo()
    var ydate: Int = 0

    @Ignore
    var typo: Int = 2

    constructor()
    constructor(ydate:Int, typo:Int){
        this.ydate = ydate
        this.typo = typo
    }

    override fun getItemDate(): String {
        return ydate.toString()
    }

    override fun getItemTitle(): String {
        return MyApplication.appComponent.dateUtil.getPersianYear(ydate)
    }

    override fun getType(): Int {
        return typo
    }

}
