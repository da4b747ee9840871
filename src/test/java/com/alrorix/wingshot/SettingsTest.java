/*
 * Turns sound and on-screen controls off in the default preferences before launch. It then checks
 * that menu item 7 opens PreferencesActivity with both check boxes, and that a game honours both
 * settings: no game music and no laser sound.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsTest
{
	@SuppressWarnings("deprecation")
	@Test
	public void settingsScreenAndItsPrefsInAGame()
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("sound", false).putBoolean("onscreencontrols", false).commit();
		launch();
		tapItem(7);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records a started activity, so the recorded intent is launched here by
		// hand to inspect the screen.
		PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
		assertTrue(settings.findPreference("sound") instanceof CheckBoxPreference);
		assertTrue(settings.findPreference("onscreencontrols") instanceof CheckBoxPreference);

		playPlane1();
		assertFalse(rm().gameSound.isPlaying());
		tap(400, 300);
		// With on-screen controls off, a tap at (75, 75), where the up button otherwise sits,
		// fires one laser.
		tap(75, 75);
		assertEquals(1, children("laser").size());
		assertFalse(rm().laserSound.isPlaying());
	}
}
