package W5;

import app.events.AnalyticsHandler;

import debug.DebugLog;

import dispatch.EventDispatcher;

import env.SdkEnv;

import event.Event;

import remote.RemoteConfig;

import report.ReportHolder;
import d6.ReportManager;

import task.ReportRunnable;

import util.Checks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventQueue {

	public AtomicBoolean started;
	public volatile boolean running;

	/** Posts the event to the analytics handler unless remote config disables events. */
	public synchronized void track(Event event) {
		// A local copy of the volatile flag, so logging and the check see the same value.
		boolean running = this.running;
		DebugLog.log(running);
		if (running) {
			SdkState config = ConfigHolder.config;
			RemoteConfig remoteConfig = config.remoteConfig();
			// Missing remote config counts as events enabled.
			if (!Checks.notNull(remoteConfig) || !remoteConfig.eventsDisabled) {
				EventDispatcher dispatcher = config.eventDispatcher;
				// Null events are dropped.
				if (Checks.notNull(event)) {
					((AnalyticsHandler) dispatcher.handler).obtainMessage(0, event).sendToTarget();
				}
			}
		}
	}

	/** Submits a report run when the queue is running and the SDK is ready. */
	public void flush() {
		boolean running = this.running;
		DebugLog.log(running);
		// Not synchronized, unlike track.
		if (running && SdkEnv.isReady()) {
			ReportManager reportManager = ReportHolder.instance;
			reportManager.executor.submit(new ReportRunnable(3, reportManager, false));
		}
	}
}
