// Stands in for com.hbb20.countrypicker.dialog.launchCountryPickerDialog (com.hbb20:android-country-picker),
// which is not served here: a dialog listing the countries and their currencies from the platform's
// Locale and Currency data; picking one calls back with it.
package com.hbb20.countrypicker.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.hbb20.countrypicker.models.CPCountry
import java.util.Currency
import java.util.Locale

fun Context.launchCountryPickerDialog(onCountrySelected: (CPCountry) -> Unit) {
    // A locale of each country, so each currency symbol is the one used there (e.g. "€" in Germany).
    val locales = Locale.getAvailableLocales().associateBy { it.country }
    val countries = Locale.getISOCountries().mapNotNull { code ->
        val locale = locales[code] ?: Locale("", code)
        // Countries without a currency of their own (e.g. Antarctica) are left out.
        val currency = runCatching { Currency.getInstance(locale) }.getOrNull() ?: return@mapNotNull null
        CPCountry(code, locale.displayCountry, currency.currencyCode, currency.getSymbol(locale), currency.displayName)
    }.sortedBy { it.name }
    AlertDialog.Builder(this)
        .setItems(countries.map { "${it.name} (${it.currencySymbol} \u2022 ${it.currencyName})" }.toTypedArray()) { _, which ->
            onCountrySelected(countries[which])
        }
        .show()
}
