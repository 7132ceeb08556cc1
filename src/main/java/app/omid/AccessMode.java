/*
 * Defines four access levels, each carrying a lowercase string name, plus a static map from that
 * string back to its constant.
 */
package app.omid;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum AccessMode {
    LIMITED("limited"),
    DOMAIN("domain"),
    CREATIVE("creative"),
    FULL("full");

    /**
     * Built once at class initialization with NameExtractor as the key function; toMap throws on a
     * duplicate key, so every constant's name must stay distinct.
     */
    private static final Map<String, AccessMode> reverseLookupNames = (Map) Arrays.stream(values()).collect(Collectors.toMap(new NameExtractor(), Function.identity()));
    private final String name;

    AccessMode(String name) {
        this.name = name;
    }

    public static AccessMode lookup() {
        return reverseLookupNames.get(null);
    }

    public final String getName() {
        return this.name;
    }
}
