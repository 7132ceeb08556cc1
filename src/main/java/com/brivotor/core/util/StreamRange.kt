package com.brivotor.core.util

/**
 * The time range of the day tab selected in the TV schedule: the selected day's start date and the
 * next day's start date ("9999" after the last day).
 */
var activeStreamRange: Pair<String, String> = Pair("", "")
