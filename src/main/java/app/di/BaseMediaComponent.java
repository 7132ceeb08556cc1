package app.di;

import app.config.ConfigProvider;

/**
 * Declares no members; it only joins AppEntryPoint, ConfigProvider and the other interfaces.
 */
public abstract class BaseMediaComponent implements AppEntryPoint, ConfigProvider, pt.c_2.a_2, st.a_2 {
}
