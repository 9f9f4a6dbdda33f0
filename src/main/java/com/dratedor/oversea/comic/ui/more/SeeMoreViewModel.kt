package com.dratedor.oversea.comic.ui.more

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import com.dratedor.oversea.comic.model.Recommend
import comicdata.SeeMoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import seemore.SeeMoreLoadError
import seemore.SeeMoreLoadSuccess
import seemore.SeeMoreLoadTask

@HiltViewModel
class SeeMoreViewModel @Inject constructor(val repository: SeeMoreRepository) : ApiViewModel() {

    /**
     * Stays 0 until loadFirstPage sets it to 1.
     */
    var page: Int = 0
    val pageSize = 20

    val _comices = MutableLiveData<Any>()
    val comics = _comices

    val _nextPage = MutableLiveData<Any>()
    val nextPage = _nextPage

    fun loadFirstPage(id: String) {
        // Reset before every request, so a reload starts at page 1 whatever page held before.
        page = 1
        request(
            SeeMoreLoadTask(this, id, null),
            SeeMoreLoadSuccess(this, null),
            onError = SeeMoreLoadError(this, null)
        )
    }

    /** A next page: appended through nextPage; the load after it asks for the page after it. */
    fun onSuccess(list: List<Recommend>) {
        _nextPage.value = list
        page++
    }

    /** A failed next page ends the list as an empty page would. */
    fun onError(e: Exception) {
        _nextPage.value = emptyList<Recommend>()
    }
}
