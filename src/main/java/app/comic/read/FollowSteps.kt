package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

/*
 * The reader's follow request (its collect button on a comic not yet followed): the request, its
 * success (the follow state the activity shows) and its end (the busy state cleared).
 */

suspend fun FollowRequest(model: ReadViewModel, comicId: String) = model.repository.followComic(comicId)

suspend fun FollowSuccess(model: ReadViewModel) {
    model.followState.value = true
}

suspend fun FollowError(model: ReadViewModel) {
    model.loadingLiveData.value = false
}
