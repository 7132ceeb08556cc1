/*
 * Declares the one call that fills a MainActivity's fields; MainActivityComponent implements it.
 */
package app.di;

import com.brivotor.core.MainActivity;

public interface ActivityInjector {
    void injectActivity(MainActivity activity);
}
