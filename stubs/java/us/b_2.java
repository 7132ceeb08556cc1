// Bridge: us.b_2 stands for the entries that a ws.b_2 lookup hands out by name (a minified library type
// that has no member called here).
package us;

public interface b_2 {
}
