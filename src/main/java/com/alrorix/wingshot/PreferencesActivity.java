package com.alrorix.wingshot;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen; the sound and onscreencontrols check boxes go to the default preferences.
 */
public class PreferencesActivity extends PreferenceActivity
{
	/**
	 * The preference-resource call below is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
