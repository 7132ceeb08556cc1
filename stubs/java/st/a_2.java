// Bridge: st.a_2 stands for dagger.hilt.internal.GeneratedComponent (Hilt runtime).
package st;

public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
