// Bridge: r4.b_2 stands for androidx.core.content.pm.ShortcutInfoChangeListener (androidx.core 1.13): b is
// onShortcutAdded.
package r4;

import java.util.List;

public interface b_2 {
    void b(List<j_2> shortcuts);
}
