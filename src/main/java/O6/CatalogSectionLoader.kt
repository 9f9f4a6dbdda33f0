/*
 * Builds the filter section of the popular page. The section is a fixed "all" entry followed by
 * the repository's catalogs, each given one of six background images, all wrapped in a single
 * TypeCatalog. The view model runs it as a suspend function through invoke.
 */
package O6

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel

class CatalogSectionLoader(private val viewModel: PopularViewModel) : suspend () -> List<TypeCatalog> {

    suspend fun load(): List<TypeCatalog> {
        val result = viewModel.repository.getCatalogs()
        val tempList = mutableListOf<Catalog>()
        val backgroundList = listOf(
            R.mipmap.catalog_one, R.mipmap.catalog_two, R.mipmap.catalog_three,
            R.mipmap.catalog_four, R.mipmap.catalog_five, R.mipmap.catalog_six
        )
        // The "all" entry always comes first with id 0, so the list is never empty, even when the
        // fetch returns null.
        tempList.add(Catalog(0, DataStoreSetup.getStringOrEmpty(R.string.s_all), background = R.mipmap.catalog_six))

        result?.let { catalogList ->
            catalogList.indices.forEach { i ->
                catalogList[i].background = backgroundList[if (i > 5) i % 6 else i]
                tempList.add(catalogList[i])
            }
        }

        return listOf(TypeCatalog(DataStoreSetup.getStringOrEmpty(R.string.s_filter), tempList))
    }

    /** The form the view model's launch takes (the continuation is the caller's). */
    constructor(viewModel: PopularViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(): List<TypeCatalog> = load()
}
