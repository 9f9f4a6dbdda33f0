package com.dratedor.oversea.comic.ui.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.CollectRepository
import javax.inject.Inject

@HiltViewModel
class RankingViewModel @Inject constructor(private val repository: CollectRepository) : ApiViewModel() {
    /**
     * Only this class can set the value; observers get the read-only LiveData.
     */
    private val _ranking = MutableLiveData<Any>()
    val ranking: LiveData<Any> = _ranking
}
