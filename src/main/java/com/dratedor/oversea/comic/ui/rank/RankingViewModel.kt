package com.dratedor.oversea.comic.ui.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.CollectRepository
import javax.inject.Inject

@HiltViewModel
class RankingViewModel @Inject constructor(val repository: CollectRepository) : ApiViewModel() {
    /**
     * RankingUpdater sets the loaded list and RankingLoadBlock an empty one; observers get the read-only LiveData.
     */
    @JvmField val rankList = MutableLiveData<Any>()
    val ranking: LiveData<Any> = rankList
}
