// Bridge: yt.n_2 stands for kotlin.Pair (Kotlin stdlib), which is final: a pair of values whose first is
// b and second is c; zt.d0_2 turns these pairs into a map's entries.
package yt;

public final class n_2<A, B> {
    public final A b;
    public final B c;

    public n_2(A first, B second) {
        this.b = first;
        this.c = second;
    }

    public kotlin.Pair<A, B> toPair() {
        return new kotlin.Pair<>(b, c);
    }
}
