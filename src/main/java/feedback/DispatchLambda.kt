package feedback

import l7.BindAccountCoroutine
import accountsecurity.LoadAccountCoroutine
import l7.RefreshAccountCoroutine
import analytics.AnalyticsEvent
import analytics.MetricsEvent
import analytics.MetricsReporter
import android.content.Intent
import android.content.res.Configuration
import android.view.Choreographer
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.L_2
import androidx.compose.ui.platform.buds_2
import androidx.compose.ui.platform.chuugoku_2
import androidx.compose.ui.platform.q_2
import awaiting.AwaitHolder
import B6.ApiViewModel
import callbacks.ObserveAction
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import com.dratedor.pay.feedback.FeedbackActivity
import coroutines.WorkJobImpl
import app.binding.EditorBinding
import databinding.ReadRankBinding
import databinding.VipZoneBinding
import datastore.FileStore
import datastore.FinalState
import drawing.DrawingScope
import flows.Emitter
import focus.FocusPropertySet
import focus.FocusTarget
import focusing.FocusRequests
import graphics.LayerScope
import graphics.LayerSpec
import app.comic.task.LoginUtils
import matching.GroupList
import metrics.MetricAggregate
import modifiers.DisposeAction
import modifiers.DrawModifier
import net.RequestState
import node.NodeSearch
import org.json.JSONObject
import rangeutil.RangeFactory
import com.drake.brv.utils.RecyclerUtils as RecyclerModels
import regexmatch.MatchedGroup
import regexmatch.MatcherResult
import request.RequestBuilder
import runtime.ChoreographerHolder
import runtime.ConfigurationHolder
import runtime.EffectOwner
import runtime.RecomposeLoop
import runtime.RecomposeState
import runtime.ValueSink
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import semantics.SemanticsSpec
import com.drake.statelayout.StateConfig
import com.drake.statelayout.Status
import store.StateStore
import sync.CompletionLatch
import text.FontRequest
import text.FontResolver
import text.TaskRunnable
import toggle.ToggleState
import toggle.ToggleValue
import vip.VipZoneFragment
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
     * kind picks the branch, and target is cast to the type that branch expects, so a mismatched
     * pair throws ClassCastException. Branches 4, 8, 14, 21 and else return a value. Most of the
     * rest return UnitValue.INSTANCE.
     */
    override fun invoke(p1: Any?): Any? {
        val result = when (kind) {
            0 -> {
                val feedbackOption = p1 as FeedbackOption?
                val feedbackActivity = target as FeedbackActivity
                // Falls back to the default hint when no option is selected
                (feedbackActivity.contentEdit.value as EditText?)?.setHint(
                    feedbackOption?.hintStringId ?: 2131755581
                )
                // This runs after the hint change, including when the selection was cleared.
                FeedbackActivity.updateSubmitState(feedbackActivity)
                Unit
            }

            1 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsSetters.assign(receiver, (target as SemanticsSpec).value)
                Unit
            }

            2 -> {
                (target as CompletionLatch).onDone()
                Unit
            }

            3 -> {
                // Only choices 1 and 2 open a page. Any other value does nothing.
                val choice = (p1 as Number).toInt()
                val aboutActivity = target as AboutActivity

                when (choice) {
                    1 -> {
                        // R.string.app_comic_privacy_policy
                        val title = aboutActivity.getString(2131755213)
                        val intent = Intent(aboutActivity, WebViewActivity::class.java)
                        intent.putExtra(
                            "link",
                            "https://api.reader.example/PrivacyPolicy(Indonesian).html"
                        )
                        intent.putExtra("title", title)
                        aboutActivity.startActivity(intent)
                    }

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
                val request = p1 as FontRequest
                val weight = request.weight
                val synthesis = request.synthesis
                val cacheKey = request.cacheKey
                val style = request.style
                // The request is rebuilt with a null family, keeping weight, style, synthesis and
                // cacheKey.
                val requestWithoutFamily = FontRequest(null, weight, style, synthesis, cacheKey)
                (target as FontResolver).resolve(requestWithoutFamily).value
            }

            5 -> {
                val aggregates = p1 as List<*>
                val events = ArrayList<AnalyticsEvent>()
                val reporter = target as MetricsReporter
                for (item in aggregates) {
                    val aggregate = item as MetricAggregate
                    val event: AnalyticsEvent = MetricsEvent()
                    val config = reporter.config
                    config.decorator.decorate(config.commonParams, event)
                    val json = JSONObject()
                    val tags = aggregate.tags
                    if (tags != null) {
                        // A failure while copying tags is only logged. The event is still built
                        // with the tags copied before the failure.
                        try {
                            val keys = tags.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                json.put(key, tags.opt(key))
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    json.put("metrics_start_ms", aggregate.startMs)
                    json.put("metrics_end_ms", aggregate.endMs)
                    val aggregation = aggregate.aggregation
                    json.put("metrics_aggregation", aggregation)
                    json.put("metrics_count", aggregate.count)
                    // Each aggregation bit adds one more field
                    if ((aggregation and 2) > 0) {
                        json.put("metrics_sum", aggregate.sum)
                    }
                    if ((aggregation and 4) > 0) {
                        json.put("metrics_avg", aggregate.sum / aggregate.count)
                    }
                    if ((aggregation and 8) > 0) {
                        json.put("metrics_values", aggregate.values)
                    }
                    if ((aggregation and 0x10) > 0) {
                        json.put("metrics_interval", aggregate.interval)
                    }
                    event.params = json
                    events.add(event)
                }
                val handler = reporter.handler
                // Both messages go to the same handler. Message 1 carries the whole batch and
                // message 2 is queued after it, so the batch is handled first.
                handler.sendMessage(handler.obtainMessage(1, events))
                reporter.handler.sendEmptyMessage(2)
                Unit
            }

            6 -> {
                val node = p1 as L_2
                val owner = target as buds_2
                // Reads are observed only while the node is still contained in misuzu.
                if (node.misuzu.contains(node)) {
                    val snapshotObserver = owner.mochizou.snapshotObserver
                    val action = ObserveAction(node, owner)
                    snapshotObserver.observeReads(node, owner.rushiya, action)
                }
                Unit
            }

            7 -> {
                val configuration = p1 as Configuration
                (target as ConfigurationHolder).update(configuration)
                Unit
            }

            8 -> {
                chuugoku_2(target as q_2)
            }

            9 -> {
                val unit = Unit

                (target as Emitter).emit(unit)

                unit
            }

            10 -> {
                val models = p1 as List<*>
                val fragment = target as VipZoneFragment
                val binding = fragment.binding!! as VipZoneBinding
                binding.refreshLayout.finishLoading()
                // Loading is finished even when the page is empty. An empty list leaves the
                // existing models in place.
                if (models.isNotEmpty()) {
                    val rvVipZone = (fragment.binding!! as VipZoneBinding).rvVipZone
                    RecyclerModels.setModels(rvVipZone, models)
                }
                Unit
            }

            11 -> {
                (target as RequestState).failed = true

                Unit
            }

            12 -> {
                val store = target as StateStore
                // Values that arrive once the store is closed are dropped. While the store is
                // open, sink must be non-null or the send throws.
                if (!store.closed) {
                    synchronized(store.lock) {
                        val sink = store.sink

                        sink!!.send(p1)
                    }
                }
                Unit
            }

            13 -> {
                val models = p1 as List<*>

                val binding = (target as GalvoRaActivity).requireBinding() as ReadRankBinding

                RecyclerModels.setModels(binding.rvComicList, models)
                Unit
            }

            14 -> {
                val destination = p1 as FocusTarget
                // Returns false when the destination is the target itself, and otherwise the
                // result of requestFocus. Throws if the nearest ancestor found is not a
                // FocusTarget.
                if (destination == target as FocusTarget) {
                    false
                } else {
                    val node = NodeSearch.nearestAncestor(destination, 1024)

                    if (node !is FocusTarget) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    FocusRequests.requestFocus(destination)
                }
            }

            15 -> {
                val activity = target as AccountSecurityActivity

                val viewModel = activity.viewModelLazy.value as AccountSecurityViewModel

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
                val scope = p1 as LayerScope
                val spec = target as LayerSpec

                // Every property is copied on each call, so scope matches spec whatever it held
                // before.
                scope.scaleX = spec.scaleX
                scope.scaleY = spec.scaleY
                scope.alpha = spec.alpha
                scope.translationX = spec.translationX
                scope.translationY = spec.translationY
                scope.shadowElevation = spec.shadowElevation
                scope.rotationX = spec.rotationX
                scope.rotationY = spec.rotationY
                scope.rotationZ = spec.rotationZ
                scope.cameraDistance = spec.cameraDistance
                scope.transformOrigin = spec.transformOrigin
                scope.shape = spec.shape
                scope.clip = spec.clip
                scope.ambientShadowColor = spec.ambientShadowColor
                scope.spotShadowColor = spec.spotShadowColor
                scope.compositingStrategy = spec.compositingStrategy

                Unit
            }

            17 -> {
                val user = p1 as User?
                val deleteActivity = target as AccountDeleteActivity

                val binding = deleteActivity.requireBinding() as EditorBinding
                val avatar = binding.ivAvatar
                val thumb = user?.thumb
                val imageEngine = Coil.imageLoader(avatar.context)
                val context = avatar.context
                val requestBuilder = RequestBuilder(context)
                requestBuilder.data = thumb
                requestBuilder.target(avatar)
                requestBuilder.placeholder(2131558519)
                requestBuilder.error(2131558519)
                imageEngine.enqueue(requestBuilder.build())
                // A null user blanks both fields instead of leaving the previous values.
                binding.text3.setText(user?.userName ?: "")
                binding.idNumberText.setText(user?.idNumber ?: "")
                // 0 is View.VISIBLE, so the panel shows only while logged in.
                binding.accountPanel.setVisibility(if (LoginUtils.isLoggedIn()) 0 else View.GONE)

                Unit
            }

            18 -> {
                val stateLayout = target as StateLayout
                val loadingConfig = stateLayout.kaori[Status.LOADING] as StateConfig?

                StateLayout.shiori(stateLayout, loadingConfig?.tag, 6)

                Unit
            }

            19 -> {
                androidx.activity.tanaka_2.tsugeru(p1)
                throw NullPointerException()
            }

            20 -> {
                (target as DrawModifier).drawer.draw(p1 as DrawingScope)
                Unit
            }

            21 -> {
                val owner = target as EffectOwner

                // This returns a dispose action bound to owner and runs nothing yet.
                DisposeAction(0, owner)
            }

            22 -> {
                val frameCallback = target as Choreographer.FrameCallback

                ChoreographerHolder.choreographer.removeFrameCallback(frameCallback)
                Unit
            }

            23 -> {
                val cause = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The completing job's cause, which may be null, is kept as the cause of this
                // cancellation.
                cancellation.initCause(cause)

                val recomposer = target as RecomposeLoop
                // Under stateLock, a running job moves the loop to ShuttingDown and is cancelled.
                // With no job, the cancellation is recorded as closeCause and the state goes
                // straight to ShutDown.
                synchronized(recomposer.stateLock) {
                    val job = recomposer.runnerJob
                    if (job != null) {
                        recomposer.stateFlow.update(RecomposeState.ShuttingDown)
                        job.cancel(cancellation)
                        // workContinuation is cleared while still holding stateLock, together with
                        // the state change.
                        recomposer.workContinuation = null
                        val completion = TaskRunnable(17, recomposer, cause)

                        (job as WorkJobImpl).onCompletion(false, true, completion)
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer.stateFlow.update(RecomposeState.ShutDown)
                    }
                }
                Unit
            }

            24 -> {
                (target as ValueSink).accept(p1)
                Unit
            }

            25 -> {
                val element = p1

                (target as MutableSet<Any?>).add(element)

                Unit
            }

            26 -> {
                val properties = p1 as FocusPropertySet

                val toggleValue = (target as ToggleState).state.value as ToggleValue

                // Focus is disabled only when mode is 1.
                properties.setCanFocus(!(toggleValue.mode == 1))
                Unit
            }

            27 -> {
                val cause = p1 as Throwable?

                val holder = target as AwaitHolder

                val pending = holder.pending

                if (pending != null) {
                    pending.fail(cause)
                }
                // pending is always cleared, so a later call does not fail the same waiter again.
                holder.pending = null
                Unit
            }

            28 -> {
                // The state becomes FinalState only when there is a cause. The path leaves
                // activeFiles either way, under the shared activeFilesLock.
                val cause = p1 as Throwable?
                if (cause != null) {
                    (target as FileStore).stateFlow.update(FinalState(cause))
                }
                val lock = FileStore.activeFilesLock
                val store = target as FileStore
                synchronized(lock) {
                    FileStore.activeFiles.remove(store.storeFile().absolutePath)
                }
                Unit
            }

            else -> {
                val index = (p1 as Number).toInt()
                val matchResult = (target as GroupList).result as MatcherResult
                val matcher = matchResult.matcher
                // The range ends before the end index. For example, start 3 and end 7 give 3 until
                // 7, which covers indices 3 to 6.
                val range = RangeFactory.until(matcher.start(index), matcher.end(index))

                // A negative start means the group did not participate in the match
                if (range.first >= 0) {
                    val group = matchResult.matcher.group(index)
                    MatchedGroup(group, range)
                } else {
                    null
                }
            }
        }

        return result
    }
}
