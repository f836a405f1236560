/*
 * Shows the country table in a list inside a dialog and narrows it as the user types. The adapter
 * draws from a working copy of the table. The search watcher refills that copy and notifies the
 * adapter, and the click handler reads the same copy, so a tapped position always maps to the row
 * on screen. The three show flags and the listener are plain fields read when rows are drawn or
 * clicked, so rows drawn after a setter call use the new value.
 */
package com.countrypiker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog listing the countries (flag, name and dial code, as set by the setters) with a search
 * box; picking a row reports it to the listener.
 */
public class CountryPicker extends DialogFragment {

    private static final String KEY_TITLE = "title";

    private boolean isFlagShow = true;
    private boolean isNameShow = true;
    private boolean isPostalCode = true;
    private CountryPickerListener listener;

    /**
     * The title goes in the arguments bundle so it survives the system recreating the fragment.
     * The setter values are plain fields and do not survive that.
     */
    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        picker.setArguments(args);
        return picker;
    }

    public void setIsFlagShow(boolean isFlagShow) {
        this.isFlagShow = isFlagShow;
    }

    public void setIsNameShow(boolean isNameShow) {
        this.isNameShow = isNameShow;
    }

    /**
     * Whether the rows show the dial code.
     */
    public void setIsPostalCode(boolean isPostalCode) {
        this.isPostalCode = isPostalCode;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_picker, container, false);
        // When the fragment is embedded instead of shown as a dialog, getDialog() is null and the
        // title is skipped.
        if (getDialog() != null && getArguments() != null) {
            getDialog().setTitle(getArguments().getString(KEY_TITLE));
        }
        final List<Country> all = Country.getAllCountries(getContext());
        // This is a copy because all is the cached unmodifiable table, and clearing or refilling
        // that table would throw.
        final List<Country> shown = new ArrayList<>(all);
        // The adapter never uses resource id 0, because getView is overridden and inflates the row
        // layout itself.
        final ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(getContext(), 0, shown) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row is reused as it is. Every field below is set again, visibility
                // included, so nothing carries over from the row's previous country.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.country_picker_row, parent, false);
                }
                Country country = getItem(position);
                ImageView flag = row.findViewById(R.id.country_picker_flag);
                TextView name = row.findViewById(R.id.country_picker_name);
                TextView dialCode = row.findViewById(R.id.country_picker_dial_code);
                flag.setImageResource(country.getFlag());
                flag.setVisibility(isFlagShow ? View.VISIBLE : View.GONE);
                name.setText(country.getName());
                // INVISIBLE, unlike GONE, keeps the space the name takes in the row layout.
                name.setVisibility(isNameShow ? View.VISIBLE : View.INVISIBLE);
                dialCode.setText(country.getDialCode());
                dialCode.setVisibility(isPostalCode ? View.VISIBLE : View.GONE);
                return row;
            }
        };
        ListView list = view.findViewById(R.id.country_picker_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes shown, the filtered list, not all. After filtering down to one
                // match, position 0 is that match.
                Country country = shown.get(position);
                if (listener != null) {
                    listener.onSelectCountry(country.getName(), country.getCode(), country.getDialCode(), country.getFlag());
                }
            }
        });
        EditText search = view.findViewById(R.id.country_picker_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank query matches every country, since contains("") is true, so
                // clearing the box restores the full list.
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                shown.clear();
                for (Country country : all) {
                    // The name is compared in lower case, while the dial code is compared as
                    // typed, so "91" matches any dial code containing those digits.
                    if (country.getName().toLowerCase(Locale.ROOT).contains(query) || country.getDialCode().contains(query)) {
                        shown.add(country);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
