package de.spring.mobile;

/**
 * Stand-in for the Spring stream measurement SDK: one measurement session of a stream. It measures
 * and sends nothing.
 */
public class SpringStreams {
    /** Ends the session. */
    public void unload() {
    }
}
