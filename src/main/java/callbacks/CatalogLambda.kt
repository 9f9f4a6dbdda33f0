/*
 * Runs one of four callbacks for CatalogActivity, picked by caseIndex, each taking a single
 * untyped value. Case 1 adds the tag list and then observes AppState.selectedCatalogId with a
 * case-0 instance, so case 0 runs only after the tags exist and matches the observed id against
 * them. Case 2 handles a refreshed CatalogDetail by filling the content list or showing the empty
 * status. Any other index appends a loaded page. Both of these first end the pending refresh or
 * load-more on refreshLayout.
 */
package callbacks

import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity

import kotlin.jvm.internal.Lambda

import com.dratedor.oversea.comic.databinding.ActivityCatalogBinding
import I6.LiveDataObserver as LambdaObserver
import state.AppState

class CatalogLambda(
    @JvmField val activity: CatalogActivity,
    @JvmField val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A null id does nothing. Every tag whose id equals it is passed to miyako(index,
                // true), and the loop does not stop at the first match, so tags with ids [3, 7, 3]
                // and id 3 pass indexes 0 and 2.
                val location = p1 as Int?
                if(location!=null){
                    val musashi = activity.binding as ActivityCatalogBinding
                    val alphawhite = com.drake.brv.utils.RecyclerUtils.bindingAdapter(musashi.rvCatalogTagList)
                    // misuzu is iterated as the tag items, each cast to Catalog; when it is null
                    // no tag is touched.
                    val chapterData = alphawhite.misuzu
                    if(chapterData!=null){
                        chapterData.forEachIndexed{index, it->
                            if((it as Catalog).id==location){
                                val musashi = activity.binding as ActivityCatalogBinding
                                com.drake.brv.utils.RecyclerUtils.bindingAdapter(musashi.rvCatalogTagList).miyako(index,true)
                            }
                        }
                    }
                }
            }
            1 ->{
                with(activity){
                    val data = p1 as List<Any?>?
                    if (data != null) {
                        val musashi = binding as ActivityCatalogBinding
                        com.drake.brv.utils.RecyclerUtils.addModels(musashi.rvCatalogTagList, data)
                        // Select the tag whose id the shared state currently holds
                        AppState.selectedCatalogId.observe(this, LambdaObserver(0, CatalogLambda(this, 0)))
                    }
                }
            }
            2 ->{
                with(activity){
                    val value = p1 as CatalogDetail?
                    (binding as ActivityCatalogBinding).refreshLayout.finishRefresh()
                    val list = value?.list
                    // Content is shown only for a non-null detail with a non-empty list. A null
                    // detail, a null list or an empty list all show the EMPTY status with a fixed
                    // label.
                    if (value != null && list != null && list.isNotEmpty()){
                        StateLayout.kana((binding as ActivityCatalogBinding).stateLayout)
                        com.drake.brv.utils.RecyclerUtils.d((binding as ActivityCatalogBinding).rvCatalogContent, list)
                    }else{
                        (binding as ActivityCatalogBinding).stateLayout.mio(com.drake.statelayout.Status.EMPTY, "分类")
                    }
                }
            }
            else -> {
                val value = p1 as CatalogDetail?
                (activity.binding as ActivityCatalogBinding).refreshLayout.finishLoadMore()
                // A null detail or list appends nothing, but finishLoadMore has already run above,
                // so the footer still ends.
                if (value != null) {
                    val list = value.list
                    if (list != null) com.drake.brv.utils.RecyclerUtils.addModels((activity.binding as ActivityCatalogBinding).rvCatalogContent, list)
                }
            }
        }

    }
}
