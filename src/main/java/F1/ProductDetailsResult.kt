package F1

data class ProductDetailsResult(val billingResult: kana_2, val productDetailsList: List<*>?)
