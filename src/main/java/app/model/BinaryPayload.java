package app.model;

/**
 * Holds a byte array in a public mutable field that is null until assigned.
 */
public final class BinaryPayload {
    public byte[] data;
}
