/*
 * Gson type token that keeps Map<String, String> after erasure, for deserializing into a string
 * map.
 */
package com.brivotor.core.ui.navigation

import com.google.gson.reflect.TypeToken

class NavControllerKtNavController3Listtype1 : TypeToken<Map<String, String>>()
