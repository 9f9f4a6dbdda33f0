/*
 * Coroutine body that moves from the feedback screen to the success screen. It starts
 * FeedbackSuccessActivity, passing on the userId and userName the feedback screen holds, then
 * finishes the feedback activity. The body never suspends, so invoke runs it to completion at once
 * and returns Unit.
 */
package B7;

import android.content.Intent;

import com.dratedor.pay.feedback.FeedbackActivity;
import com.dratedor.pay.feedback.FeedbackSuccessActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FeedbackSuccessNavigator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedbackActivity activity;

    public FeedbackSuccessNavigator(FeedbackActivity feedbackActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeedbackSuccessNavigator(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create gives a fresh instance bound to the caller's continuation; the scope argument
        // itself is not used by the body.
        FeedbackSuccessNavigator feedbackSuccessNavigator = (FeedbackSuccessNavigator) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        feedbackSuccessNavigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, it is rethrown before any navigation
        // happens.
        ResultKt.throwOnFailure(obj);
        FeedbackActivity feedbackActivity = this.activity;
        Intent intent = new Intent(feedbackActivity.activity, FeedbackSuccessActivity.class);
        intent.putExtra("userId", (String) feedbackActivity.userId.getValue());
        intent.putExtra("userName", (String) feedbackActivity.userName.getValue());
        feedbackActivity.activity.startActivity(intent);
        // Finishing after startActivity removes the feedback screen from the back stack, so going
        // back from the success screen does not return to it.
        feedbackActivity.finish();
        return Unit.INSTANCE;
    }
}
