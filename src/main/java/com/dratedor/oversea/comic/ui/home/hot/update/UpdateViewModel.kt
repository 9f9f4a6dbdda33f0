/*
 * Loads comic-update data from UpdateRepository into LiveData. load() runs one request with
 * separate error, catch and finish handlers. loadTodayUpdates fetches today's comics by turning
 * the calendar weekday into the repository's Monday-first number and then publishing the list in
 * updateData.
 */
package com.dratedor.oversea.comic.ui.home.hot.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import updaterepo.UpdateRepository
import updates.UpdateErrorHandler
import updates.UpdateListErrorHandler
import updates.UpdateListLoader
import R6.UpdateLoader

@HiltViewModel
class UpdateViewModel @Inject constructor(val repository: UpdateRepository) : ApiViewModel() {

    // Created but never read
    private val _state = MutableLiveData<Any>()

    /**
     * This field is internal rather than private, so other code in the same module can write the
     * update list.
     */
    internal val _updates = MutableLiveData<Any>()
    val updateList: LiveData<Any> = _updates

    private val _footer = MutableLiveData<Any>()
    val footer: LiveData<Any> = _footer

    fun load() {
        launch(
            main = UpdateLoader(this), UpdateErrorHandler(this, null),
            catchError = UpdateListErrorHandler(this, null), onFinish = UpdateListLoader(this, null)
        )
    }

    /** Today's updated comics for the home screen's daily dialog (week 1 is Monday, 7 Sunday). */
    val updateData = MutableLiveData<List<com.dratedor.oversea.comic.model.UpdateComic>?>()

    fun loadTodayUpdates() = launch({
        val day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)
        // Calendar counts Sunday as 1 and Saturday as 7, so the weekday is shifted. Monday 2 gives
        // 7 % 7 + 1 = 1, Sunday 1 gives 6 % 7 + 1 = 7, and Saturday 7 gives 12 % 7 + 1 = 6.
        repository.getUpdateComics((day + 5) % 7 + 1)
    }, { updateData.value = it })
}
