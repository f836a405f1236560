/*
 * Loads the country table from a raw text resource once, caches it as a read-only list shared by
 * all callers, and finds the country whose ISO code matches the SIM card's. Every row gets the
 * same flag drawable.
 */
package com.countrypiker;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sellavik.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of the country table res/raw/countries.txt ("name,ISO code,dial code" per line).
 */
public class Country {

    /**
     * Null until the first getAllCountries call. After that, it is the one cached list for the
     * process.
     */
    private static List<Country> countries;

    private final String name;
    private final String code;
    private final String dialCode;
    private final int flag;

    public Country(String name, String code, String dialCode, int flag) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The whole table, read once and then cached.
     */
    public static synchronized List<Country> getAllCountries(Context context) {
        // Because the method is synchronized on the class, the null check and the assignment act
        // as one step, so two threads cannot both read the file.
        if (countries == null) {
            List<Country> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.countries), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // A line with a comma inside the name, or a blank line, splits into a number
                    // of parts other than three and is skipped instead of failing.
                    String[] parts = line.split(",");
                    if (parts.length == 3) {
                        list.add(new Country(parts[0].trim(), parts[1].trim(), parts[2].trim(), R.mipmap.flag));
                    }
                }
            } catch (IOException e) {
                // No partial table is cached here. countries stays null, so a later call tries to
                // read the file again.
                throw new IllegalStateException("Cannot read the country table", e);
            }
            countries = Collections.unmodifiableList(list);
        }
        return countries;
    }

    /**
     * The country of the SIM card, or null when there is no SIM or its country is not in the table.
     */
    public static Country getCountryFromSIM(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager == null ? null : manager.getSimCountryIso();
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        for (Country country : getAllCountries(context)) {
            // The match ignores case, so a SIM code "in" finds a row coded "IN".
            if (country.code.equalsIgnoreCase(iso)) {
                return country;
            }
        }
        return null;
    }
}
