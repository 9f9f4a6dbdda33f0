package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

/*
 * The getter-style names the reader's handlers call on ReadActivity (as Java would see its
 * properties); each reads the property of the same name.
 */
internal fun ReadActivity.getPayViewModel() = payViewModel
internal fun ReadActivity.getReadViewModel() = readViewModel
internal fun ReadActivity.getCouponViewModel() = couponViewModel
internal fun ReadActivity.getUserViewModel() = userViewModel
internal fun ReadActivity.getTaskCenterViewModel() = taskCenterViewModel
internal fun ReadActivity.getPayDialog() = payDialog
internal fun ReadActivity.getComicId() = comicId
internal fun ReadActivity.getEnterFrom() = enterFrom
internal fun ReadActivity.getSearchWord() = searchWord
internal fun ReadActivity.getCatalogItems() = catalogItems
internal fun ReadActivity.getSourceTag() = sourceTag
internal fun ReadActivity.getPendingChapter() = pendingChapter
internal fun ReadActivity.getCurrentChapterIndex() = currentChapterIndex
internal fun ReadActivity.getPreviousChapter() = previousChapter
