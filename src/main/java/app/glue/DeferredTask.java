/*
 * Defers one of three calls until run(), choosing by kind. Kind 0 reports a cancelled load to the
 * event listener, kind 1 calls a presenter helper with context, observer and container, and any
 * other kind calls a download helper. The four slots change meaning per kind, so callers must fill
 * them in the order that branch casts them.
 */
package app.glue;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.h2_2;
import com.vungle.ads.internal.load.c_2$b;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;
import source.MediaSourceEventListener;

import java.io.File;

public final class DeferredTask implements Runnable {
   public final int kind;
   public final Object extra;
   public final Object target;
   public final Object payload;
   public final Object data;

   public DeferredTask(Object target, Object extra, Object payload, Object data, int kind) {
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
         // extra must be a Pair of an Integer and a MediaPeriodId, unpacked into the listener's
         // first two arguments.
         Pair periodIds = (Pair)this.extra;
         eventListener.onLoadCanceled((Integer)periodIds.first, (MediaSource.MediaPeriodId)periodIds.second, (LoadEventInfo)this.payload, (MediaLoadData)this.data);
         return;
      case 1:
         Context context = (Context)this.payload;
         h2_2 presenter = (h2_2)this.target;
         ViewGroup container = (ViewGroup)this.extra;
         h2_2.c(presenter, context, (AppLovinFullscreenAdViewObserver)this.data, container);
         return;
      default:
         com.vungle.ads.internal.downloader.c_2 downloader = (com.vungle.ads.internal.downloader.c_2)this.payload;
         c_2$b.a((File)this.target, (c_2$b)this.extra, downloader, (com.vungle.ads.internal.load.c_2)this.data);
      }
   }
}
