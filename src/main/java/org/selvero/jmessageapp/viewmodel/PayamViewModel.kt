package org.selvero.jmessageapp.viewmodel

import androidx.lifecycle.LiveData
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.view.ui.base.BaseViewModel

class PayamViewModel(
    private val repository: PayamRepository
) : BaseViewModel() {


    var payamId = 0
    /**
     * Runs once at construction with payamId 0, so later changes to payamId do not re-query.
     */
    val observablePayam: LiveData<Payam> = repository.retrievePayamById(payamId)

    override fun onCreate() {

    }
}
