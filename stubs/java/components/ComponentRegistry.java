// Bridge: components.ComponentRegistry stands for a library's registry of named components whose real API
// is unidentified: the object that owns it and its components looked up by name.
package components;

import java.util.Map;

public final class ComponentRegistry {
    public final Object owner;
    private final Map<String, Object> components;

    public ComponentRegistry(Object owner, Map<String, Object> components) {
        this.owner = owner;
        this.components = components;
    }

    public Object forName(String name) {
        return components.get(name);
    }
}
