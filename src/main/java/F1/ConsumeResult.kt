package F1

data class ConsumeResult(val billingResult: kana_2, val purchaseToken: String?)
