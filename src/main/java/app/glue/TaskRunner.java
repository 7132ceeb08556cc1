/*
 * Runs one of three deferred jobs chosen by kind. Kind 0 reports a completed load to the event
 * listener, kind 1 hands its slots to a callback helper, and any other kind persists a session's
 * user metadata. That last job writes the user id as JSON to the session's user-data file, then
 * the custom keys and the rollout state, each step going ahead whether or not the others succeed.
 */
package app.glue;

import android.util.Log;
import android.util.Pair;

import com.yandex.mobile.ads.impl.bf0;
import com.yandex.mobile.ads.impl.wz0;

import common.CommonUtils;
import metadata.MetaDataStore;
import metadata.UserIdObject;
import metadata.UserMetadata;
import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;
import source.MediaSourceEventListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TaskRunner implements Runnable {
   public final Object extra;
   public final Object target;
   public final int kind;
   public final Object payload;
   public final Object data;

   public TaskRunner(Object target, Object extra, Object payload, Object data, int kind) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
      this.payload = payload;
      this.data = data;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         MediaSourceEventListener eventListener = ((MediaSourceList.ForwardingEventListener)this.target).outer.eventListener;
         // extra must be a Pair of Integer and MediaPeriodId for the first two listener arguments.
         Pair periodIds = (Pair)this.extra;
         eventListener.onLoadCompleted((Integer)periodIds.first, (MediaSource.MediaPeriodId)periodIds.second, (LoadEventInfo)this.payload, (MediaLoadData)this.data);
         return;
      case 1:
         bf0 loadData = (bf0)this.payload;
         wz0.a_2.a_3 callback = (wz0.a_2.a_3)this.extra;
         wz0.a_2.a_3.b((wz0)this.target, callback, loadData, (wz0.a_2)this.data);
         return;
      default:
         UserMetadata userMetadata = (UserMetadata)this.target;
         String reference = userMetadata.userId.getReference();
         String sessionId = (String)this.extra;
         MetaDataStore store = userMetadata.metaDataStore;
         // The id file is written only when a user id is set; otherwise any existing file is left
         // as is.
         if (reference != null) {
            String userId = userMetadata.userId.getReference();
            File file = store.fileStore.getSessionFile(sessionId, "user-data");
            BufferedWriter writer = null;
            try {
               JSONObject object = new UserIdObject();
               object.put("userId", userId);
               String json = object.toString();
               writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetaDataStore.UTF_8));
               writer.write(json);
               writer.flush();
            } catch (Exception e) {
               Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
            } finally {
               CommonUtils.closeOrLog(writer, "Failed to close user metadata file.");
            }
         }

         Map keys = (Map)this.payload;
         // Keys and rollouts are written only when non-empty, even after a failed id write.
         if (!keys.isEmpty()) {
            store.writeKeyData(sessionId, keys, false);
         }

         List rollouts = (List)this.data;
         if (!rollouts.isEmpty()) {
            store.writeRolloutState(sessionId, rollouts);
         }
      }
   }
}
