/*
 * A raw Function that maps an AccessMode to its string name, serving as the key extractor for
 * AccessMode's lookup map.
 */
package app.omid;

import java.util.function.Function;

public final class NameExtractor implements Function {
    @Override
    public final Object apply(Object accessMode) {
        return ((AccessMode) accessMode).getName();
    }
}
