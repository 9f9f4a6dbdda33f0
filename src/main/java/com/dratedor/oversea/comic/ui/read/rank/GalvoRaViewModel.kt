/*
 * Gives the chart screen an injected repository and an Int stream, writable as compositeData but
 * exposed to observers as read-only composite.
 */
package com.dratedor.oversea.comic.ui.read.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import rankdata.ReadRepository

@HiltViewModel
class GalvoRaViewModel @Inject constructor(val repository: ReadRepository) : ApiViewModel() {

    val compositeData = MutableLiveData<Int>()
    val composite: LiveData<Int> = compositeData
}
