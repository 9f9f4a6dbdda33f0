/*
 * Repeating scheduled check that verifies one event key and switches the event's state off after
 * repeated failures.
 */
package app.downgrade;

public final class EventVerifyTask extends ScheduledTask {

    public final String eventKey;
    public int failureCount;

    /**
     *
     * 统计连续校验失败次数, 超过 3 次时更新事件状态
     */
    public EventVerifyTask(EventContext owner, String eventId) {
        super(owner);
        failureCount = 0;
        eventKey = eventId;
    }


    @Override
    public final boolean runVerify() {

        boolean exists = Globals.verifier.verify(eventKey, null);
        if (exists) {
            failureCount = 0;
        } else {
            failureCount = failureCount + 1;
        }
        // Only consecutive failures count, because a success resets the counter: three misses do
        // nothing, while the fourth and each later miss call updateEventState(key, false).
        if (failureCount > 3) {
            Globals.updateEventState(eventKey, false);
        }
        // Always reports true, whatever the outcome.
        return true;
    }


    @Override
    public final String getName() {
        return "RangersEventVerify";
    }

    @Override
    public final long[] getIntervals() {
        return new long[] { 1000L };
    }

    @Override
    public final boolean isRepeatable() {
        return true;
    }

    @Override
    public final long getDelay() {
        return 1000L;
    }
}
