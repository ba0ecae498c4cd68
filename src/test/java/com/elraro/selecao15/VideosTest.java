/*
 * Checks the videos screen and the player screen against sample feeds. Each test starts the feed
 * folder it needs, and the @After stops the server. The two helpers read the caption and the
 * drawable that the ImageSwitcher shows now, and the tests compare those values before and after
 * gallery taps. One test checks that the first picture is a 300-pixel thumbnail with the play
 * button layered on it. Others check the tap that starts the detail screen, a pause before
 * drawing, the gallery cap, and playback of the URL passed in.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
	@After
	public void noFeeds() {
		// Stopping the server after every test, even a failed one, frees port 80 for the next test
		// to bind.
		Screens.stopFeeds();
	}

	private static String title(VideosView screen) {
		return ((TextView) screen.findViewById(R.id.videos_comentario1)).getText().toString();
	}

	private static Drawable picture(VideosView screen) {
		return ((ImageView) ((ImageSwitcher) screen.findViewById(R.id.videos_switcher)).getCurrentView()).getDrawable();
	}

	@Test
	public void videosShowsFirstPictureThenTheTappedOneAndOpensIt() throws Exception {
		Screens.startFeeds();
		VideosView screen = Screens.open(VideosView.class);
		// The caption stays empty until the videos feed has loaded.
		Screens.waitUntil(() -> title(screen).length() > 0);
		assertEquals("Gols de Brasil x Coreia do Norte", title(screen));
		LayerDrawable first = (LayerDrawable) picture(screen);
		assertEquals(300, first.getDrawable(0).getIntrinsicWidth());
		assertEquals(R.drawable.button_video_play, shadowOf(first.getDrawable(1)).getCreatedFromResId());
		Gallery gallery = screen.findViewById(R.id.videos_gallery);
		assertEquals(4, gallery.getAdapter().getCount());

		// The caption changes at once on the tap, but the picture arrives later, so the wait
		// compares the shown drawable with the first one by identity.
		gallery.performItemClick(null, 2, 2);
		assertEquals("Treino da seleção", title(screen));
		Screens.waitUntil(() -> picture(screen) != first);

		screen.findViewById(R.id.videos_switcher).performClick();
		// This reads the intent the screen asked for without starting the detail screen.
		Intent video = shadowOf(screen).getNextStartedActivity();
		assertEquals(VideoDetailView.class.getName(), video.getComponent().getClassName());
		assertEquals("http://feeds.videoservice.example/videos/video3.mp4", video.getStringExtra("urlVideo"));
	}

	@Test
	public void aTappedPictureStillShowsWhenTheScreenPausesBeforeItIsDrawn() throws Exception {
		Screens.startFeeds();
		// The controller is kept so that the test can pause and resume this same screen.
		ActivityController<VideosView> videos = Robolectric.buildActivity(VideosView.class).setup();
		VideosView screen = videos.get();
		Screens.waitUntil(() -> title(screen).length() > 0);
		Drawable first = picture(screen);
		((Gallery) screen.findViewById(R.id.videos_gallery)).performItemClick(null, 2, 2);
		Thread.sleep(1000); // the picture has arrived, and waits for the screen to draw it
		// The screen pauses and resumes before the picture has been drawn, and the tapped picture
		// must still replace the first one afterwards.
		videos.pause().resume();
		Screens.waitUntil(() -> picture(screen) != first);
	}

	@Test
	public void galleryShowsAtMost21Thumbnails() throws Exception {
		// Uses a feed folder with a different video list from the default one.
		Screens.startFeeds("target/test-classes/feeds-many-videos");
		VideosView screen = Screens.open(VideosView.class);
		Screens.waitUntil(() -> title(screen).length() > 0);
		Gallery gallery = screen.findViewById(R.id.videos_gallery);
		gallery.setSelection(20, false); // scrolled to the end, which lays out the thumbnails that follow
		// The adapter count is expected to stop at 21 thumbnails.
		assertEquals(21, gallery.getAdapter().getCount());
	}

	@Test
	public void videoDetailPlaysTheChosenVideo() {
		String url = "http://feeds.videoservice.example/videos/video3.mp4";
		// The extra key is the same "urlVideo" that the videos screen puts on the intent it sends.
		VideoDetailView screen = Screens.open(VideoDetailView.class, new Intent().putExtra("urlVideo", url));
		ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoView));
		assertEquals(url, video.getVideoURIString());
		// START shows that the screen started the VideoView during setup, not just set its URI.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
