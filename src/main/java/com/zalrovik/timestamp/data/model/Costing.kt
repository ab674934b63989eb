/*
 * Immutable holder pairing an integer icon with a title, a subtitle and a string id.
 */
package com.zalrovik.timestamp.data.model

data class Costing(val icon: Int, val title: String, val subtitle: String, val id: String)
