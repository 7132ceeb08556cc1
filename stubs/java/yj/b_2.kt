// Bridge: yj.b_2 stands for com.google.gson.annotations.SerializedName (Gson 2.10).
package yj

typealias b_2 = com.google.gson.annotations.SerializedName
