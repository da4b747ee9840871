/*
 * Keeps one AdView in a static field that any class can read or set.
 */
package com.alrorix.wingshot.manager;

import com.google.android.gms.ads.AdView;

public class AdviewManager {
	
	public static AdView adview;

}
