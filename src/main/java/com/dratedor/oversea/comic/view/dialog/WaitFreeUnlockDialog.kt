/*
 * Bottom popup from the wait-free comic detail screen that offers to unlock one chapter with gold
 * or to go to the VIP page. lemon binds the layout and wires the VIP link and the close icon.
 * midori fills the texts and wires the gold button, and it relies on the binding that lemon sets.
 * Both the VIP link and a sufficient balance call onUnlock. onDismiss, when set, runs from
 * tsugeru.
 */
package com.dratedor.oversea.comic.view.dialog

import com.lxj.xpopup.core.BottomPopupView
import com.overseapc.incomic.R
import com.dratedor.oversea.comic.model.WaitFreeDetailChapter
import com.dratedor.oversea.comic.ui.home.waitfree.detail.WaitFreeComicDetailActivity
import com.dratedor.oversea.comic.databinding.DialogWaitFreeGoldUnlockBinding as SvipReadBinding
import spans.TextHighlighter
import state.AppState
import app.common.DataStoreSetup

class WaitFreeUnlockDialog(
    private val context: WaitFreeComicDetailActivity,
    private val chapter: WaitFreeDetailChapter,
    private val onUnlock: () -> Unit,
    private val onCancel: () -> Unit,
) : BottomPopupView(context) {

    private lateinit var binding: SvipReadBinding

    var onDismiss: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wait_free_gold_unlock
    }

    override fun lemon() {
        binding = SvipReadBinding.bind(popupImplView)

        binding.tvGoVipPage.setOnClickListener {
            onUnlock()
        }

        binding.ivClose.setOnClickListener { tazusawaru() }
    }

    override fun midori() {
        super.midori()

        val localized = DataStoreSetup.getStringOrEmpty(R.string.app_comic_wait_free_look_ahead_chapter)
        val title = chapter.title.orEmpty()
        binding.tvTitle.text = String.format(localized, title)

        // For a price of 30, the gold placeholder is formatted with "30". The result is inserted
        // into the unlock sentence and then highlighted within it.
        val gold =
            DataStoreSetup.getStringOrEmpty(R.string.app_comic_use_gold_placeholder).format(chapter.price.toString())

        val content =
            DataStoreSetup.getStringOrEmpty(R.string.app_comic_use_gold_unlock_this_chapter).format(gold)

        binding.tvHint.text = TextHighlighter.highlight(content, gold) {}

        // A missing user counts as 0 gold. The balance is read each time midori runs, not at click
        // time.
        val myCoin = AppState.user?.score ?: 0
        val myBalance =
            DataStoreSetup.getStringOrEmpty(R.string.app_comic_my_gold_balance).format(myCoin.toString())

        binding.tvMyCoin.text = myBalance

        binding.tvUnlockUseGold.setOnClickListener {
            // For example, a score of 20 against a price of 30 calls tazusawaru instead of
            // onUnlock, while equal values unlock.
            if (myCoin < chapter.price) {
                tazusawaru()
            } else {
                onUnlock()
            }
        }
    }

    override fun tsugeru() {
        super.tsugeru()
        // Runs after the superclass handling, and only if a listener was assigned.
        onDismiss?.invoke()
    }
}
