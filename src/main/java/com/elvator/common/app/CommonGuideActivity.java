/*
 * Full-screen guide screen that shows the app name, version and screen name from its launch
 * intent. Each time it resumes it speaks the guide text, then hands off to GuideFinisher, which
 * saves the guide version and finishes the screen with a fade-out. The static pendingGuides map
 * links a screen identity to a GuideCallback that GuideFinisher notifies on a first-time run, and
 * onDestroy drops that entry. Unless the guide is forced, a touch closes it early.
 */
package com.elvator.common.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elvator.common.IdRes;
import com.elvator.common.LayoutRes;
import com.elvator.common.SpeakManager;

import java.util.HashMap;

public class CommonGuideActivity extends Activity { 
	
	/**
	 * Raw map keyed by actIdentity. Values are read back as GuideCallback, so anything stored here
	 * must implement it.
	 */
	static final HashMap pendingGuides = new HashMap();
	
	private String guideText;
	private boolean forced;
	boolean firstTime;
	String actIdentity;
	int actVersion;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, android.R.anim.fade_out);
	}
	
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(LayoutRes.commonGuide);
        TextView appNameView = (TextView)findViewById(IdRes.appName);
        TextView appVersionView = (TextView)findViewById(IdRes.appVersion);
        TextView activityNameView = (TextView)findViewById(IdRes.activityName);

        Intent data = getIntent();
        appNameView.setText(data.getStringExtra("paramAppName"));
        appVersionView.setText(data.getStringExtra("paramAppVer"));
        activityNameView.setText(data.getStringExtra("paramActName"));
        
        forced = data.getBooleanExtra("paramIsForced", false);
        // Missing extras give a first-time, non-forced run with version -1.
        firstTime = data.getBooleanExtra("paramIsForFirTime", true);
        
        actIdentity = data.getStringExtra("paramActIden");
        actVersion = data.getIntExtra("paramActVer", -1);
        guideText = data.getStringExtra("paramGuide");
    }
    
    @Override
    protected void onDestroy() {
		pendingGuides.remove(this.actIdentity);
		super.onDestroy();
	}
    
    @Override
    protected void onPause() {
    	SpeakManager.getInstance().stopSpeaking();
    	super.onPause();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// A first-time, non-forced guide saves its version on resume, so the version is stored
		// even if a touch finishes the screen before speech ends.
		if(!forced && firstTime)
			pref.edit().putInt(actIdentity, actVersion).commit();
		// GuideFinisher runs once the guide text has been spoken.
		SpeakManager.getInstance().speakThenRun(guideText, new GuideFinisher(this, pref));
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// Touches always report handled, and a forced guide stays open on touch.
		if(!forced)
			finish();
        return true;
    }

}
