/*
 * Applied to an e3.h0_2 receiver, it reads an offset from the p_2 provider and records it under
 * key u0_2.c as a t0_2 value describing one selection handle.
 */
package app.platform;

import app.platform.p_2;
import app.platform.s0_2;
import app.platform.t0_2;
import app.platform.u0_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SelectionHandler implements Function1 {

    public final p_2 offsetProvider;
    public final boolean selectStart;
    public final boolean selectLeft;

    public SelectionHandler(p_2 offsetProvider, boolean selectStart, boolean selectLeft) {
        this.offsetProvider = offsetProvider;
        this.selectStart = selectStart;
        this.selectLeft = selectLeft;
    }

    @Override
    public final Object invoke(Object obj) {
        e3.h0_2 receiver = (e3.h0_2) obj;
        // The offset is read once, so the stored offset and the marker test below both use the
        // same value.
        long offset = this.offsetProvider.a();
        // selectStart chooses between SelectionStart and SelectionEnd, and selectLeft chooses
        // between Left and Right.
        receiver.d(u0_2.c, new t0_2(
                this.selectStart
                        ? r0.m0_2.SelectionStart
                        : r0.m0_2.SelectionEnd,
                offset,
                this.selectLeft
                        ? s0_2.Left
                        : s0_2.Right,
                // Whether the offset differs from the unspecified marker value.
                ((offset & 9223372034707292159L) != 9205357640488583168L)
        ));
        return Unit.INSTANCE;
    }
}
