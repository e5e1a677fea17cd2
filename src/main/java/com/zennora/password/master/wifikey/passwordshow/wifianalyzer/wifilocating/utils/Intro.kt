/*
 * Holds one intro slide's text and its icon resource id.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

data class Intro(
    val title: String,
    val description: String,
    val icon: Int
)
