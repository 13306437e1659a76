/*
 * Exposes one Payam from the repository, selected by an id the screen assigns, with each new id
 * switching the observed query.
 */
package org.selvero.jmessageapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.view.ui.base.BaseViewModel

class PayamViewModel(
    private val repository: PayamRepository
) : BaseViewModel() {


    /**
     * Starts empty, so observablePayam emits nothing until payamId is first assigned; the initial
     * 0 is never pushed here.
     */
    private val payamIdData = MutableLiveData<Int>()
    /**
     * The setter calls LiveData.setValue, so it must be called on the main thread.
     */
    var payamId = 0
        set(value) { field = value; payamIdData.value = value }
    /**
     * Queries the message again each time payamId is set.
     */
    val observablePayam: LiveData<Payam> = Transformations.switchMap(payamIdData) { repository.retrievePayamById(it) }

    override fun onCreate() {

    }
}
