/*
 * Fetches the VIP zone through the inherited launchRequest, passing request, success, start and
 * completion handlers that each receive this view model; hotList is simply the public name of the
 * private _zone LiveData.
 */
package com.dratedor.oversea.comic.ui.home.vip

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import data.ComicRepository
import viptask.LoadVipZoneComplete
import viptask.LoadVipZoneRequest
import viptask.LoadVipZoneStart
import viptask.LoadVipZoneSuccess

class VipZoneViewModel(
    val repository: ComicRepository
) : ApiViewModel() {

    private val _zone = MutableLiveData<Any?>()
    val hotList = _zone

    fun loadVipZone() {
        launchRequest(
            LoadVipZoneRequest(this, null),
            LoadVipZoneSuccess(this, null),
            onStart = LoadVipZoneStart(this, null),
            onComplete = LoadVipZoneComplete(this, null)
        )
    }

}
