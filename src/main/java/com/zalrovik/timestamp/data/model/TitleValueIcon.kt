/*
 * Pairs an integer icon id with title and value text.
 */
package com.zalrovik.timestamp.data.model

data class TitleValueIcon(
    var icon: Int,
    var title: String,
    var value: String
)
