/*
 * Runnable that performs one of two actions on the ActionQueue of its ManagerHolder, chosen by the
 * kind fixed at construction.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceBindingTask
    implements Runnable
{

    public final int kind;
    public final ManagerHolder owner;

    public ServiceBindingTask(ManagerHolder managerHolder, int i)
    {
        kind = i;
        owner = managerHolder;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
        case 0:
            {
                // Kind 0 passes ActionQueue.onDisconnected a ComponentName for
                // AppMeasurementService built from the host AnalyticsContext's context.
                ActionQueue actionQueue = owner.queue;
                Context context = ((AnalyticsContext) actionQueue.host).context;
                ActionQueue.onDisconnected(actionQueue, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
        default:
            {
                // Every other kind clears the service reference before reconnect, so the queue no
                // longer holds the old service.
                ActionQueue actionQueue = owner.queue;
                actionQueue.service = null;
                actionQueue.reconnect();
                return;
            }
        }
    }
}
