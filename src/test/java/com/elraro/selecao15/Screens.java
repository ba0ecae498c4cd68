package com.elraro.selecao15;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/** Test helper: the feed stand-in, opening screens as Android would, and waiting for them. */
public final class Screens {
	/**
	 * At most one server runs at a time, on port 80.
	 */
	private static FeedServer server;

	private Screens() {
	}

	public static void startFeeds() throws IOException {
		startFeeds("stubs/feeds");
	}

	public static void startFeeds(String folder) throws IOException {
		// The old server must release port 80 first, or binding the new one fails.
		stopFeeds();
		server = new FeedServer(new File(folder), 80);
	}

	public static void stopFeeds() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Serves the sample feeds during each test of the class that holds it as a @Rule. */
	public static class Feeds extends ExternalResource {
		@Override
		protected void before() throws IOException {
			startFeeds();
		}

		@Override
		protected void after() {
			stopFeeds();
		}
	}

	/** The text of the TextView with that id under the given view. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start, resume and visible, as a launch would.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** Starts the screen that the given one asked for, with the intent it gave. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		// Peeking leaves the intent queued for getNextStartedActivity, which removes it; the
		// screen may ask only after a delay.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	public static void waitUntil(BooleanSupplier condition) {
		// The condition is checked before the deadline, so a condition that holds on the last pass
		// still succeeds; fail() throws and ends the loop.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs tasks posted to the main thread, such as results that background loads hand
			// back, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("screen did not change in time");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
