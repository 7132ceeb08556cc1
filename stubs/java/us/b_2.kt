// Bridge: us.b_2 stands for the entries that a ws.b_2 lookup hands out by name, a minified library type of
// which no member is called here: its objects are only cast to it and handed on, so it is held as Any.
package us

typealias b_2 = Any
