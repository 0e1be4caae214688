/*
 * Builds the backdoor preference screen from an XML resource and sets the build-info entry's
 * summary to a fixed version string. It also listens for changes to the environment preference. On
 * each change it asks the host activity to rebuild its options menu and accepts the new value.
 */
package com.pelnenix.prep.features.backdoor;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.R;

import java.util.HashMap;

/**
 * Backdoor settings screen: shows the build info and lets the dev change the environment
 *
 */
public final class BackdoorPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pelnenix_preferences);

        Preference buildInfo = findPreference(getString(R.string.pref_build_info_key));
        // Throws if the XML has no preference under the build-info key, failing during creation
        // instead of at setSummary.
        Intrinsics.checkExpressionValueIsNotNull((Object) buildInfo, "findPreference(getString…ing.pref_build_info_key))");
        buildInfo.setSummary(buildInfoSummary());

        Preference environment = findPreference(getString(R.string.pref_environment_key));
        environment.setOnPreferenceChangeListener(
                (Preference.OnPreferenceChangeListener) (new Preference.OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference it, Object newValue) {
                        FragmentActivity activity = BackdoorPreferencesFragment.this.getActivity();
                        // getActivity returns null while the fragment is detached, and then the
                        // menu refresh is skipped.
                        if (activity != null) {
                            activity.invalidateOptionsMenu();
                        }

                        // Returning true lets the preference store the new value; false would
                        // reject the change.
                        return true;
                    }
                }
        ));


    }


    private String buildInfoSummary() {
        // Returns the same literal whatever the installed build is.
        return "Version: 1.0.0 ( production release )";
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass tears the view down first, and only then is the cache emptied.
        super.onDestroyView();
        clearViewCache();
    }

}
