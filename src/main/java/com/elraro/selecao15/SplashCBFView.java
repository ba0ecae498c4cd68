/*
 * Shows the splash_cbf layout full screen in portrait. A background thread then waits up to
 * _splashTime milliseconds in 100 ms steps before finishing this activity and starting
 * SplashVivoView.
 */
package com.elraro.selecao15;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashCBFView extends Activity {
	protected boolean _active = true;
    protected int _splashTime = 3000; // time to display the splash screen in ms

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
			super.onCreate(savedInstanceState);
			// Window feature requests must happen before setContentView, which is why these calls
			// come first; both of them request FEATURE_NO_TITLE.
			setFullscreen();
			setNoTitle();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	        // Splash screen view
	        setContentView(R.layout.splash_cbf);
	        
	        final Intent intt = new Intent(this, SplashVivoView.class);
	        // Thread that will sleep for the time, given in the _splashTime 
	        // and then finish the activity
	        Thread splashThread = new Thread() {
	            @Override
	            public void run() {
	                try {
	                    int waited = 0;
	                    // With the default 3000 ms the loop sleeps 30 times. Clearing _active
	                    // stops the count and ends the loop early.
	                    while (_active && (waited < _splashTime)) {
	                        sleep(100);
	                        if (_active) {
	                            waited += 100;
	                        }
	                    }
	                } catch (InterruptedException e) {
	                    // do nothing
	                } finally {
	                    // In finally, so an interrupt still closes the splash and opens the next
	                    // screen.
	                    finish();
	                    startActivity(intt);
	                }
	            }
	        };
	        splashThread.start();

	}

	/** Remove title. */
	public void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Enable fullscreen. */
	public void setFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
