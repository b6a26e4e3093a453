/*
 * Launcher activity that shows the login fragment in its frame container. It keeps the current
 * fragment manager in a static field, so replaceLoginFragment works from any instance once some
 * LoginActivity has run onCreate.
 */
package com.prinofen.businessworld.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.prinofen.businessworld.Fragment.Login_Fragment;
import com.prinofen.businessworld.R;

/**
 * The launcher: hosts the login and sign-up screens, opening on login.
 */
public class LoginActivity extends AppCompatActivity {

    // Static, since the sign-up screen calls replaceLoginFragment on a new instance of this class
    private static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Refreshed on every onCreate, so after a recreation the static field points at the new
        // activity's manager.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            replaceLoginFragment();
        }
    }

    // Shows the login screen in the running LoginActivity
    public void replaceLoginFragment() {
        fragmentManager.beginTransaction()
                .replace(R.id.frameContainer, new Login_Fragment())
                .commit();
    }
}
