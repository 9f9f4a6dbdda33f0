/*
 * Shows a reward dialog whose text comes from DataStoreSetup and whose confirm button gets a
 * ThrottledClickListener. lemon must run first, since midori reads the lateinit binding it sets,
 * and tsugeru logs a pageShow event carrying rewardAmount.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import callback.Action
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.databinding.TaskRewardBinding
import app.common.DataStoreSetup

class TaskRewardDialog(context: Context) : CenterPopupView(context) {
    lateinit var binding: TaskRewardBinding
    /**
     * Set by the caller before tsugeru, which sends it as the taskSuccessPageShow value; it stays
     * 0 if never set.
     */
    var rewardAmount: Int = 0
    lateinit var rewardData: Action

    override fun lemon() {
        binding = TaskRewardBinding.bind(popupImplView)

        binding.tvTaskRewardConfirm.setOnClickListener(app.common.ThrottledClickListener(17, this))
    }

    override fun midori() {
        super.midori()

        val text = binding.tvTaskRewardText

        text.text = DataStoreSetup.getStringOrEmpty(2131755260)
    }

    override fun tsugeru() {
        super.tsugeru()
        Analytics.logEvent("pageShow", mapOf("taskSuccessPageShow" to rewardAmount))
    }

    override fun getImplLayoutId(): Int {
        return 2131427442
    }
}
