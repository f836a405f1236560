/*
 * Receives the fields of the country picked in the picker dialog.
 */
package com.countrypiker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
