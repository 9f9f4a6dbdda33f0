package W5;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import network.NetworkStatus;
import util.Checks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reacts to connectivity changes. Capability updates are handed to this listener's own
 * single-thread executor as CallbackTask mode 1, so they run one at a time in arrival order.
 * Losing the network sets NetworkStatus to 0, and onAvailable does nothing.
 */
public final class NetworkChangeListener extends ConnectivityManager.NetworkCallback {
    public int networkState;
    private final ExecutorService capabilityExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onAvailable(Network network) {

    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Capability handling moves off the callback thread onto a shared single-thread executor.
        if (Checks.notNull(networkCapabilities)){
            // Null capabilities are dropped rather than queued.
            capabilityExecutor.submit(
                    new CallbackTask(1, this, networkCapabilities)
            );
        }
    }

    @Override
    public void onLost(Network network) {
        // Runs on the callback thread itself, unlike capability changes.
        NetworkStatus.update(0);
    }
}
