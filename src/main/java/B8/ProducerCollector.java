package B8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerCollector implements FlowCollector {
    public final SendChannel channel;

    public ProducerCollector(z8.EventContext channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Sends each value into channel; suspends when send does, otherwise reports Unit.
        Object send = channel.send(continuation, value);
        return send == CoroutineSingletons.COROUTINE_SUSPENDED ? send : Unit.INSTANCE;
    }
}
