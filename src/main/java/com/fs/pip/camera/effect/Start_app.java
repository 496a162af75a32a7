/*
 * Launch screen that may report the device to a push server and then hands off to MainActivity.
 * onCreate reads the device's ANDROID_ID and, when a network is connected and the counter stored
 * under app_id is at most two, starts RegisterDevice in the background. That task puts deviceId
 * and app_id in a URL, calls WebRequest, then raises the stored counter by one. MainActivity
 * starts and this activity finishes right away, without waiting for the task.
 */
package com.fs.pip.camera.effect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;

public class Start_app extends Activity {
	/**
	 * Serves both as the SharedPreferences key for the counter and as the app_id query parameter.
	 */
	String app_id="PIP_Photo_Effect(TopStar)";
	String deviceId;
	int tries;
	SharedPreferences preferences;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_app);
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		this.deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
		
		Intent i=new Intent(this, MainActivity.class);
		// Register the device at most three times
		if (this.isOnline()) {
			// Stored values 0, 1 and 2 pass; the third completed run stores 3 and stops further
			// runs.
			if (preferences.getInt(app_id, 0)<=2) {
				new RegisterDevice().execute();
			}
		}
		
		// Runs whether or not registration was started.
		startActivity(i);
		finish();
	}
	
	public boolean isOnline() {
		ConnectivityManager connMgr = (ConnectivityManager)
		getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}
	
	private class RegisterDevice extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	 
		@Override
		protected Void doInBackground(Void... params) {
			
			// Both values are put into the query without encoding.
			String url = "http://push-server.example/GCM/gcm.php?&regID=" + deviceId
					+ "&app_id=" + app_id;
			
			new WebRequest().makeWebServiceCall(url, 1);
	 
			return null;
		}
	 
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Adds one for each completed run, whatever the web call returned.
			tries = preferences.getInt(app_id, 0)+1;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(app_id, tries);
			editor.apply();
		}
	}
}
