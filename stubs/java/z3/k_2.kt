// Bridge: z3.k_2 stands for androidx.constraintlayout.compose.ConstraintLayoutScope (constraintlayout-compose).
package z3

typealias k_2 = androidx.constraintlayout.compose.ConstraintLayoutScope
