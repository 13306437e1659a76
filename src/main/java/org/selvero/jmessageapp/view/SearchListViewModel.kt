/*
 * Turns a search query kept in SavedStateHandle into a live list of matching payams, so the query
 * outlives process recreation. setQuery writes the query under one key, and searchedList switches
 * to a new repository search each time that saved value changes.
 */
package org.selvero.jmessageapp.view

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.view.ui.base.BaseViewModel

class SearchListViewModel(
    private val repository: PayamRepository,
    private val savedStateHandle: SavedStateHandle
) :
    BaseViewModel() {
    private val queryKey = "QUERY"
    override fun onCreate() {
    }

    fun setQuery(query: CharSequence?) = savedStateHandle.set(queryKey, query)

    val searchedList: LiveData<List<Payam>> =
        Transformations.switchMap(savedStateHandle.getLiveData<CharSequence?>(queryKey, null)) { query ->
            if (TextUtils.isEmpty(query))
                MutableLiveData(emptyList<Payam>())
            else repository.searchByKey("%$query%")
        }
}
