/*
 * One class serves three roles, chosen by the constructor and recorded in kind. With kind 0 it
 * handles the Play install referrer connection result, with kind 1 it holds source info for
 * toString, and with kind 2 it adapts a flow for collect. On a successful connection the referrer
 * details are reported with timing and then stored key by key in KvStore. A null response, a
 * remote error, an unavailable service and an unsupported feature all go to the reporter's failure
 * path. All fields are final and set once, so each instance keeps its role for life.
 */
package W5;

import android.os.RemoteException;

import core.Unit;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.comic.task.LongPreferenceFlow;

import listeners.ConsentListener;

import storage.KvStore;

import tracking.SdkTracker;

public final class InstallReferrerListener implements InstallReferrerStateListener, flow.Flow {
   /**
    * 0 is the referrer listener, 1 the source info, 2 the flow adapter; only toString reads it,
    * and the other methods cast target and payload without checking it.
    */
   public final int kind;
   public final Object target;
   public final long startTimeMillis;
   public final Object payload;

   public InstallReferrerListener(long startTimeMillis, String url, String mime) {
      this.kind = 1;
      this.target = url;
      this.startTimeMillis = startTimeMillis;
      this.payload = mime;
   }

   @Override
   public void onInstallReferrerServiceDisconnected() {
   }

   @Override
   public void onInstallReferrerSetupFinished(int statusCode) {
      // The cast holds only for instances made by the three-argument constructor, where payload is
      // the reporter and target is the client.
      final InstallReferrerReporter reporter = (InstallReferrerReporter)this.payload;
      final long startTime = this.startTimeMillis;
      // Install referrer codes are 0 for OK, 1 for service unavailable and 2 for feature not
      // supported; any other code, such as a disconnect, leaves the switch with nothing done.
      switch (statusCode) {
         case 0:
            try {
               ReferrerDetails response = ((InstallReferrerClient)this.target).getInstallReferrer();
               boolean empty = response == null;
               // Timing is reported in both cases, with one code for a null response and another
               // for a present one.
               int code = empty ? 20016 : 20015;
               // Elapsed wall time since the connect began: a start of 1000 and a current time of
               // 1250 give duration:250.
               String message = "duration:" + (System.currentTimeMillis() - startTime);
               SdkTracker.report(code, message, null, "TorleLiaSDK.DataCollationManager", "onInstallReferrerSetupFinished()", 0);
               if (empty) {
                  InstallReferrerReporter.reportInstallReferrerFailure(reporter, startTime);
                  break;
               }

               // The saved flag is written first, then each field of the response under its own
               // key.
               KvStore.putBoolean("is_save_installreferrer", true);
               KvStore.putString("install_referrer", response.getInstallReferrer());
               KvStore.putLong("referrer_click_timestamp_seconds", response.getReferrerClickTimestampSeconds());
               KvStore.putLong("install_begin_timestamp_seconds", response.getInstallBeginTimestampSeconds());
               KvStore.putLong("referrer_click_timestamp_server_seconds", response.getReferrerClickTimestampServerSeconds());
               KvStore.putLong("install_begin_timestamp_server_seconds", response.getInstallBeginTimestampServerSeconds());
               KvStore.putString("install_version", response.getInstallVersion());
               KvStore.putBoolean("google_play_instant", response.getGooglePlayInstantParam());
               return;
            } catch (RemoteException ex) {
               // A RemoteException while reading the details takes the same failure path as a null
               // response.
               InstallReferrerReporter.reportInstallReferrerFailure(reporter, startTime);
            }
            break;
         case 1:
         case 2:
            InstallReferrerReporter.reportInstallReferrerFailure(reporter, startTime);
            break;
      }
   }

   @Override
   public Object collect(flow.FlowCollector collector, coroutines.Continuation continuation) {
      // Wraps the downstream collector with payload as a key and startTimeMillis, then lets target
      // collect into it; this works for instances from the ConsentListener constructor, whose
      // target must also be a flow.Flow.
      LongPreferenceFlow scope = new LongPreferenceFlow(collector, (String)this.payload, this.startTimeMillis);
      Object result = ((flow.Flow)this.target).collect(scope, continuation);
      // A suspended upstream passes the suspension marker back to the caller; otherwise collection
      // has finished and Unit is returned.
      return result == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 1:
            // For kind 1 the builder already holds SourceInfo{url='…', length=<startTimeMillis>,
            // mime=' and the helper receives it together with the mime text and the closing '}.
            return androidx.activity.tanaka_2.sakura(new StringBuilder("SourceInfo{url='").append((String)this.target)
                  .append("', length=").append(this.startTimeMillis).append(", mime='"), (String)this.payload, "'}");
         default:
            return super.toString();
      }
   }

   /**
    * Flow-adapter form, whose payload is the fixed key s_app_is_agree_privacy.
    */
   public InstallReferrerListener(ConsentListener consentListener, long startTimeMillis) {
      this.kind = 2;
      this.target = consentListener;
      this.payload = "s_app_is_agree_privacy";
      this.startTimeMillis = startTimeMillis;
   }

   /**
    * Referrer-listener form, the only one whose payload and target fit the casts in
    * onInstallReferrerSetupFinished.
    */
   public InstallReferrerListener(InstallReferrerReporter outer, InstallReferrerClient client, long startTimeMillis) {
      this.kind = 0;
      this.payload = outer;
      this.target = client;
      this.startTimeMillis = startTimeMillis;
   }
}
