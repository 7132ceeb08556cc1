// Bridge: jw.g_2 stands for okio.ByteString (Okio 3.9).
package jw

typealias g_2 = okio.ByteString
