/*
 * One class serves several unrelated roles, picked by the kind code each constructor sets, with
 * the untyped fields primary, secondary and options holding different objects per role. For pager
 * snapping (kind 1) they hold the pager state, the offset-picking function and the page threshold,
 * which computeSnapOffset and computeSnapDelta read. Kind 2 stores range bounds and a resolved
 * snap rule, which toString prints. Kind 4 holds an atomic map of per-thread records plus a lock
 * object for currentValue and setCurrentValue. buildHandshakeRequest expects a URI, a key string
 * and extra headers in those fields, and two static checks validate the server's handshake reply.
 */
package app.snap;

import app.animation.MultiCallback;

import androidx.compose.runtime.State;

import gestures.ApiResult;

import snapping.SnapCalculator;
import snapping.SnapLayout;

import text.LineBreakHelper;
import text.NumberText;
import text.QueryBuilder;
import text.StringBuilders;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import math.MathUtils;

import net.HandshakeException;

import pager.PagerLayoutInfo;
import pager.PagerPageInfo;
import app.pager.PagerSnapOffsetFunction;
import app.pager.PagerState;
import pager.PagerViewport;
import pager.SnapThreshold;

import snapshots.SnapshotIds;

import kotlin.Unit;

/**
 * Each method casts the public fields to the types its role needs, so calling a method on an
 * instance built for another role fails at the cast or on a null field.
 */
public final class SnapOffsetCalculator implements SnapCalculator {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object options;

    /**
     * Only the kind is recorded; primary, secondary and options stay null.
     */
    public SnapOffsetCalculator(int kind) {
        this.kind = kind;
    }

    public SnapOffsetCalculator(PagerState pagerState, PagerSnapOffsetFunction offsetFunction, SnapThreshold threshold) {
        this.kind = 1;
        this.primary = pagerState;
        this.secondary = offsetFunction;
        this.options = threshold;
    }

    /**
     * A bound is wrapped only when the spec supplies its list, so a missing starts or ends list
     * leaves that side null; the snap setting is resolved against the shared defaults.
     */
    public SnapOffsetCalculator(ranges.RangeSpec bounds) {
        this.kind = 2;
        ArrayList starts = bounds.starts;
        this.primary = starts != null ? new bounds.RangeBound(starts) : null;
        ArrayList ends = bounds.ends;
        this.secondary = ends != null ? new bounds.RangeBound(ends) : null;
        rules.SnapDefaults defaults = rules.SnapDefaults.DEFAULT;
        this.options = rules.SnapResolver.resolve(bounds.snap, defaults);
    }

    /**
     * The reference starts at the empty record map, and the plain Object in secondary is the lock
     * that setCurrentValue synchronizes on.
     */
    public SnapOffsetCalculator() {
        this.kind = 4;
        this.primary = new AtomicReference<>(records.EmptyStateRecord.EMPTY);
        this.secondary = new Object();
    }

    /**
     * Both checks compare exact lower-case values, so the map must be keyed by lower-case names; a
     * missing key yields null and fails. Upgrade is checked first, so with both wrong only its
     * error is thrown.
     */
    public static void verifyUpgradeHeaders(HashMap headers) {
        if (!"websocket".equals(headers.get("upgrade"))) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Upgrade");
        }
        if (!"upgrade".equals(headers.get("connection"))) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Connection");
        }
    }

    /**
     * Expects a line such as "HTTP/1.1 101 Switching Protocols"; a line under 12 characters throws
     * StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException before any
     * check runs.
     */
    public static void verifyStatusLine(String statusLine) {
        // The three-digit status code follows "HTTP/1.1 ".
        int statusCode = Integer.parseInt(statusLine.substring(9, 12));
        if (statusCode == 407) {
            throw new HandshakeException("connection failed: proxy authentication not supported");
        }
        if (statusCode == 404) {
            throw new HandshakeException("connection failed: 404 not found");
        }
        // Any code other than 101 and the two above, for example 200, is reported with its number.
        if (statusCode != 101) {
            throw new HandshakeException(NumberText.append(statusCode, "connection failed: unknown status code "));
        }
    }

    /**
     * Finds, across the visible pages, the nearest snap distance at or below zero (lowerBound) and
     * at or above zero (upperBound), then lets the offset function pick one for the velocity.
     */
    @Override
    public float computeSnapOffset(float velocity) {
        PagerState state = (PagerState) this.primary;
        SnapLayout pageSnapLayout = state.getViewport().getSnapLayout();
        List<PagerPageInfo> pages = state.getViewport().getPages();
        int size = pages.size();
        int i = 0;
        float lowerBound = Float.NEGATIVE_INFINITY;
        float upperBound = Float.POSITIVE_INFINITY;
        while (i < size) {
            PagerPageInfo page = pages.get(i);
            PagerViewport viewport = state.getViewport();
            // The main-axis size is packed into the low or high 32 bits depending on orientation.
            int main = (int) (viewport.getOrientation() == ApiResult.Vertical ? viewport.getPackedSize() & 4294967295L : viewport.getPackedSize() >> 32);
            int startPadding = state.getViewport().getStartPadding();
            int endPadding = state.getViewport().getEndPadding();
            int cross = state.getViewport().getCrossSize();
            int pageOffset = page.getOffset();
            state.maxPage();
            // baseline is how far a page sits from its snap position; for example, page offset 300
            // with a layout offset of 100 gives 200, a candidate for upperBound. A baseline of
            // exactly 0 sets both bounds.
            float baseline = (float) pageOffset - pageSnapLayout.offset(main, cross, startPadding, endPadding);
            if (baseline <= 0.0f && baseline > lowerBound) {
                lowerBound = baseline;
            }
            if (baseline >= 0.0f && baseline < upperBound) {
                upperBound = baseline;
            }
            i++;
        }

        // If every page lies on one side, the missing bound copies the other; with no pages both
        // stay infinite, and the final check later turns the result into 0.
        if (lowerBound == Float.NEGATIVE_INFINITY) {
            lowerBound = upperBound;
        }
        if (upperBound == Float.POSITIVE_INFINITY) {
            upperBound = lowerBound;
        }

        // At the end, a forward fling collapses both bounds to 0; otherwise only the upper bound
        // is clamped.
        if (state.isAtEnd()) {
            if (render.CellImageRenderer.isScrollingForward(state, velocity)) {
                upperBound = 0.0f;
                lowerBound = 0.0f;
            } else {
                upperBound = 0.0f;
            }
        }

        // At the start, the lower bound is always 0, and the upper bound becomes 0 too unless the
        // fling goes forward.
        if (state.isAtStart()) {
            if (!(render.CellImageRenderer.isScrollingForward(state, velocity))) {
                upperBound = 0.0f;
            }
            lowerBound = 0.0f;
        }

        Float boxedVelocity = (float) velocity;
        Number number = lowerBound;
        Number number2 = upperBound;
        float floatValue = ((Number) ((PagerSnapOffsetFunction) this.secondary).invoke(boxedVelocity, number, number2)).floatValue();
        // A result outside the three expected values is only logged and is still returned
        // unchanged.
        if (floatValue != lowerBound && floatValue != upperBound && floatValue != 0.0f) {
            logging.Logger.log("Final Snapping Offset Should Be one of " + lowerBound + ", " + upperBound + " or 0.0");
        }
        // An infinite choice, still possible when no bound was found, is replaced by 0.
        if (floatValue == Float.POSITIVE_INFINITY || floatValue == Float.NEGATIVE_INFINITY) {
            return 0.0f;
        }
        return floatValue;
    }

    // Per-thread value; the main thread reads the plain field directly.
    public Object currentValue() {
        long currentId = SnapshotIds.currentId();
        if (currentId == records.ThreadIds.MAIN_THREAD_ID) {
            return this.options;
        }
        records.StateRecordMap stateRecordMap = (records.StateRecordMap) ((AtomicReference) this.primary).get();

        // A negative index means this thread has no record, and null is returned rather than the
        // main-thread value.
        int index = stateRecordMap.indexOf(currentId);
        if (index >= 0) {
            return stateRecordMap.values[index];
        }
        return null;
    }

    /**
     * Converts the decayed fling distance into whole pages, limits how far from the start page it
     * may land by the threshold distance, and returns that travel in pixels minus one stride,
     * signed by velocity.
     */
    @Override
    public float computeSnapDelta(float velocity, float decayOffset) {
        PagerState pagerState = (PagerState) this.primary;
        int pageSpacing = pagerState.pageSpacing();
        int pageStride = ((PagerLayoutInfo) ((androidx.compose.runtime.State) pagerState.layoutState).getValue()).itemCount + pageSpacing;
        if (pageStride == 0) {
            return 0.0f;
        }
        int result = 0;
        // A backward fling counts from the page after the current one.
        int startPage = velocity < 0.0f ? pagerState.currentPage + 1 : pagerState.currentPage;
        // For example, decayOffset 2500, stride 1000 and start page 3: 2500 / 1000 truncates to 2,
        // projecting page 5, then clamped to 0..maxPage.
        int projectedPage = MathUtils.clamp(((int) (decayOffset / pageStride)) + startPage, 0, pagerState.maxPage());
        pagerState.pageSpacing();
        int itemCount = ((PagerLayoutInfo) ((androidx.compose.runtime.State) pagerState.layoutState).getValue()).itemCount;
        SnapThreshold snapThreshold = (SnapThreshold) this.options;
        // Bounds are computed in long so start plus distance cannot overflow int before being
        // clamped to 0 and Integer.MAX_VALUE.
        long start = startPage;
        long distance = snapThreshold.distance;
        long lower = start - distance;
        long upper = start + distance;
        int snappedPage = MathUtils.clamp(
                MathUtils.clamp(projectedPage, (int) (lower < 0L ? 0L : lower), (int) (upper > 2147483647L ? 2147483647L : upper)),
                0, pagerState.maxPage());
        // Subtracting one stride and dropping negatives makes a snap to the start page or its
        // neighbour give 0; snapped page 5 from start 3 with stride 1000 gives 2000 - 1000 = 1000.
        int offset = Math.abs((snappedPage - startPage) * pageStride) - pageStride;
        if (offset >= 0) {
            result = offset;
        }
        // Zero is returned as is; otherwise signum gives the delta the fling's direction.
        if (result == 0) {
            return result;
        }
        return Math.signum(velocity) * result;
    }

    /**
     * Builds a WebSocket opening request: a GET line for the path and query, the fixed upgrade
     * headers, then the caller headers from options, each line ending in CRLF.
     */
    public byte[] buildHandshakeRequest() {
        URI uri = (URI) this.primary;
        String path = uri.getRawPath();
        // An absent or empty path becomes "/" so the request line always has a target.
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String query = uri.getRawQuery();
        String resource = QueryBuilder.toBuilder(path).append((query == null ? "" : "?".concat(query))).toString();
        String host = uri.getHost();
        // Port -1 means the URI names none, so Host carries the bare host name; port 8080 gives
        // "host:8080".
        String hostHeader = uri.getPort() != -1 ? StringBuilders.of(host, ":").append(uri.getPort()).toString() : host;

        // Insertion order is kept, so the fixed headers are written first and in this order.
        LinkedHashMap requestHeaders = new LinkedHashMap<>();
        requestHeaders.put("Host", hostHeader);
        requestHeaders.put("Upgrade", "websocket");
        requestHeaders.put("Connection", "Upgrade");
        requestHeaders.put("Sec-WebSocket-Version", "13");
        requestHeaders.put("Sec-WebSocket-Key", (String) this.secondary);
        HashMap headers = (HashMap) this.options;
        // Extra headers never replace the five fixed ones; the key check is case-sensitive, so a
        // differently cased duplicate is still added.
        for (String str : (Set<String>) headers.keySet()) {
            if (!requestHeaders.containsKey(str)) {
                requestHeaders.put(str, (String) headers.get(str));
            }
        }

        StringBuilder requestBuilder = QueryBuilder.toBuilder(android.support.v4.media.a_2.j("GET ", resource, " HTTP/1.1\r\n"));
        String headerLines = new String();
        for (String name : (Set<String>) requestHeaders.keySet()) {
            headerLines = MultiCallback.join(new StringBuilder().append(headerLines).append(name).append(": "), (String) requestHeaders.get(name), "\r\n");
        }
        // The text is encoded with the platform default charset, then copied into a fresh array.
        byte[] bytes = LineBreakHelper.ensureSuffix(requestBuilder.append(headerLines).toString(), "\r\n").getBytes(Charset.defaultCharset());
        byte[] copy = new byte[bytes.length];
        System.arraycopy(bytes, 0, copy, 0, bytes.length);
        return copy;
    }

    /**
     * The main thread writes the plain field without locking; other threads update their own slot
     * under the lock in secondary.
     */
    public void setCurrentValue(Object value) {
        long currentId = SnapshotIds.currentId();

        if (currentId == records.ThreadIds.MAIN_THREAD_ID) {
            this.options = value;
            return;
        }

        synchronized (this.secondary) {
            records.StateRecordMap stateRecordMap = (records.StateRecordMap) ((AtomicReference) this.primary).get();
            int index = stateRecordMap.indexOf(currentId);

            // An existing slot is overwritten in place; a thread without one gets a new map from
            // withValue, published through the atomic reference so currentValue sees either the
            // old map or the new one.
            if (index >= 0) {
                stateRecordMap.values[index] = value;
                return;
            }
            ((AtomicReference) this.primary).set(stateRecordMap.withValue(currentId, value));
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has its own form, listing both bounds and the snap rule; other kinds fall
        // back to Object's identity string.
        switch (this.kind) {
            case 2: {
                return "RangeMerge{optExclusiveStart=" + ((bounds.RangeBound) this.primary) + ", optInclusiveEnd=" + ((bounds.RangeBound) this.secondary) + ", snap=" + ((rules.SnapRule) this.options) + "}";
            }
            default: {
                return super.toString();
            }
        }
    }
}
