/*
 * Gives the list screen repository-backed lists of years and mixed list items, and passes update
 * checks on to the repository. allPayamYears and allPayamMix hold the repository's own LiveData
 * objects, read once when the view model is built, so whatever the repository posts to them
 * reaches observers directly.
 */
package org.selvero.jmessageapp.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.db.model.ListItem
import org.selvero.jmessageapp.db.model.Year
import org.selvero.jmessageapp.view.ui.base.BaseViewModel

class PayamListViewModel(mRepository: PayamRepository) : BaseViewModel() {
    val allPayams: MutableLiveData<List<ListItem>> = MutableLiveData()
    private val repository: PayamRepository = mRepository
    val allPayamYears: LiveData<List<Year>> = repository.allPayamsYear

    val allPayamMix: MutableLiveData<List<ListItem>> = repository.allPayamsMixed

    fun checkForUpdate() {
        repository.checkForUpdate()
    }

    override fun onCreate() {

    }
}
