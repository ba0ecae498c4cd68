/*
 * Tests the photo gallery and album screens in Robolectric. The gallery shows the first album,
 * switches on a tap and opens the shown album with its url. The album screen changes photos on
 * horizontal swipes and wraps at both ends. On a 480x854 screen, an album whose cover fails shows
 * the error dialog. Photos are told apart by their intrinsic widths: 240, 250 and 260 for the
 * three photos of album 1.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FotosTest {
	@Rule
	public final Screens.Feeds feeds = new Screens.Feeds();

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the drawable of the switcher's current ImageView, which is the image now on screen.
	 */
	private static Drawable shown(Activity screen, int switcher) {
		return ((ImageView) ((ImageSwitcher) screen.findViewById(switcher)).getCurrentView()).getDrawable();
	}

	@Test
	public void fotosShowsFirstAlbumThenTheTappedOneAndOpensIt() {
		GaleriaFotosView screen = Screens.open(GaleriaFotosView.class);
		// The caption fills in only after the gallery feed has loaded.
		Screens.waitUntil(() -> text(screen, R.id.comentario1).length() > 0);
		assertEquals("Treino em Johannesburgo", text(screen, R.id.comentario1));
		// The second caption joins the album date and photo count as "date - N fotos".
		assertEquals("08/06/2010 - 3 fotos", text(screen, R.id.comentario2));
		// The cover is layered: layer 0 is the album image, 240 wide, and layer 1 is the gallery
		// button drawn over it.
		LayerDrawable cover = (LayerDrawable) shown(screen, R.id.switcher);
		assertEquals(240, cover.getDrawable(0).getIntrinsicWidth());
		assertEquals(R.drawable.button_photos_gallery, shadowOf(cover.getDrawable(1)).getCreatedFromResId());
		Gallery gallery = screen.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());

		// Position 1 selects the second album.
		gallery.performItemClick(null, 1, 1);
		Screens.waitUntil(() -> text(screen, R.id.comentario1).equals("Chegada à África do Sul"));
		assertEquals("02/06/2010 - 3 fotos", text(screen, R.id.comentario2));

		// Tapping the switcher opens the album now shown, the second one, not the first.
		screen.findViewById(R.id.switcher).performClick();
		Intent album = shadowOf(screen).getNextStartedActivity();
		assertEquals(FotoDetailView.class.getName(), album.getComponent().getClassName());
		assertEquals("http://apps.dataservice.example/App_XML/Controle?operacao=album_2", album.getStringExtra("urlAlbum"));
	}

	/**
	 * Sends a down at fromX and an up at toX 100 ms later, both at y 100, which the page reads as
	 * a horizontal swipe.
	 */
	private static void swipe(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static void waitForPhotoWidth(FotoDetailView screen, int width) {
		Screens.waitUntil(() -> shown(screen, R.id.switcherDetail) != null
				&& shown(screen, R.id.switcherDetail).getIntrinsicWidth() == width);
	}

	@Test
	public void albumSwipesWrapAtBothEnds() {
		FotoDetailView screen = Screens.open(FotoDetailView.class, new Intent()
				.putExtra("urlAlbum", "http://apps.dataservice.example/App_XML/Controle?operacao=album_1"));
		View page = screen.findViewById(R.id.layout_main);
		waitForPhotoWidth(screen, 240); // the first photo
		long now = SystemClock.uptimeMillis();
		// A down event alone must not recycle the bitmap still on screen.
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertFalse(((BitmapDrawable) shown(screen, R.id.switcherDetail)).getBitmap().isRecycled()); // still on screen
		// A left-to-right swipe, 100 to 300, goes back, and from the first photo it wraps to the
		// last, 260 wide.
		swipe(page, 100, 300);
		waitForPhotoWidth(screen, 260); // back from the first: the last
		// A right-to-left swipe goes forward, and from the last photo it wraps to the first.
		swipe(page, 300, 100);
		waitForPhotoWidth(screen, 240); // on from the last: the first
		swipe(page, 300, 100);
		// One more forward swipe reaches the second photo, 250 wide.
		waitForPhotoWidth(screen, 250);
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to nothing, as on a device
	public void onAnAlbumWhoseCoverFailsThe854PixelScreenShowsTheErrorDialog() throws Exception {
		// This feed folder gives album 2 no cover for a 480x854 screen, so its image decodes to
		// nothing under native graphics.
		Screens.startFeeds("target/test-classes/feeds-tall-screen"); // album 2 has no 480x854 cover
		GaleriaFotosView screen = Screens.open(GaleriaFotosView.class);
		Screens.waitUntil(() -> text(screen, R.id.comentario1).length() > 0);
		((Gallery) screen.findViewById(R.id.gallery)).performItemClick(null, 1, 1);
		// The error title is read only after the loading dialog has gone.
		Screens.waitUntil(() -> !screen.dialog.isShowing()); // "Carregando..." goes
		assertEquals("Erro na comunicação com o servidor.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
