/*
 * Builds the ordered item list for the popular home page. It clears viewModel.hotTypes, fetches a
 * Popular response through the repository, then adds a banner, a row of buttons and up to three
 * hot sections. viewModel.hotTypes is shared state that each call clears and refills with the full
 * hot list, not just the shown sections. A null response still yields a list holding only the
 * button row.
 */
package O6

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Popular
import com.dratedor.oversea.comic.model.PopularType
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHomeBanner
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel
import state.AppState
import app.common.getStringOrEmpty

class PopularHomeLoader(private val viewModel: PopularViewModel) : suspend () -> ArrayList<Any> {
    suspend fun load(): ArrayList<Any> {
        val list = ArrayList<Any>()
        // Clearing first keeps repeated loads from stacking hot types from earlier responses.
        viewModel.hotTypes.clear()

        // A null result skips the banner and the hot sections. A non-null result of another type
        // makes the cast throw.
        val response = viewModel.repository.realize(viewModel.params) as Popular?
        //banner
        if (response != null) {
            list.add(TypeHomeBanner(response.banner))
        }

        // Four buttons are always added, giving four or five in total depending on the task-center
        // switch.
        val buttonlist = ArrayList<TypeButton.Button>()
        buttonlist.add(
            TypeButton.Button(
                getStringOrEmpty(R.string.tt_ranking),
                R.drawable.ic_rankings
            )
        )
        buttonlist.add(
            TypeButton.Button(
                getStringOrEmpty(R.string.completed_comic),
                R.drawable.ic_finish
            )
        )
        buttonlist.add(
            TypeButton.Button(
                getStringOrEmpty(R.string.latest_updates),
                R.drawable.ic_update
            )
        )
        buttonlist.add(
            TypeButton.Button(
                getStringOrEmpty(R.string.ct_authors),
                R.drawable.ic_author
            )
        )

        // A null config or any switch value other than 1 leaves the task-center button out.
        if (AppState.config?.taskCenterSwitch == 1) {
            buttonlist.add(
                TypeButton.Button(
                    getStringOrEmpty(R.string.task_center_menu),
                    R.drawable.ic_mission
                )
            )
        }
        // The button row is added whether or not the response exists, so it is first when the
        // banner is missing.
        list.add(TypeButton(buttonlist))

        if (response != null) {
            // The full hot list is kept here, even past the three sections built below.
            viewModel.hotTypes.addAll(response.hotList)
            var index = 0
            // Only the first three hot types become sections here. The rest stay in hotTypes for
            // the hot-section step. For example, five hot types give three sections.
            for (titleList in viewModel.hotTypes) {
                val title = titleList as PopularType

                // Position picks the layout: the first hot type becomes a grid (the only one using
                // styleType), the second a horizontal row and the third a vertical-left list.
                when (index) {
                    0 -> {
                        list.add(
                            TypeGrid(
                                title.id,
                                title.title,
                                title.styleType,
                                title.list
                            )
                        )
                    }
                    1 -> {
                        list.add(
                            TypeHorizontal(
                                title.id,
                                title.title,
                                title.list
                            )
                        )
                    }
                    2 -> {
                        list.add(
                            TypeVerticalLeft(
                                title.id,
                                title.title,
                                title.list
                            )
                        )
                    }
                }

                // Stopping after index 2 caps the sections at three. With two hot types, the loop
                // simply ends after the grid and the horizontal row.
                if (index == 2) break
                index++
            }
        }

        return list
    }

    /** The form the view model's launch takes (the continuation is the caller's). */
    constructor(viewModel: PopularViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    /**
     * Delegating to load lets this object be passed wherever a suspend function returning the list
     * is expected.
     */
    override suspend fun invoke(): ArrayList<Any> = load()
}
