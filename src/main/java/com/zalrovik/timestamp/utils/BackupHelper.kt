package com.zalrovik.timestamp.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Paths that don't exist are skipped. A failure on one file is logged and does not stop the rest.
 * Only the source's file name is kept, e.g. "/a/b/x.db" goes to "<destinationFolder>/x.db".
 */
fun copyFilesToDestination(
    fileNames: List<String>,
    destinationFolder: String,
    replaceExisting: Boolean = true
) {
    val destinationDir = File(destinationFolder)
    if (!destinationDir.exists()) {
        // If the folder can't be created, each copy below throws and is logged per file.
        destinationDir.mkdirs() // Ensure destination folder exists
    }

    fileNames.forEach { sourceFileName ->
        val sourceFile = File(sourceFileName)
        if (!sourceFile.exists()) {
            println("File '${sourceFileName}' does not exist.")
            return@forEach
        }

        val destinationFile = File(destinationFolder, sourceFile.name)
        try {
            if (replaceExisting && destinationFile.exists()) {
                destinationFile.delete() // Delete existing file if replacement is enabled
            }

            sourceFile.inputStream().use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            println("File '${sourceFile.absolutePath}' copied to '${destinationFile.absolutePath}'")
        } catch (e: Exception) {
            println("Failed to copy file '${sourceFile.absolutePath}': ${e.message}")
        }
    }
}

/**
 * Reads a SharedPreferences XML file and writes its entries into the preferences named after the
 * destination's base name, e.g. "backup_pref.xml" becomes "backup_pref". Keys already in the
 * destination but absent from the source are kept.
 */
fun copySharedPreferences(context: Context, sourceFile: File, destinationFile: File) {
    try {
        // Open destination SharedPreferences
        val destPrefs = context.getSharedPreferences(destinationFile.nameWithoutExtension, Context.MODE_PRIVATE)
        val editor = destPrefs.edit()

        // Parse the source XML
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setInput(FileInputStream(sourceFile), "UTF-8")

        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // This is null for text and end events, and only START_TAG events are handled.
            val name = parser.name
            if (eventType == XmlPullParser.START_TAG && name != null) {
                when (name) {
                    "string" -> {
                        val key = parser.getAttributeValue(null, "name")
                        // nextText() moves the parser to the element's END_TAG, so the next()
                        // below continues after the element.
                        val value = parser.nextText()
                        key?.let { editor.putString(it, value) }
                    }
                    "int" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        // A missing value attribute or a bad number throws. The catch then ends
                        // the whole copy before apply(), so nothing is written.
                        key?.let { editor.putInt(it, value!!.toInt()) }
                    }
                    "long" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        key?.let { editor.putLong(it, value!!.toLong()) }
                    }
                    "boolean" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        // Any text other than "true", ignoring case, becomes false.
                        key?.let { editor.putBoolean(it, value!!.toBoolean()) }
                    }
                    "float" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        key?.let { editor.putFloat(it, value!!.toFloat()) }
                    }
                    // Other tags are ignored
                }
            }
            eventType = parser.next()
        }
        // This runs only after the whole document parsed, so the destination is never left half
        // updated.
        editor.apply()
        println("SharedPreferences '${sourceFile.absolutePath}' copied to '${destinationFile.absolutePath}'")
    } catch (e: Exception) {
        println("Failed to copy SharedPreferences '${sourceFile.name}': ${e.message}")
    }
}

/**
 * Returns a file name, not a SharedPreferences instance. For package "a.b" it gives
 * "a.b_preferences.xml", the default preferences file used by AppSettings.
 */
fun Context.getSharedPreferences(): String{
    return "${packageName}_preferences.xml"
}
