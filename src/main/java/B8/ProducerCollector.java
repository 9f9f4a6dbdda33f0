/*
 * Collector that sends each emitted value into a channel, suspending while send suspends and
 * otherwise returning Unit.
 */
package B8;

public final class ProducerCollector implements A8.FlowCollector {
    public final z8.SendChannel channel;

    public ProducerCollector(z8.EventContext channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object value, e8.Continuation continuation) {
        Object send = channel.send(continuation, value);
        return send == f8.CoroutineSingletons.COROUTINE_SUSPENDED ? send : c8.Unit.INSTANCE;
    }
}
