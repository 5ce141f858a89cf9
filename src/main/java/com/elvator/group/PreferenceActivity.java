/*
 * Settings activity opened from IndexMenu; on create it pushes GroupSettingsMenu as the only page
 * of its list-activity base.
 */
package com.elvator.group;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.elvator.support.ui.CommonListActivity;

public class PreferenceActivity extends CommonListActivity {

	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		this.pushPage(new GroupSettingsMenu(this, this));
	}
}
