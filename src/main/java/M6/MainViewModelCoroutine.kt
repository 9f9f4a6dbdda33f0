/*
 * Fetches next-day gold through the model's repository and returns it untyped.
 */
package M6

import com.dratedor.oversea.comic.ui.home.MainViewModel

suspend fun MainViewModelCoroutine(model: MainViewModel): Any? {
    return model.repository.fetchNextDayGold()
}
