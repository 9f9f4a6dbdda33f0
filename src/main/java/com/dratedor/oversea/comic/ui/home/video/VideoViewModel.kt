package com.dratedor.oversea.comic.ui.home.video

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import collect.CollectRepository
import app.comic.task.LoginUtils
import video.videoFetchBlock
import videotask.LoadVideosSuccess
import java.util.ArrayList

class VideoViewModel(
    val repository: CollectRepository
) : ApiViewModel() {

    val items = ArrayList<Any>()

    private val _videos = MutableLiveData<Any?>()
    val videos = _videos

    fun loadVideos() {
        // Non-VIP users trigger no request, so videos keeps whatever it last held and may never be
        // set.
        if (!LoginUtils.isLoginVip()) return
        launchRequest(videoFetchBlock(this), LoadVideosSuccess(this, null))
    }

}
