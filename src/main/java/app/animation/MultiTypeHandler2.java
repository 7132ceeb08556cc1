/*
 * A single final class implements many one-method callback, factory and validator interfaces, so
 * one instance can be handed to whichever API needs it. The int kind fixed at construction picks
 * the branch inside isValidValue, fromBundle and invoke; every other override ignores kind and
 * just delegates or returns a fixed result. fromBundle rebuilds track groups, track selection
 * groups or ad playback state from keyed Bundle entries, with a default for each missing key. The
 * static helpers keep no state and only combine their arguments.
 */
package app.animation;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import analytics.AnalyticsListener;
import colorspace.TransferFunction;
import media.Bundleable;
import media.Format;
import media.Player;
import media.Tracks;
import app.platform.Holder;
import app.platform.HolderFactory;
import app.platform.HolderFactoryDefault;
import app.platform.HolderOwner;
import app.platform.Holders;
import source.TrackGroup;
import util.BundleListUtil;
import util.ListenerSet;
import validation.ValueValidator;
import validation.Validators;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.gms.internal.atv_ads_framework.zzcv;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.gson.internal.ObjectConstructor;
import com.yandex.mobile.ads.impl.gp_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** One implementation shared by several callbacks; {@link #kind} selects the behaviour. */
public final class MultiTypeHandler2 implements ExoMediaDrm.Provider, CmcdConfiguration.Factory, ListenerSet.Event,
        Bundleable.Creator, HolderFactory, ObjectConstructor, gp_2, TransferFunction,
        com.google.android.exoplayer2.drm.d_2.b_2, ValueValidator {
    /**
     * Never changes after construction; the switches below test kinds 6, 7, 9–11, 19 and 23–28,
     * and any other value falls to each switch's default branch.
     */
    public final int kind;

    public MultiTypeHandler2(int kind) {
        this.kind = kind;
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value instead of
     * failing.
     */
    public static int sizeWithOffsets(int value, int first, int second) {
        return zzcv.zzx(value) + first + second;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static com.mbridge.msdk.foundation.same.report.l_2 buildReport(String key) {
        return new com.mbridge.msdk.foundation.same.report.l_2.b_2(key).a();
    }

    /**
     * Offset counts back from the end: offset 1 reads the last element, and for a list of size 5
     * offset 2 reads index 3; offset 0 or an offset above the size makes List.get throw
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended part; a
     * null message is appended as the text "null".
     */
    public static String appendMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    /**
     * The float is appended in its String.valueOf form, so 1.5f with suffix 'x' adds "1.5x" to
     * whatever the builder already holds.
     */
    public static String appendFloat(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendString(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Any listener of another type throws ClassCastException here before b() is reached.
     */
    @Override
    public void a(Object listener) {
        ((com.monetization.ads.exo.drm.f_2.a_2) listener).b();
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.b(uuid);
    }

    @Override
    public Holder createHolder(HolderOwner owner) {
        return Holders.create(owner, HolderFactoryDefault.INSTANCE);
    }

    /**
     * Identity transfer: every input, including NaN and negatives, is returned unchanged.
     */
    @Override
    public double applyAsDouble(double value) {
        return value;
    }

    /**
     * Each call returns a new, empty map; a ConcurrentHashMap rejects null keys and values, so
     * callers filling it must not insert nulls.
     */
    @Override
    public Object construct() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdConfiguration.Factory.a(mediaItem);
    }

    /**
     * Kind 23 accepts any value, even null; kind 25 needs a Double strictly above 0.0, so 0.0
     * fails; every other kind needs a non-negative Long. A value of the wrong boxed type throws
     * ClassCastException, and null throws on unboxing.
     */
    @Override
    public boolean isValidValue(Object value) {
        boolean result = false;
        switch (kind) {
            case 23:
                {
                    MultiTypeHandler2 validator = Validators.DEFAULT_VALIDATOR;
                    return true;
                }
            case 24:
                // result is still false here, so each of these ternaries returns exactly the
                // comparison.
                return ((Long) value).longValue() >= 0L ? true : result;
            case 25:
                return ((Double) value).doubleValue() > 0.0 ? true : result;
            case 26:
                return ((Long) value).longValue() >= 0L ? true : result;
            case 27:
                return ((Long) value).longValue() >= 0L ? true : result;
            case 28:
                return ((Long) value).longValue() >= 0L ? true : result;
            default:
                return ((Long) value).longValue() >= 0L ? true : result;
        }
    }

    /**
     * Kind 7 builds a Tracks.Group, kind 19 a TrackGroup, and any other kind an AdPlaybackState.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 7:
                {
                    MultiTypeHandler2 groupCreator = TrackGroup.CREATOR;
                    // The track group entry is required: when it is absent the getClass call below
                    // throws NullPointerException before any decoding.
                    Bundle groupBundle = bundle.getBundle(Tracks.Group.KEY_TRACK_GROUP);
                    // null check
                    groupBundle.getClass();
                    TrackGroup trackGroup = (TrackGroup) groupCreator.fromBundle(groupBundle);
                    int[] supportArray = bundle.getIntArray(Tracks.Group.KEY_TRACK_SUPPORT);
                    int length = trackGroup.length;
                    // A missing support array becomes zeros sized to the group, so a 3-track group
                    // without the key gets {0, 0, 0}; a present array is used as stored, without a
                    // length check.
                    int[] trackSupport = MoreObjects.firstNonNull(supportArray, new int[length]);
                    // A missing selection array likewise becomes all false, one entry per track.
                    boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Tracks.Group.KEY_TRACK_SELECTED), new boolean[length]);
                    boolean adaptiveSupported = bundle.getBoolean(Tracks.Group.KEY_ADAPTIVE_SUPPORTED, false);
                    return new Tracks.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected);
                }
            case 19:
                {
                    // With no format list the group gets no formats; otherwise each Bundle is
                    // decoded by Format.CREATOR, and a missing id falls back to the empty string.
                    ArrayList formatBundles = bundle.getParcelableArrayList(TrackGroup.KEY_FORMATS);
                    List formats = formatBundles == null ? ImmutableList.of()
                            : BundleListUtil.fromBundleList(Format.CREATOR, formatBundles);
                    String id = bundle.getString(TrackGroup.KEY_ID, "");
                    return new TrackGroup(id, (Format[]) formats.toArray(new Format[0]));
                }
            default:
                {
                    // A missing ad group list yields zero groups; otherwise entries are decoded in
                    // list order, so array index matches list position.
                    ArrayList adGroupBundles = bundle.getParcelableArrayList(AdPlaybackState.j);
                    AdPlaybackState.AdGroup[] adGroups;
                    if (adGroupBundles == null) {
                        adGroups = new AdPlaybackState.AdGroup[0];
                    } else {
                        adGroups = new AdPlaybackState.AdGroup[adGroupBundles.size()];
                        for (int index = 0; index < adGroupBundles.size(); index++) {
                            adGroups[index] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.r.fromBundle((Bundle) adGroupBundles.get(index));
                        }
                    }
                    // Missing resume position reads as 0 and missing removed-group count as 0.
                    long adResumePositionUs = bundle.getLong(AdPlaybackState.k, 0L);
                    // Long.MIN_VALUE + 1 marks an unset time.
                    long contentDurationUs = bundle.getLong(AdPlaybackState.l, -9223372036854775807L);
                    int removedAdGroupCount = bundle.getInt(AdPlaybackState.m, 0);
                    // The first constructor argument is passed as null.
                    return new AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
                }
        }
    }

    /**
     * Only kind 6 calls a listener method; every other kind just casts and calls getClass, which
     * throws ClassCastException for a wrong type or NullPointerException for null and otherwise
     * has no effect.
     */
    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 6:
                ((Player.EventListener) listener).onSeekProcessed();
                return;
            case 9:
                {
                    ((AnalyticsListener) listener).getClass();
                    return;
                }
            case 10:
                {
                    ((AnalyticsListener) listener).getClass();
                    return;
                }
            case 11:
                {
                    ((AnalyticsListener) listener).getClass();
                    return;
                }
            default:
                {
                    ((AnalyticsListener) listener).getClass();
                    return;
                }
        }
    }

    /**
     * Nothing is held, so there is nothing to free.
     */
    @Override
    public void release() {}

    /**
     * These constructors ignore all their arguments and only fix kind; kind 12 matches no invoke
     * case and so runs its default branch.
     */
    public MultiTypeHandler2(int value, AnalyticsListener.EventTime eventTime, boolean flag) {
        kind = 9;
    }

    public MultiTypeHandler2(AnalyticsListener.EventTime eventTime, int value) {
        kind = 11;
    }

    public MultiTypeHandler2(AnalyticsListener.EventTime eventTime, String value) {
        kind = 10;
    }

    public MultiTypeHandler2(AnalyticsListener.EventTime eventTime, boolean flag) {
        kind = 12;
    }
}
