// Bridge: androidx.lifecycle.s_2 stands for androidx.lifecycle.LifecycleOwner (lifecycle-common 2.8).
package androidx.lifecycle

typealias s_2 = LifecycleOwner
