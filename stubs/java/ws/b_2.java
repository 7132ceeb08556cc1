// Bridge: ws.b_2 stands for a minified library lookup of us.b_2 entries (held as Object) by name; get(key)
// finds one or null.
package ws;

public interface b_2 {
    Object get(String key);
}
