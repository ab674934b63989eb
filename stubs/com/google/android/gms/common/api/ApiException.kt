// Stands in for com.google.android.gms.common.api.ApiException (play-services, not on the class path):
// the error of a failed or cancelled sign-in.
package com.google.android.gms.common.api

class ApiException(val statusCode: Int) : Exception("Status code $statusCode")
