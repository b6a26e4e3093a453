/*
 * Stateless helpers. All preferences live in one private SharedPreferences file, so a key written
 * by one screen, such as user_id, can be read by every other screen under the same name.
 */
package com.prinofen.businessworld.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Helpers the screens share: the app's preferences, the progress dialog and the device's MAC
 * address.
 */
public class Common {

    private static final String PREFERENCES = "businessworld";

    // Returns the saved value, or null when the key was never set
    public String getPreferenceValue(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    public void setPreferenceValue(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next
        // getPreferenceValue at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Because back cannot dismiss it, the code that shows it has to hide or dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public String getMacAddress(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
