// Stands in for com.google.firebase.Firebase (Firebase's Kotlin entry point), which is not served here.
package com.google.firebase

object Firebase
