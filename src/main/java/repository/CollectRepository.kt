package repository

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.Recommend
import javax.inject.Inject

/**
 * The pay, gold, order, coupon and ranking requests of the view models. Each call returns the data of a code-200
 * answer and throws ApiException otherwise (ApiResult.apiData).
 */
class CollectRepository @Inject constructor() {
    /** The cashier desk (ways to pay) for one product. */
    suspend fun cashierDesk(productId: String): List<CashierDeskItem> =
        RetrofitClient.apiService.cashierDesk(productId).apiData()

    /** Buys a locked chapter with gold; the server refuses when the gold does not cover it. */
    suspend fun buyChapter(comicId: String, chapterId: String): Any? =
        RetrofitClient.apiService.buyChapter(comicId, chapterId).apiData()

    /** The cashier desk under the pay steps' name (app.pay.flow.fetchByKeyCoroutine, loadProduct's one key). */
    suspend fun fetchByKey(key: String): List<CashierDeskItem> = cashierDesk(key)

    /** A chapter bought under the pay steps' name (app.pay.flow.fetchByKeysCoroutine, checkUnlock's two keys). */
    suspend fun fetchByKeys(first: String, second: String): Any? = buyChapter(first, second)

    suspend fun getBindInfo(): com.dratedor.oversea.comic.model.AccountBindInfo? = RetrofitClient.apiService.getBindInfo().apiData()

    suspend fun setAutoBuy(autoBuy: String): Any? = RetrofitClient.apiService.autoBuy(autoBuy).apiData()

    suspend fun payRecommend(): List<Recommend> = RetrofitClient.apiService.getPayRecommend().apiData()

    suspend fun hotProducts(): List<ProductDetail> = RetrofitClient.apiService.getGoldHotProduct().apiData()

    /** The products of one type (the server's payment/list "type"). */
    suspend fun fetchItems(type: Int): List<ProductDetail> = RetrofitClient.apiService.getPayList(type).apiData()

    suspend fun loadPayModes(type: Int): List<ProductDetail> = fetchItems(type)

    /** Creates an order for product id; the answer names the order and the store's sku. */
    suspend fun fetchOrder(id: String, payType: String, subPayId: Int): PayItem =
        RetrofitClient.apiService.order(id, payType, subPayId).apiData()

    /** The result of a paid order; an order the store has not confirmed answers with an error. */
    suspend fun checkOrder(orderId: String): PayResult = RetrofitClient.apiService.getPayResult(orderId).apiData()

    /** The ranking page's tabs. */
    suspend fun getRankTypes(): List<RankType> = RetrofitClient.apiService.getRankType().apiData()

    /** The comics of one ranking type, in rank order. */
    suspend fun getRankList(typeId: Int): List<Recommend> = RetrofitClient.apiService.getRankList(typeId).apiData()

    /** The coupon this user has received (voucher/user-voucher). */
    suspend fun getReceivedCoupon(): Coupon? = RetrofitClient.apiService.queryCoupon().apiData()

    suspend fun queryCoupons(): Coupon? = getReceivedCoupon()

    suspend fun getCurrentCoupon(): Coupon? = getReceivedCoupon()

    /** One coupon's details (voucher/view). */
    suspend fun getCouponById(id: Int): Coupon? = RetrofitClient.apiService.couponDetail(id).apiData()

    /** Claims the coupon the server offers (voucher/receive-voucher). */
    suspend fun receiveCoupon(): Coupon? = RetrofitClient.apiService.receiveCoupon().apiData()

    suspend fun fetchReceivedCoupon(): Coupon? = receiveCoupon()

    /** Claims a coupon; typed sends the request with its type field (type 1), as ApiService's first form. */
    suspend fun useCoupon(typed: Boolean): Coupon? =
        if (typed) RetrofitClient.apiService.receiveCoupon(1).apiData() else receiveCoupon()

    /** Showing the coupon needs the received one; hiding it needs nothing from the server. */
    suspend fun toggleCouponVisibility(visible: Boolean): Coupon? = if (visible) getReceivedCoupon() else null

    /** The comics the reader follows ("my comics"), page by page. */
    suspend fun getCollectList(page: Int, limit: Int): CatalogDetail =
        RetrofitClient.apiService.getMyComic(page, limit).apiData()

    /** Comics recommended under the shelf. */
    suspend fun loadRecommendList(): List<Comic> = RetrofitClient.apiService.getLike().apiData()

    /** The video tab's welfare video list, as the encoded string the server sends. */
    suspend fun fetch(): String = RetrofitClient.apiService.getVideoList().apiData()

    /** The coupon on offer for this user (the coupon steps in J6). */
    suspend fun fetchCoupon(): Coupon? = getReceivedCoupon()

    suspend fun fetchCouponInfo(): Coupon? = getReceivedCoupon()

    suspend fun loadCoupons(): Coupon? = getReceivedCoupon()

    /** Claims the coupon of one type (voucher/receive-voucher). */
    suspend fun receiveCoupon(type: Int): Coupon? = RetrofitClient.apiService.receiveCoupon(type).apiData()

    /** The coupon of one type, as offered (voucher/view). */
    suspend fun fetchCouponByType(type: Int): Coupon? = RetrofitClient.apiService.couponDetail(type).apiData()

    /** Unfollows the comics whose ids key joins with commas (the shelf's delete). */
    suspend fun loadByKey(key: String): Any? = RetrofitClient.apiService.batchUnFollow(key).apiData()

    // The names the continuation frames resume (W6: the shelf, g7: the ranking page, l7: account security).
    suspend fun fetch(key: String): Any? = loadByKey(key)

    suspend fun load(): List<Comic> = loadRecommendList()

    suspend fun loadPage(page: Int, limit: Int): CatalogDetail = getCollectList(page, limit)

    suspend fun load(typeId: Int): List<Recommend> = getRankList(typeId)

    suspend fun refresh(): List<RankType> = getRankTypes()

    suspend fun refreshCollection(): com.dratedor.oversea.comic.model.AccountBindInfo? = getBindInfo()

    suspend fun collectAll(): com.dratedor.oversea.comic.model.AccountBindInfo? = getBindInfo()
}
