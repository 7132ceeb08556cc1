/*
 * Lazily created process-wide singleton that owns a ShapeSet. It is reached through double-checked
 * locking in getInstance and exposes a static MainThreadExecutor.
 */
package concurrent.exec;

import androidx.annotation.NonNull;
import androidx.compose.runtime.e4_2;

public final class AppDatabase extends e4_2 {

  /**
   * volatile lets the unlocked first check see a fully constructed instance that another thread
   * published.
   */
  public static volatile AppDatabase instance;

  @NonNull
  public static final MainThreadExecutor executor = new MainThreadExecutor();

  @NonNull
  public final ShapeSet cache;

  public AppDatabase() {
    super(17);
    this.cache = new ShapeSet();
  }

  @NonNull
  public static AppDatabase getInstance() {
    if (instance != null) {
      return instance;
    }
    // The second null check inside the lock keeps two racing threads from each creating an
    // instance.
    synchronized (AppDatabase.class) {
      if (instance == null) {
        instance = new AppDatabase();
      }
    }
    return instance;
  }
}
