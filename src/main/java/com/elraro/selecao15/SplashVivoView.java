/*
 * Shows the splash_vivo layout full screen in portrait, waits on a background thread for up to
 * _splashTime milliseconds, then finishes and starts DestaqueView.
 */
package com.elraro.selecao15;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashVivoView extends Activity {
	protected boolean _active = true;
    protected int _splashTime = 3000; // time to display the splash screen in ms

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
			super.onCreate(savedInstanceState);
			// setFullscreen and setNoTitle both request FEATURE_NO_TITLE. These requests must come
			// before setContentView.
			setFullscreen();
			setNoTitle();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        
			// Splash screen view
	        setContentView(R.layout.splash_vivo);
	        
	        final Intent intt = new Intent(this, DestaqueView.class);
	        
	        Thread splashThread = new Thread() {
	            @Override
	            public void run() {
	                try {
	                    int waited = 0;
	                    // Polls in 100 ms steps, so 3000 ms takes 30 sleeps. waited grows only
	                    // while _active is true, and a false _active stops the loop.
	                    while (_active && (waited < _splashTime)) {
	                        sleep(100);
	                        if (_active) {
	                            waited += 100;
	                        }
	                    }
	                } catch (InterruptedException e) {
	                    // do nothing
	                } finally {
	                    // Runs from finally, so an InterruptedException still leads on to
	                    // DestaqueView.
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
