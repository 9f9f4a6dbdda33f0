package B7;

import android.content.Intent;

import c8.Unit;

import com.dratedor.pay.feedback.FeedbackActivity;
import com.dratedor.pay.feedback.FeedbackSuccessActivity;

import x8.CoroutineScope;

/**
 * Coroutine body that opens the success screen, carrying the user extras over, then closes the
 * feedback screen.
 */
public final class FeedbackSuccessNavigator extends g8.SuspendLambda implements m8.Function2 {
    public final FeedbackActivity activity;

    public FeedbackSuccessNavigator(FeedbackActivity feedbackActivity, e8.Continuation continuation) {
        super(2, continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final e8.Continuation create(Object obj, e8.Continuation continuation) {
        return new FeedbackSuccessNavigator(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and drops its result, which works only because invokeSuspend never
        // suspends.
        FeedbackSuccessNavigator feedbackSuccessNavigator = (FeedbackSuccessNavigator) create((CoroutineScope) obj, (e8.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        feedbackSuccessNavigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.ResultKt.throwOnFailure(obj);
        FeedbackActivity feedbackActivity = this.activity;
        Intent intent = new Intent(feedbackActivity.activity, FeedbackSuccessActivity.class);
        intent.putExtra("userId", (String) feedbackActivity.userId.getValue());
        intent.putExtra("userName", (String) feedbackActivity.userName.getValue());
        feedbackActivity.activity.startActivity(intent);
        // Finishing after the start keeps the submitted form off the back stack.
        feedbackActivity.finish();
        return Unit.INSTANCE;
    }
}
