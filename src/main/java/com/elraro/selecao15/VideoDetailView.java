/*
 * Plays a remote video full screen with standard media controls. The address comes from the
 * "urlVideo" extra of the starting intent.
 */
package com.elraro.selecao15;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.elraro.selecao.fmk.ExtendedActivity;

/**
 * Plays the video whose address VideosView passes in the extra "urlVideo".
 */
public class VideoDetailView extends ExtendedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);

		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		// The MediaController adds play, pause and seek controls on top of the video.
		videoView.setMediaController(new MediaController(this));
		// If the intent carries no extras, getExtras returns null and this line throws, so the
		// extra is required.
		videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("urlVideo")));
		videoView.requestFocus();
		// Playback starts once the stream is prepared.
		videoView.start();
	}
}
