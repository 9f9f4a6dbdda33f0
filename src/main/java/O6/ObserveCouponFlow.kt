/*
 * Passes viewModel.homeData and a HomeCollectLambda for this fragment to A8.a_2.kana.
 */
package O6

internal suspend fun HomeFragment.observeCouponFlow() {
    A8.a_2.kana(viewModel.homeData, HomeCollectLambda(this, null))
}
