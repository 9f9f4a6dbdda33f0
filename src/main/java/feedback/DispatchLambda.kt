/*
 * Runs one of many unrelated single-argument callbacks, chosen by kind, against the captured
 * target. Branches cast target and p1 to the types their job needs, so pairing a kind with the
 * wrong target or argument type ends in a ClassCastException. The branches that finish act on
 * screens or shared state: they set the feedback hint, open the about page's web pages, fill the
 * VIP zone and rank lists, fill the account delete header, start the account security request,
 * show a StateLayout's loading state, remove a frame callback, or add to a set.
 */
package feedback

import l7.BindAccountCoroutine
import accountsecurity.LoadAccountCoroutine
import l7.RefreshAccountCoroutine
import android.content.Intent
import android.content.res.Configuration
import android.view.Choreographer
import android.view.View
import android.widget.EditText
import B6.ApiViewModel
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import com.dratedor.pay.feedback.FeedbackActivity
import databinding.AccountDeleteBinding as EditorBinding
import com.dratedor.oversea.comic.databinding.ActivityReadRankBinding as ReadRankBinding
import com.dratedor.oversea.comic.databinding.FragmentVipZoneBinding as VipZoneBinding
import app.comic.task.LoginUtils
import org.json.JSONObject
import com.drake.brv.utils.RecyclerUtils as RecyclerModels
import coil.request.ImageRequest.Builder as RequestBuilder
import com.drake.statelayout.StateConfig
import com.drake.statelayout.Status
import c7.VipZoneFragment
import B7.FeedbackHintData as FeedbackOption
import feedback.finishLoading
import feedback.refreshLayout
import java.util.concurrent.CancellationException
import coil.Coil
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda whose behaviour is selected by [kind]; [target] is the captured object.
 */
class DispatchLambda(
    val kind: Int, val target: Any
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * The result comes from the chosen branch. Kinds that match no listed number fall to the else
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        val result = when (kind) {
            0 -> {
                // The cast allows null, so a cleared selection reaches the hint fallback instead
                // of failing here.
                val feedbackOption = p1 as FeedbackOption?
                val feedbackActivity = target as FeedbackActivity
                // Falls back to the default hint when no option is selected
                (feedbackActivity.contentEdit.value as EditText?)?.setHint(
                    feedbackOption?.hintStringId ?: 2131755581
                )
                // Runs after the hint is set, on every call, including when the option is null.
                FeedbackActivity.updateSubmitState(feedbackActivity)
                Unit
            }

            1 -> {
                throw UnsupportedOperationException("Compose semantics: a library internal, not part of this build")
                Unit
            }

            2 -> {
                throw UnsupportedOperationException("Compose completion latch: a library internal, not part of this build")
                Unit
            }

            3 -> {
                // p1 must be a Number. Its Int value chooses the page, for example 1 opens the
                // privacy page.
                val choice = (p1 as Number).toInt()
                val aboutActivity = target as AboutActivity

                // Values other than 1 and 2 start nothing and still return Unit.
                when (choice) {
                    1 -> {
                        // R.string.app_comic_privacy_policy
                        val title = aboutActivity.getString(2131755213)
                        // WebViewActivity is given the page address under "link" and the localized
                        // title under "title".
                        val intent = Intent(aboutActivity, WebViewActivity::class.java)
                        intent.putExtra(
                            "link",
                            "https://api.reader.example/PrivacyPolicy(Indonesian).html"
                        )
                        intent.putExtra("title", title)
                        aboutActivity.startActivity(intent)
                    }

                    // Same steps as choice 1, but with the user agreement title and page.
                    2 -> {
                        // R.string.app_comic_user_agreement
                        val title2 = aboutActivity.getString(2131755307)
                        val intent2 = Intent(aboutActivity, WebViewActivity::class.java)
                        intent2.putExtra(
                            "link",
                            "https://api.reader.example/UserAgreement(Indonesian).html"
                        )
                        intent2.putExtra("title", title2)
                        aboutActivity.startActivity(intent2)
                    }
                }
                Unit
            }

            4 -> {
                throw UnsupportedOperationException("Compose font resolver: a library internal, not part of this build")
            }

            5 -> {
                val aggregates = p1 as List<*>
                throw UnsupportedOperationException("the analytics SDK's metrics reporter: a library internal, not part of this build")
                        // A failure while copying tags is only logged. The event is still built
                        // with the tags copied before the failure.
                    // Each aggregation bit adds one more field
                // Both messages go to the same handler. Message 1 carries the whole batch and
                // message 2 is queued after it, so the batch is handled first.
                Unit
            }

            6 -> {
                throw UnsupportedOperationException("Compose accessibility observer: a library internal, not part of this build")
                Unit
            }

            7 -> {
                val configuration = p1 as Configuration
                throw UnsupportedOperationException("Compose configuration: a library internal, not part of this build")
                Unit
            }

            8 -> {
                throw UnsupportedOperationException("Compose platform: a library internal, not part of this build")
            }

            9 -> {
                val unit = Unit

                throw UnsupportedOperationException("kotlinx.coroutines flow collector: a library internal, not part of this build")

                unit
            }

            10 -> {
                // p1 must be a List. Its elements are passed to the adapter as models.
                val models = p1 as List<*>
                val fragment = target as VipZoneFragment
                // binding is force-unwrapped, so this branch must run only while the fragment's
                // binding is set, or it throws.
                val binding = fragment.binding!! as VipZoneBinding
                // Loading is finished before the emptiness check, so the refresh indicator stops
                // even when nothing new arrived.
                binding.refreshLayout.finishLoading()
                // An empty list skips setModels, so the rows already shown stay. For example, 20
                // shown rows and an empty result leave those 20 rows.
                if (models.isNotEmpty()) {
                    val rvVipZone = (fragment.binding!! as VipZoneBinding).rvVipZone
                    RecyclerModels.setModels(rvVipZone, models)
                }
                Unit
            }

            11 -> {
                throw UnsupportedOperationException("Compose request state: a library internal, not part of this build")

                Unit
            }

            12 -> {
                throw UnsupportedOperationException("kotlinx.coroutines channel state store: a library internal, not part of this build")
                Unit
            }

            13 -> {
                val models = p1 as List<*>

                val binding = (target as GalvoRaActivity).requireBinding() as ReadRankBinding

                // Unlike kind 10, the list goes to setModels even when empty, so every result
                // replaces what the list showed.
                RecyclerModels.setModels(binding.rvComicList, models)
                Unit
            }

            14 -> {
                throw UnsupportedOperationException("Compose focus search: a library internal, not part of this build")
            }

            15 -> {
                val activity = target as AccountSecurityActivity

                // Reading value resolves the lazy view model on first use. Later calls get the
                // same instance.
                val viewModel = activity.viewModelLazy.value as AccountSecurityViewModel

                // The three coroutine objects are each built with this view model and a null
                // second argument, and are passed in the order the call expects. The other
                // arguments go in as fixed values.
                ApiViewModel.launchRequest(
                    viewModel,
                    LoadAccountCoroutine(viewModel, null),
                    BindAccountCoroutine(viewModel, null),
                    null,
                    null,
                    RefreshAccountCoroutine(viewModel, null),
                    null,
                    false,
                    236
                )

                Unit
            }

            16 -> {
                throw UnsupportedOperationException("Compose graphics layer: a library internal, not part of this build")

                Unit
            }

            17 -> {
                // A null user is allowed. The avatar request then gets null data, and both text
                // fields get empty strings.
                val user = p1 as User?
                val deleteActivity = target as AccountDeleteActivity

                val binding = deleteActivity.requireBinding() as EditorBinding
                val avatar = binding.ivAvatar
                val thumb = user?.thumb
                // Coil's image loader for the avatar's context runs the request asynchronously.
                // The text fields below are set without waiting for the image.
                val imageEngine = Coil.imageLoader(avatar.context)
                val context = avatar.context
                val requestBuilder = RequestBuilder(context)
                requestBuilder.data(thumb)
                requestBuilder.target(avatar)
                // The placeholder and the error drawable use the same resource, so a failed or
                // missing thumbnail looks the same as one still loading.
                requestBuilder.placeholder(2131558519)
                requestBuilder.error(2131558519)
                imageEngine.enqueue(requestBuilder.build())
                binding.text3.setText(user?.userName ?: "")
                binding.idNumberText.setText(user?.idNumber ?: "")
                // 0 is the value of View.VISIBLE. The panel shows only when logged in; otherwise
                // it is GONE and takes no space.
                binding.accountPanel.setVisibility(if (LoginUtils.isLoggedIn()) 0 else View.GONE)

                Unit
            }

            18 -> {
                val stateLayout = target as StateLayout
                // Looks up the LOADING entry in the layout's kaori map. If no LOADING config is
                // registered, loadingConfig is null and a null tag is passed on.
                val loadingConfig = stateLayout.kaori[Status.LOADING] as StateConfig?

                StateLayout.shiori(stateLayout, loadingConfig?.tag, 6)

                Unit
            }

            19 -> {
                throw NullPointerException()
            }

            20 -> {
                throw UnsupportedOperationException("Compose draw modifier: a library internal, not part of this build")
                Unit
            }

            21 -> {
                throw UnsupportedOperationException("Compose effect: a library internal, not part of this build")
            }

            22 -> {
                val frameCallback = target as Choreographer.FrameCallback

                // Choreographer.getInstance returns the calling thread's Choreographer, so this
                // removes the callback only if it was posted on the same thread.
                Choreographer.getInstance().removeFrameCallback(frameCallback)
                Unit
            }

            23 -> {
                val cause = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)

                throw UnsupportedOperationException("Compose recomposer: a library internal, not part of this build")
                // Under stateLock, a running job moves the loop to ShuttingDown and is cancelled.
                // With no job, the cancellation is recorded as closeCause and the state goes
                // straight to ShutDown.
                        // workContinuation is cleared while still holding stateLock, together with
                        // the state change.
                Unit
            }

            24 -> {
                throw UnsupportedOperationException("Compose value sink: a library internal, not part of this build")
                Unit
            }

            25 -> {
                // p1 is added unchecked. Whether null is accepted depends on the target set, and a
                // duplicate leaves the set unchanged.
                val element = p1

                (target as MutableSet<Any?>).add(element)

                Unit
            }

            26 -> {
                throw UnsupportedOperationException("Compose focus properties: a library internal, not part of this build")
                Unit
            }

            27 -> {
                val cause = p1 as Throwable?

                throw UnsupportedOperationException("Compose await holder: a library internal, not part of this build")
            }

            28 -> {
                val cause = p1 as Throwable?
                throw UnsupportedOperationException("DataStore file store: a library internal, not part of this build")
                Unit
            }

            else -> {
                val index = (p1 as Number).toInt()
                throw UnsupportedOperationException("kotlin.text regex match group: a library internal, not part of this build")
                // The range ends before the end index. For example, start 3 and end 7 give 3 until
                // 7, which covers indices 3 to 6.
                // A negative start means the group did not participate in the match
            }
        }

        // Every branch that finishes without throwing yields Unit.
        return result
    }
}
