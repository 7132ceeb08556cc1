// Bridge: androidx.compose.runtime.s1_2 stands for androidx.compose.runtime.MutableIntState (Compose runtime 1.7.6).
package androidx.compose.runtime;

public interface s1_2 extends MutableIntState {
}
