package payment

import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.pay.PayViewModel

// The SVIP upgrade page's requests (UpgradeSVipActivity.loadData).

/** The SVIP upgrade packages (payment/list type 3). */
suspend fun PayViewModel.fetchProducts(): List<ProductDetail> = collectRepository.fetchItems(3)

/** The packages become the page's pay operation. */
suspend fun PayViewModel.fetchOrderStatus(products: List<ProductDetail>) {
    currentOperation.value = products
}
