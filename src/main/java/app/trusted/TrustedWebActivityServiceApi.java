/*
 * Binder interface and receiving stub for a notification service. onTransact reads each incoming
 * Parcel, checks the interface token and forwards the request to the enclosing
 * TrustedWebActivityService. It does this through a cast of this to TrustedWebActivityService$a,
 * so every handled code expects the stub to be that subclass. Codes 2, 3, 5 and 6 need the
 * service's NotificationManager field b to be non-null and throw IllegalStateException when it is
 * null. Replies start with the no-exception header, followed either by a bare int or by a marker
 * int and a Bundle.
 */
package app.trusted;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;

import androidx.browser.trusted.TrustedWebActivityService;
import androidx.browser.trusted.TrustedWebActivityService$a;
import androidx.media3.exoplayer.e_2;
import androidx.media3.exoplayer.f_2;

import o4.k_2;

import yu.g0_2;

public interface TrustedWebActivityServiceApi extends IInterface {
    /**
     * Replacing each '$' with '.' gives the descriptor that enforceInterface checks and that the
     * descriptor-only reply writes back.
     */
    static final String SERVICE_DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityService".replace('$', '.');

    public static abstract class TrustedWebActivityServiceStub extends Binder implements TrustedWebActivityServiceApi {

        @Override
        public final IBinder asBinder() {
            // The stub is itself the Binder, so the local object is returned.
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            String descriptor = SERVICE_DESCRIPTOR;
            // Only codes 1 through 16777215 (0xFFFFFF) must carry the interface token.
            // enforceInterface reads the token and throws SecurityException when it names another
            // interface.
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface(descriptor);
            }
            // This code carries no token, and its reply is only the descriptor string.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            // These defaults are the results reported when a branch decides nothing else: false
            // for both flags, and null for the Bundle and the rebuilt notification.
            boolean channelEnabled = false;
            Bundle bundle = null;
            Notification notification = null;
            boolean success = false;
            switch (code) {
                case 2:
                    Parcelable.Creator creator = Bundle.CREATOR;
                    // A leading int of 0 means no Bundle follows, and bundle stays null. Any other
                    // value means a Bundle was written right after the int.
                    if (parcel.readInt() != 0) {
                        bundle = (Bundle) creator.createFromParcel(parcel);
                    }
                    TrustedWebActivityService$a serviceStub = (TrustedWebActivityService$a) this;
                    // p0() runs before any argument is used, as it does in every handled branch of
                    // this method.
                    serviceStub.p0();
                    // Each key read below is first passed to g0_2.o together with the bundle.
                    g0_2.o(bundle, "android.support.customtabs.trusted.PLATFORM_TAG");
                    g0_2.o(bundle, "android.support.customtabs.trusted.PLATFORM_ID");
                    g0_2.o(bundle, "android.support.customtabs.trusted.NOTIFICATION");
                    g0_2.o(bundle, "android.support.customtabs.trusted.CHANNEL_NAME");
                    String platformTag = bundle.getString("android.support.customtabs.trusted.PLATFORM_TAG");
                    int platformId = bundle.getInt("android.support.customtabs.trusted.PLATFORM_ID");
                    Notification receivedNotification = (Notification) bundle.getParcelable("android.support.customtabs.trusted.NOTIFICATION");
                    String channelName = bundle.getString("android.support.customtabs.trusted.CHANNEL_NAME");
                    TrustedWebActivityService trustedWebActivityService = serviceStub.this$0;
                    if (trustedWebActivityService.b == null) {
                        throw new IllegalStateException("TrustedWebActivityService has not been properly initialized. Did onCreate() call super.onCreate()?");
                    }
                    // Nothing is posted unless the k_2 wrapper built on the service reports
                    // notifications enabled; otherwise success stays false.
                    if (new k_2(trustedWebActivityService).b.areNotificationsEnabled()) {
                        // From API 26 the post goes on a channel named after CHANNEL_NAME, whose
                        // id comes from TrustedWebActivityService.a. Older versions post the
                        // received notification as it is.
                        if (Build.VERSION.SDK_INT >= 26) {
                            String channelId = TrustedWebActivityService.a(channelName);
                            NotificationManager notificationManager = trustedWebActivityService.b;
                            notificationManager.createNotificationChannel(f_2.d(channelId, channelName));
                            // Move the notification onto the channel unless that channel is blocked.
                            if (notificationManager.getNotificationChannel(channelId).getImportance() != 0) {
                                // recoverBuilder rebuilds a builder from the received notification
                                // so that e_2.l can put channelId on it before build.
                                Notification.Builder builder = Notification.Builder.recoverBuilder(trustedWebActivityService, receivedNotification);
                                e_2.l(builder, channelId);
                                notification = builder.build();
                            }
                            // The channel is fetched again after the rebuild. A missing channel,
                            // or one whose importance is not 0, leads to the post; importance 0
                            // leaves success false and nothing is posted.
                            NotificationChannel notificationChannel = trustedWebActivityService.b.getNotificationChannel(channelId);
                            if (notificationChannel == null || notificationChannel.getImportance() != 0) {
                                // The received notification is replaced by the rebuilt copy before
                                // posting. platformTag and platformId identify the post, so a
                                // later cancel with the same pair can remove it.
                                receivedNotification = notification;
                                trustedWebActivityService.b.notify(platformTag, platformId, receivedNotification);
                                success = true;
                            }
                        } else {
                            // Below API 26 there are no notification channels, so the received
                            // notification is posted unchanged.
                            trustedWebActivityService.b.notify(platformTag, platformId, receivedNotification);
                            success = true;
                        }
                    }
                    // The reply is a Bundle holding one boolean under NOTIFICATION_SUCCESS, and
                    // that boolean is true only when notify ran.
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("android.support.customtabs.trusted.NOTIFICATION_SUCCESS", success);
                    reply.writeNoException();
                    // The 1 before writeToParcel marks a non-null Bundle, matching the readInt()
                    // != 0 check applied to incoming Bundles; codes 5, 6 and 7 reply in the same
                    // layout.
                    reply.writeInt(1);
                    bundle3.writeToParcel(reply, 1);
                    return true;
                case 3:
                    Parcelable.Creator creator2 = Bundle.CREATOR;
                    if (parcel.readInt() != 0) {
                        bundle = (Bundle) creator2.createFromParcel(parcel);
                    }
                    TrustedWebActivityService$a serviceStub2 = (TrustedWebActivityService$a) this;
                    serviceStub2.p0();
                    g0_2.o(bundle, "android.support.customtabs.trusted.PLATFORM_TAG");
                    g0_2.o(bundle, "android.support.customtabs.trusted.PLATFORM_ID");
                    // cancel removes a notification only when both the tag and the id match those
                    // used when it was posted.
                    String cancelTag = bundle.getString("android.support.customtabs.trusted.PLATFORM_TAG");
                    int cancelId = bundle.getInt("android.support.customtabs.trusted.PLATFORM_ID");
                    NotificationManager notificationManager2 = serviceStub2.this$0.b;
                    if (notificationManager2 == null) {
                        throw new IllegalStateException("TrustedWebActivityService has not been properly initialized. Did onCreate() call super.onCreate()?");
                    }
                    notificationManager2.cancel(cancelTag, cancelId);
                    // A cancel replies with the no-exception header only and no result payload.
                    reply.writeNoException();
                    return true;
                case 4:
                    TrustedWebActivityService$a serviceStub3 = (TrustedWebActivityService$a) this;
                    serviceStub3.p0();
                    // Code 4 returns c() as a bare int instead of a Bundle and does not check b.
                    int smallIconId = serviceStub3.this$0.c();
                    reply.writeNoException();
                    reply.writeInt(smallIconId);
                    return true;
                case 5:
                    TrustedWebActivityService$a serviceStub4 = (TrustedWebActivityService$a) this;
                    serviceStub4.p0();
                    NotificationManager notificationManager3 = serviceStub4.this$0.b;
                    if (notificationManager3 == null) {
                        throw new IllegalStateException("TrustedWebActivityService has not been properly initialized. Did onCreate() call super.onCreate()?");
                    }
                    // The active notifications are returned as a parcelable array under
                    // ACTIVE_NOTIFICATIONS.
                    StatusBarNotification[] activeNotifications = notificationManager3.getActiveNotifications();
                    Bundle bundle4 = new Bundle();
                    bundle4.putParcelableArray("android.support.customtabs.trusted.ACTIVE_NOTIFICATIONS", activeNotifications);
                    reply.writeNoException();
                    reply.writeInt(1);
                    bundle4.writeToParcel(reply, 1);
                    return true;
                case 6:
                    Parcelable.Creator creator3 = Bundle.CREATOR;
                    if (parcel.readInt() != 0) {
                        bundle = (Bundle) creator3.createFromParcel(parcel);
                    }
                    TrustedWebActivityService$a serviceStub5 = (TrustedWebActivityService$a) this;
                    serviceStub5.p0();
                    g0_2.o(bundle, "android.support.customtabs.trusted.CHANNEL_NAME");
                    String queriedChannelName = bundle.getString("android.support.customtabs.trusted.CHANNEL_NAME");
                    TrustedWebActivityService trustedWebActivityService2 = serviceStub5.this$0;
                    if (trustedWebActivityService2.b == null) {
                        throw new IllegalStateException("TrustedWebActivityService has not been properly initialized. Did onCreate() call super.onCreate()?");
                    }
                    // Code 6 answers whether a post on the named channel would go through, using
                    // the enabled and importance tests of code 2 without creating the channel. A
                    // channel not yet created counts as enabled, and the answer is stored under
                    // NOTIFICATION_SUCCESS.
                    if (new k_2(trustedWebActivityService2).b.areNotificationsEnabled()) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            NotificationChannel queriedChannel = trustedWebActivityService2.b.getNotificationChannel(TrustedWebActivityService.a(queriedChannelName));
                            if (queriedChannel == null || queriedChannel.getImportance() != 0) {
                                channelEnabled = true;
                            }
                        } else {
                            channelEnabled = true;
                        }
                    }
                    Bundle bundle5 = new Bundle();
                    bundle5.putBoolean("android.support.customtabs.trusted.NOTIFICATION_SUCCESS", channelEnabled);
                    reply.writeNoException();
                    reply.writeInt(1);
                    bundle5.writeToParcel(reply, 1);
                    return true;
                case 7:
                    TrustedWebActivityService$a serviceStub6 = (TrustedWebActivityService$a) this;
                    serviceStub6.p0();
                    TrustedWebActivityService trustedWebActivityService3 = serviceStub6.this$0;
                    int iconId = trustedWebActivityService3.c();
                    Bundle bundle6 = new Bundle();
                    // An iconId of -1 leaves the Bundle empty. Any other id is decoded from the
                    // service resources into a bitmap stored under SMALL_ICON_BITMAP.
                    if (iconId != -1) {
                        bundle6.putParcelable("android.support.customtabs.trusted.SMALL_ICON_BITMAP", BitmapFactory.decodeResource(trustedWebActivityService3.getResources(), iconId));
                    }
                    reply.writeNoException();
                    reply.writeInt(1);
                    bundle6.writeToParcel(reply, 1);
                    return true;
                default:
                    // Every code not handled above reaches this nested switch.
                    switch (code) {
                        case 9:
                            // Extra command: the arguments are read, but no result bundle is returned.
                            parcel.readString();
                            Parcelable.Creator creator4 = Bundle.CREATOR;
                            // The reads follow this code's parcel layout: a string, then a marker
                            // int with an optional Bundle, then a binder.
                            if (parcel.readInt() != 0) {
                                bundle = (Bundle) creator4.createFromParcel(parcel);
                            }
                            IBinder strongBinder = parcel.readStrongBinder();
                            ((TrustedWebActivityService$a) this).p0();
                            if (strongBinder != null) {
                                IInterface localInterface = strongBinder.queryLocalInterface(TrustedWebActivityCallback.CALLBACK_DESCRIPTOR);
                                if (localInterface != null && (localInterface instanceof TrustedWebActivityCallback)) {
                                    TrustedWebActivityCallback callback = (TrustedWebActivityCallback) localInterface;
                                }
                            }
                            reply.writeNoException();
                            reply.writeInt(0);
                            return true;
                        default:
                            // Other codes go to Binder.onTransact, which returns false for codes
                            // it does not know.
                            return super.onTransact(code, parcel, reply, flags);
                    }
            }
        }
    }
}
