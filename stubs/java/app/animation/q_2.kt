// Bridge: app.animation.q_2 stands for androidx.compose.animation.AnimatedContentScope (Compose 1.7.6).
package app.animation

typealias q_2 = androidx.compose.animation.AnimatedContentScope
