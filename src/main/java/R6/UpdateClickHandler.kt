/*
 * Opens a screen when an inner row is tapped, or configures the outer update list, chosen by
 * index. Index 0 reads the UpdateComic of the tapped holder and starts ChapterListActivity with
 * its id. Index 1 reads a Comic and starts ReadActivity. Any other index is the setup block the
 * fragment passes to RecyclerUtils.setup. It registers the three outer row types with UpdateSetup
 * layout blocks, then sets ON_CREATE to prepare inner lists and UpdateBinder(2) to bind rows.
 */
package R6

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.model.adapter.update.EmptyData
import com.dratedor.oversea.comic.model.adapter.update.UpdateComicList
import com.dratedor.oversea.comic.model.adapter.update.UpdateRecommendList
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.drake.brv.BindingAdapter as MultiTypeAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder as MultiTypeHolder
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Item clicks of the inner lists (0: updated comic, 1: recommended comic)
 * and, for any other [index], the setup of the outer list.
 */
class UpdateClickHandler(private val fragment: UpdateFragment, private val index: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                val holder = p1 as MultiTypeHolder
                (p2 as Number).toInt()
                val intent = Intent(fragment.requireContext(), ChapterListActivity::class.java)
                // The keys are camelCase here and snake_case for the reader below, so each target
                // screen must read the same spelling.
                intent.putExtra("comicId", (holder.getModel() as UpdateComic).id)
                intent.putExtra("enter_from", "updatePage")
                fragment.startActivity(intent)
                Unit
            }
            1 -> {
                val holder = p1 as MultiTypeHolder
                (p2 as Number).toInt()
                val comic = holder.getModel() as Comic
                val intent = Intent(fragment.requireContext(), ReadActivity::class.java)
                intent.putExtra("comic_id", comic.id)
                // The reader opens at the comic's first chapter, and enter_from marks these taps
                // as coming from the guess list.
                intent.putExtra("chapter_id", comic.firstChapterId)
                intent.putExtra("enter_from", "updatePageGuess")
                fragment.startActivity(intent)
                Unit
            }
            else -> {
                val adapter = p1 as MultiTypeAdapter
                p2 as RecyclerView
                // Each model type goes into interfaceTypes or classTypes depending on whether it
                // is an interface. The paired UpdateSetup blocks return the same layout either
                // way, so only the map differs.
                if (Modifier.isInterface(UpdateComicList::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<UpdateComicList>()] = UpdateSetup(7)
                } else {
                    adapter.classTypes[typeOf<UpdateComicList>()] = UpdateSetup(8)
                }
                if (Modifier.isInterface(EmptyData::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<EmptyData>()] = UpdateSetup(9)
                } else {
                    adapter.classTypes[typeOf<EmptyData>()] = UpdateSetup(10)
                }
                if (Modifier.isInterface(UpdateRecommendList::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<UpdateRecommendList>()] = UpdateSetup(11)
                } else {
                    adapter.classTypes[typeOf<UpdateRecommendList>()] = UpdateSetup(12)
                }
                // ON_CREATE sets up the inner list of a row once per created view, and this binder
                // then fills it on each bind.
                adapter.onCreate = UpdateSetup.ON_CREATE
                adapter.onBind = UpdateBinder(fragment, 2)
                Unit
            }
        }
    }
}
