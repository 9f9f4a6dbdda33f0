/*
 * Declares the comic app's HTTP calls as a Retrofit interface: every method is a suspend POST
 * whose JSON reply is read into ApiResult<T> by the converter the client installs, with T the
 * payload model. Methods marked FormUrlEncoded send their arguments as form fields named by each
 * Field annotation; the others carry no parameters. RetrofitClient creates the one implementation
 * from this interface in init, so calls work only after that. Paths with a leading slash resolve
 * from the host root and the rest resolve relative to the base URL, which only matters when that
 * URL has a path.
 */
package com.dratedor.oversea.comic.api

import com.dratedor.oversea.comic.model.AccountBindInfo
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.CheckIn
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ExitRetention
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.NextDayGold
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.Popular
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.GalvoRaComic
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.model.SearchHotWord
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.model.UpdateTab
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.VipBuyerComment

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 接口声明
 */
interface ApiService {

    @POST("/popup")
    suspend fun nextDayGold(): ApiResult<NextDayGold>

    @FormUrlEncoded
    @POST("search-recommended")
    suspend fun searchRecommend(@Field("plat") plat: String): ApiResult<List<Recommend>>

    /**
     * Both channel values go out as separate fields in the form body, not in the query string.
     */
    @FormUrlEncoded
    @POST("/channel/recom-version")
    suspend fun releaseVersion(@Field("channelId") channelId: String, @Field("channelName") channelName: String): ApiResult<ReleaseVersion>


    /**
     * page and limit are Ints written as text, so page 2 with limit 20 sends page=2&limit=20 next
     * to value; the reply reuses CatalogDetail, the type genre-detail and mine-mangas also return.
     */
    @FormUrlEncoded
    @POST("search")
    suspend fun search(@Field("value") value: String, @Field("page") page: Int, @Field("limit") limit: Int): ApiResult<CatalogDetail>

    @POST("search/hot-word-list")
    suspend fun getHotWord(): ApiResult<List<SearchHotWord>>

    @POST("visitor/sign-in")
    suspend fun guestLogin(): ApiResult<User>

    /**
     * code is sent as given; guestLogin, this call and facebookLogin all resolve to the same User
     * payload.
     */
    @FormUrlEncoded
    @POST("google/sign-in")
    suspend fun googleLogin(@Field("code") code: String): ApiResult<User>

    @FormUrlEncoded
    @POST("facebook/sign-in")
    suspend fun facebookLogin(@Field("code") code: String): ApiResult<User>

    @POST("show/newcomer-product")
    suspend fun getFirstGoldRecharge(): ApiResult<FirstGoldRecharge>

    @FormUrlEncoded
    @POST("mine/sign-out")
    suspend fun deleteAccount(@Field("reason") reason: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("around/feedback")
    suspend fun feedback(@Field("content") content: String, @Field("email") email: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("/task/task-complete")
    suspend fun taskComplete(@Field("taskId") taskId: Int): ApiResult<Any>

    /**
     * All three values are Strings, so callers choose the exact text of isDouble and taskId,
     * whereas taskComplete takes taskId as an Int.
     */
    @FormUrlEncoded
    @POST("/task/reward-collected")
    suspend fun getTaskReward(
        @Field("type") type: String,
        @Field("isDouble") isDouble: String,
        @Field("taskId") taskId: String
    ): ApiResult<Any>

    @POST("/task/get-list")
    suspend fun getTaskList(): ApiResult<Task>

    @POST("/task/sign-list")
    suspend fun getCheckInList(): ApiResult<CheckInList>

    @POST("/task/daily-sign")
    suspend fun checkIn(): ApiResult<CheckIn>

    @FormUrlEncoded
    @POST("/task/bind-email")
    suspend fun bindEmail(@Field("email") email: String): ApiResult<Any>

    @POST("logout")
    suspend fun logout(): ApiResult<Any>

    @FormUrlEncoded
    @POST("home/recommended")
    suspend fun getRecommend(@Field("plat") plat: Int): ApiResult<Popular>

    @FormUrlEncoded
    @POST("home/recommended-list")
    suspend fun getMore(@Field("id") id: String, @Field("page") page: Int, @Field("limit") limit: Int): ApiResult<List<Recommend>>

    @FormUrlEncoded
    @POST("home/ranking-list")
    suspend fun getRankList(@Field("typeId") typeId: Int): ApiResult<List<Recommend>>

    @POST("home/ranking-type")
    suspend fun getRankType(): ApiResult<List<RankType>>

    @FormUrlEncoded
    @POST("manga/detail")
    suspend fun getComicDetail(@Field("work_id") workId: String): ApiResult<Comic>

    /**
     * The payload arrives as a raw String rather than a model, so turning it into chapters is left
     * to the caller; chapter-detail and the free chapter list follow the same pattern.
     */
    @FormUrlEncoded
    @POST("v/manga/chapter-list")
    suspend fun getChapterList(@Field("work_id") workId: String): ApiResult<String>

    @FormUrlEncoded
    @POST("v/manga/chapter-detail")
    suspend fun getChapterDetail(@Field("work_id") workId: String, @Field("chapter_id") chapterId: String): ApiResult<String>

    /**
     * All six filters are required Ints with no defaults, so each caller supplies every one, for
     * example id=3, free=0, status=0, hot=1, page=1, limit=20.
     */
    @FormUrlEncoded
    @POST("manga/genre-detail")
    suspend fun getCategoryDetail(
        @Field("id") id: Int,
        @Field("free") free: Int,
        @Field("status") status: Int,
        @Field("hot") hot: Int,
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): ApiResult<CatalogDetail>

    @POST("manga/genre")
    suspend fun getCatalog(): ApiResult<List<Catalog>>

    @FormUrlEncoded
    @POST("manga/update-list")
    suspend fun getUpdateList(@Field("week") week: Int): ApiResult<List<UpdateComic>>

    @POST("manga/get-update-tabs")
    suspend fun getUpdateTabs(): ApiResult<List<UpdateTab>>

    @FormUrlEncoded
    @POST("manga/chapter-purchase")
    suspend fun buyChapter(@Field("work_id") workId: String, @Field("chapter_id") chapterId: String): ApiResult<Any>

    /**
     * Kotlin fills the default on the calling side, so getFreeChapterList(id) posts sort=desc, and
     * passing another value replaces it.
     */
    @FormUrlEncoded
    @POST("/manga-free/get-chapter-list")
    suspend fun getFreeChapterList(
        @Field("comicId") comicId: String,
        @Field("sort") sort: String = "desc"
    ): ApiResult<String>

    @FormUrlEncoded
    @POST("manga/follow")
    suspend fun follow(@Field("work_id") workId: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("manga/unfollow")
    suspend fun unFollow(@Field("work_id") workId: String): ApiResult<Any>

    /**
     * Every id travels in the single word_ids field as one String, so its format is set entirely
     * by the caller.
     */
    @FormUrlEncoded
    @POST("manga/batch-unfollow")
    suspend fun batchUnFollow(@Field("word_ids") workId: String): ApiResult<Any>

    @POST("manga/liked")
    suspend fun getLike(): ApiResult<List<Comic>>

    @POST("manga/hot-leaderboard")
    suspend fun galvoRaList(): ApiResult<List<GalvoRaComic>>

    @FormUrlEncoded
    @POST("manga/retain")
    suspend fun exitRetention(@Field("ids") ids: String): ApiResult<ExitRetention>

    @FormUrlEncoded
    @POST("manga/mine-mangas")
    suspend fun getMyComic(@Field("page") page: Int, @Field("limit") limit: Int): ApiResult<CatalogDetail>

    @POST("payment/recommended")
    suspend fun getPayRecommend(): ApiResult<List<Recommend>>

    @FormUrlEncoded
    @POST("payment/list")
    suspend fun getPayList(@Field("type") type: Int): ApiResult<List<ProductDetail>>

    @POST("payment/hot-list")
    suspend fun getGoldHotProduct(): ApiResult<List<ProductDetail>>

    /**
     * id and payType are sent as text, and subPayId as its decimal digits.
     */
    @FormUrlEncoded
    @POST("order/payment")
    suspend fun order(
        @Field("id") id: String,
        @Field("payType") payType: String,
        @Field("subPayId") subPayId: Int
    ): ApiResult<PayItem>

    @POST("payment/comment")
    suspend fun getPayComment(): ApiResult<List<VipBuyerComment>>

    /**
     * Polled by order number; payVerify below answers with the same PayResult type.
     */
    @FormUrlEncoded
    @POST("notify/get-pay-result")
    suspend fun getPayResult(@Field("orderSn") orderSn: String): ApiResult<PayResult>

    // 支付信息上报
    @FormUrlEncoded
    @POST("notify/google-payment")
    suspend fun payVerify(
        @Field("orderId") orderId: String,
        @Field("packageName") packageName: String,
        @Field("productId") productId: String,
        @Field("purchaseTime") purchaseTime: Long,
        @Field("purchaseState") purchaseState: Int,
        @Field("purchaseToken") purchaseToken: String,
        @Field("obfuscatedAccountId") obfuscatedAccountId: String,
        @Field("obfuscatedProfileId") obfuscatedProfileId: String,
        @Field("quantity") quantity: Int,
        @Field("acknowledged") acknowledged: Boolean
    ): ApiResult<PayResult>

    @POST("around/config")
    suspend fun getConfig(): ApiResult<Config>

    @FormUrlEncoded
    @POST("voucher/view")
    suspend fun couponDetail(@Field("id") id: Int): ApiResult<Coupon>

    @POST("voucher/user-voucher")
    suspend fun queryCoupon(): ApiResult<Coupon>

    /**
     * Shares its path with the no-argument overload below; this one adds a type field, and the
     * other posts no form fields at all.
     */
    @FormUrlEncoded
    @POST("voucher/receive-voucher")
    suspend fun receiveCoupon(@Field("type") type: Int): ApiResult<Coupon>

    @POST("voucher/receive-voucher")
    suspend fun receiveCoupon(): ApiResult<Coupon>

    @POST("mine/referred-user")
    suspend fun refreshUser(): ApiResult<User>

    @POST("mine/safety")
    suspend fun getBindInfo(): ApiResult<AccountBindInfo>

    @FormUrlEncoded
    @POST("/order/desk")
    suspend fun cashierDesk(@Field("productId") productId: String): ApiResult<List<CashierDeskItem>>

    /**
     * autoBuy is a String, so the server receives whatever text the caller passes, not a Boolean.
     */
    @FormUrlEncoded
    @POST("mine/auto-purchase")
    suspend fun autoBuy(@Field("autoBuy") autoBuy: String): ApiResult<Any>

    @POST("mine/renewal")
    suspend fun getSubscribeInfo(): ApiResult<SubscribeInfo>

    @POST("welfare/list")
    suspend fun getVideoList(): ApiResult<String>

    /**
     * BASE_URL is the default RetrofitClient falls back to; Retrofit rejects a base URL whose path
     * does not end in a slash, which both values here satisfy.
     */
    companion object {
        const val BASE_URL = "https://api.app.example/"
        const val BASE_URL_TEST = "https://devapi.app.example/"
    }
}
