package com.elraro.selecao15;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows that let Android's real classes run, as on a device, where Robolectric's own ones
 * differ: its TabHost, TabSpec, TabActivity and ActivityGroup never start a tab's activity, and
 * its ViewAnimator keeps its own current child, so an ImageSwitcher fills the hidden view.
 */
public final class RealShadows {
	/**
	 * Only holds the shadow classes below; it is never instantiated.
	 */
	private RealShadows() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * Extends the ActivityGroup shadow because TabActivity extends ActivityGroup; shadow classes
	 * follow the real hierarchy.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {
	}

	/**
	 * Answering false treats every intent as an ordinary activity intent.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
