package app.di;

import app.config.ConfigProvider;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members; it only joins AppEntryPoint, ConfigProvider and the other interfaces.
 */
public abstract class BaseMediaComponent implements AppEntryPoint, ConfigProvider, pt.c_2.a_2, GeneratedComponent {
}
