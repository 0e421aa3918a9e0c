/*
 * Serializable level record; the level property is read from the JSON key level_id.
 */
package com.dalnobex.easynote.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameBean(
    @SerialName("level_id")
    val level : String,
    val ranking : String,
    val fighting : String,
    val txt : String,
    val image : Int
)
