package com.zalrovik.timestamp.background

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

fun readAsString(file: File): String? {
    return try {
        val fileReader = FileReader(file)
        val bufferedReader = BufferedReader(fileReader)
        val stringBuilder = StringBuilder()
        var line = bufferedReader.readLine()
        while (line != null) {
            // Every line gets a trailing newline, so the result ends with "\n" even when the file
            // did not.
            stringBuilder.append(line + "\n")
            line = bufferedReader.readLine()
        }
        bufferedReader.close()

        stringBuilder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
