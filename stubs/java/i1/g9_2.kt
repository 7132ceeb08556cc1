// Bridge: i1.g9_2 stands for a material3 (1.3.1) class of which no member is called here: its objects are
// only cast to it and handed on, so it is held as Any.
package i1

typealias g9_2 = Any
