/*
 * Kotlin helpers for Material alert dialogs: alertDialog runs a setup block on a builder bound to
 * the receiving context, and positiveButton and negativeButton are meant for that block.
 */
package com.zalrovik.timestamp.utils

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Small builders over MaterialAlertDialogBuilder. alertDialog only creates the dialog; callers
 * show it.
 */
object PromptUtils {

    fun Context.alertDialog(block: MaterialAlertDialogBuilder.() -> Unit): AlertDialog =
        MaterialAlertDialogBuilder(this).apply(block).create()

    fun MaterialAlertDialogBuilder.positiveButton(text: String, onClick: () -> Unit = {}) {
        // The dialog and button index the listener receives are dropped, and the default empty
        // onClick leaves the button only to close the dialog.
        setPositiveButton(text) { _, _ -> onClick() }
    }

    fun MaterialAlertDialogBuilder.negativeButton(text: String, onClick: () -> Unit = {}) {
        setNegativeButton(text) { _, _ -> onClick() }
    }
}
