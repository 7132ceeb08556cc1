// Bridge: androidx.navigation.o_2 stands for NavOptionsBuilder and n_2 for NavOptions (navigation-common 2.8.6).
package androidx.navigation

typealias o_2 = NavOptionsBuilder

typealias n_2 = NavOptions
