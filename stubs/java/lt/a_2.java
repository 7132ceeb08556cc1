// Bridge: lt.a_2 stands for dagger.hilt.android.ActivityRetainedLifecycle (Hilt runtime).
package lt;

public interface a_2 extends dagger.hilt.android.ActivityRetainedLifecycle {
}
