/*
 * Applies the theme switch. Unchecked selects night mode NO and stores 3 under "isDark", while
 * checked selects YES and stores 2. SettingsFragment maps these same numbers back onto the switch.
 * Every change then recreates the host activity.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import app.ads.AdGate;

public final class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SharedPreferences.Editor editor = AdGate.prefs.edit();
            editor.putInt("isDark", 3);
            editor.apply();
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SharedPreferences.Editor editor = AdGate.prefs.edit();
            editor.putInt("isDark", 2);
            editor.apply();
        }
        // requireActivity throws if the fragment is no longer attached when the switch changes.
        this.fragment.requireActivity().recreate();
    }

    public ThemeCheckedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
