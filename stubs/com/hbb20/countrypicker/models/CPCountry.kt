// Stands in for com.hbb20.countrypicker.models.CPCountry (com.hbb20:android-country-picker), which is not
// served here: a country and its currency, as the picker gives it and AppSettings keeps it (Gson).
package com.hbb20.countrypicker.models

data class CPCountry(
    val alpha2: String = "",
    val name: String = "",
    val currencyCode: String = "",
    val currencySymbol: String = "",
    val currencyName: String = "",
)
