package com.elraro.selecao15;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric from the launcher that the manifest names, through both
 * splash screens to Destaques, with the feed stand-in serving stubs/feeds. It prints what the
 * screen shows and writes a picture of it to target/destaques.png.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The server starts before the first splash so every request the app makes gets an answer;
		// finally stops it even when a wait fails.
		Screens.startFeeds();
		try {
			Activity screen = Screens.open(SplashCBFView.class);
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			// Two follows: first splash, second splash, then Destaques; the cast below fails if
			// the chain differs.
			screen = Screens.follow(screen);
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			screen = Screens.follow(screen);
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			ListView list = ((DestaqueView) screen).getListView();
			Screens.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
			Thread.sleep(1000); // the thumbnails
			// The condition already holds, so this just runs the main looper once, applying what
			// arrived during the sleep.
			Screens.waitUntil(() -> true);
			View root = screen.getWindow().getDecorView();
			print(root);
			// The decor view must already be laid out; createBitmap throws on a zero width or
			// height.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/destaques.png")) {
				// PNG is lossless and ignores the quality value.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: target/destaques.png");
		} finally {
			Screens.stopFeeds();
		}
	}

	/**
	 * Skips hidden views and their children, and empty texts, so only visible text is printed.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
