// Stands in for com.google.android.gms.common.api.Scope (play-services, not on the class path): an
// OAuth scope that sign-in asks for.
package com.google.android.gms.common.api

class Scope(val scopeUri: String)
