/*
 * Gson type token for Map<String, String>, the same type as
 * NavControllerKtNavController3Listtype1.
 */
package com.brivotor.core.ui.navigation

import com.google.gson.reflect.TypeToken

class NavControllerKtNavController3Listtype2 : TypeToken<Map<String, String>>()
