/*
 * Shows the splash layout and then hands control to Main through the inherited splash call,
 * passing the value 2000.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.os.Bundle;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.extensions.ZenlafenSplashActivity;

public class Splash extends ZenlafenSplashActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        splash(Main.class,2000);
    }
}
