/*
 * Checks a remote server for a newer build of the app, at most once a day. scheduleCheck reads the
 * installed version code and posts a runnable to a handler two seconds later. checkUpdate posts
 * app and device details as a form, parses the JSON reply into the latest-version fields and
 * records the check time in shared preferences. startDownloadThread runs the download runnable on
 * a new thread; the fields without modifiers are package-visible, so the runnable classes here can
 * read and update them.
 */
package com.elvator.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UpdateChecker {
	
	/**
	 * Installed version code, set in scheduleCheck; it is -1 until then or when the package is not
	 * found.
	 */
	private int currentVersionCode = -1;
	private String checkUpdateUrl = "http://market.example:8080/site/checkupdate.do";

	Activity activity;
	
	private String packageName;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	
	String latestVersionName; // 形如 1.0, 2.2.1 
	private int latestVersionCode; // 新版本真正的版本号
	String updateDescription; // 更新描述
	/**
	 * Static, so the last reported server id is shared across instances.
	 */
	static int serverVersionId;
	private Runnable checkRunnable = new UpgradeCheckRunnable(this);
	
	String updateTitle = null;
	
	int downloadPercent = 0;
	
	boolean speakingProgress = false;
	
	Handler handler = new DownloadHandler(this);
	
	/**
	 * The package name is taken from the activity, and preferences are the app's default shared
	 * preferences.
	 */
	public UpdateChecker(String updateTitle, String pkgName, Activity act) {
		this.packageName = act.getPackageName();
		this.updateTitle = updateTitle;
		this.activity = act;
		preferences = PreferenceManager.getDefaultSharedPreferences(act);
		preferencesEditor = preferences.edit();
	}
	
	private int getCurrentVersionCode(Context context) {
		
        int curCode = -1;
    
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            curCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        return curCode;
        
    }
	
	/**
	 * Returns true only when the device is online, more than a day has passed since the last
	 * recorded check, the server answers 200 with success true, and its code exceeds the installed
	 * one. It makes a blocking HTTP request, which Android forbids on the main thread.
	 */
	final boolean checkUpdate() {
		long now = System.currentTimeMillis();
		String lastCheckText = preferences.getString(packageName+"LastCheck", null);
		// The last check time is stored as a decimal string; when none is stored it counts as 0,
		// so the first call always passes the time test.
		long lastCheck = lastCheckText == null ? 0 : Long.valueOf(lastCheckText);
		
		boolean updateAvailable = false;

		boolean isOnline = CallHelper.isNetworkAvailable(activity);
		// 24 * 60 * 60 * 1000 is one day in milliseconds; the int product, 86,400,000, does not
		// overflow.
		if( isOnline && now - lastCheck> 24 * 60 * 60 * 1000 ) {
				
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

			String IMEI = telephonyManager.getDeviceId();
			String MAC = null;
			if (null != wifiManager.getConnectionInfo()) {
				MAC = wifiManager.getConnectionInfo().getMacAddress();
			}
			String androidVersion = Build.VERSION.RELEASE;

			PackageManager pm = activity.getPackageManager();
			PackageInfo pinfo = null;
			try {
				pinfo = pm.getPackageInfo(activity.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			
        	try {
	            DefaultHttpClient httpClient = new DefaultHttpClient();
	             
	            HttpPost httpPost = new HttpPost(checkUpdateUrl);
	             
	            List params = new ArrayList();
	            // Only the last segment of the package name is sent; for example, a.b.app becomes
	            // app.
	            String softwareName = packageName.substring(packageName.lastIndexOf(".") + 1);
	            params.add(new BasicNameValuePair("name", softwareName));
	            // The name is always sent, but version and device fields are sent only when the
	            // package info was found.
	            if(pinfo != null) {
	            	params.add(new BasicNameValuePair("version", pinfo.versionName));
					params.add(new BasicNameValuePair("buildkey",CallHelper.getBuildKey()));
					params.add(new BasicNameValuePair("androidversion",androidVersion));
					params.add(new BasicNameValuePair("imei",IMEI));
					params.add(new BasicNameValuePair("mac",MAC));
	            }
	            
	            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
	             
	            HttpResponse httpResponse = httpClient.execute(httpPost);
	             
	            if (httpResponse.getStatusLine().getStatusCode() == 200)  {
	                String strResult = EntityUtils.toString(httpResponse.getEntity());
	                JSONObject responseJSON = new JSONObject(strResult);
	                
	                if (responseJSON.getBoolean("success")) {
		                    latestVersionName = responseJSON.getString("version");
		                    latestVersionCode = responseJSON.getInt("code");
		                    updateDescription = responseJSON.getString("desc");
		                    serverVersionId = responseJSON.getInt("id");

		                    // The check time is saved only on a successful reply, so failed or
		                    // rejected checks are retried on the next call.
		                    preferencesEditor.putString(packageName+"LastCheck", String.valueOf(now));
		                    preferencesEditor.commit();
		                    
		                    if (latestVersionCode > currentVersionCode) {
		                    	updateAvailable = true;
		                    }
	                }
	            }
	            
        	} catch (Exception e) {
        		// Network, HTTP and JSON failures, including missing reply keys, all report no
        		// update.
        		updateAvailable = false;
        	}
		}
		
		return updateAvailable;
		
	}
	
	/**
	 * Sets currentVersionCode before the comparison in checkUpdate, which runs from checkRunnable
	 * two seconds later on the handler's thread.
	 */
	public void scheduleCheck() {
		currentVersionCode = getCurrentVersionCode(activity);
		handler.postDelayed(checkRunnable, 2000);
	}
	
	/**
	 * Each call starts a separate new thread.
	 */
	public void startDownloadThread() {
		new Thread(new StartDownloadRunnable(this)).start();
	}
}
