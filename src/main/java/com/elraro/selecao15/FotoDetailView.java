/*
 * Shows a photo album one picture at a time in an ImageSwitcher, moving between pictures with
 * horizontal swipes. onCreate fetches the album and its first photo on a background thread. Each
 * swipe starts another thread that moves the shared index posicao, wrapping around at either end,
 * and loads that photo into fotoAtual. Every thread ends by sending the handler a message whose
 * code picks the animation. The handler then swaps the picture in, frees the old bitmap when it
 * differs and closes the progress dialog. af, posicao, fotoAtual and li are shared between these
 * threads and the main thread.
 */
package com.elraro.selecao15;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.elraro.selecao.fmk.ExtendedLandscapeActivity;
import com.elraro.selecao.model.AlbumFotos;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FotoDetailView extends ExtendedLandscapeActivity implements
		ViewSwitcher.ViewFactory, View.OnTouchListener {

	AlbumFotos af;
	/**
	 * X position of the last ACTION_DOWN, compared with the ACTION_UP position to tell the swipe
	 * direction.
	 */
	private float downXValue;
	private ImageSwitcher mSwitcher;
	/**
	 * Index into af.getFotos() of the photo shown; starts at 0 to match the first photo loaded in
	 * onCreate.
	 */
	private Integer posicao = 0;
	ProgressDialog dialog = null;
	BitmapDrawable fotoAtual = null;
	/**
	 * Keyed by photo URL and holding PNG-encoded bytes; cleared in onPause.
	 */
	HashMap<String, byte[]> imageCache = new HashMap<String, byte[]>();
	LoadImage li = new LoadImage();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_detail);

		LinearLayout layMain = (LinearLayout) findViewById(R.id.layout_main);
		// Touches anywhere on the main layout reach onTouch.
		layMain.setOnTouchListener(this);
		mSwitcher = (ImageSwitcher) findViewById(R.id.switcherDetail);
		// The switcher calls makeView to build the two child ImageViews it alternates between.
		mSwitcher.setFactory(this);

		// Cancelable by the user here, unlike the dialogs the swipes open.
		dialog = ProgressDialog.show(FotoDetailView.this, "", "Carregando...",
				true, true);
		Thread background = new Thread(new Runnable() {
			public void run() {
				try {
					// If loading fails, fotoAtual keeps its previous value and the handler still
					// runs to dismiss the dialog.
					af = LoadData.getInstance().loadAlbumFotos(
							getIntent().getExtras().getString("urlAlbum"));

					li = new LoadImage();
					fotoAtual = new BitmapDrawable(li.getImage(af.getFotos().get(0)
							.getUrl()));
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							errorDialog();
						}
					});
				}
				
				handler.sendEmptyMessage(2);
			}
		});

		background.start();
	}

	// trap screen touch
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// finger is on screen
			downXValue = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			// finger is off the screen
			float currentX = event.getX();

			// A rightward move means the previous photo; an equal X matches neither branch, so a
			// plain tap starts no load and shows no dialog.
			if (downXValue < currentX) {
				// swipe left to right: previous photo
				dialog = ProgressDialog.show(FotoDetailView.this, "",
						"Carregando...", true);
				Thread background = new Thread(new Runnable() {
					public void run() {

						try {

							// Wraps backwards: from 0 the index jumps to size and the decrement
							// below lands on the last photo, e.g. with 5 photos 0 becomes 5 then
							// 4.
							if (posicao.equals(0))
								posicao = af.getFotos().size();

							posicao--;
							
							if (!imageCache.containsKey(af.getFotos().get(
									posicao).getUrl())) {
								
								li = new LoadImage();
								
								if (imageCache.size() < 0) {

									fotoAtual = new BitmapDrawable(li.getImage(af
											.getFotos().get(posicao).getUrl()));
									ByteArrayOutputStream stream = new ByteArrayOutputStream();
									fotoAtual.getBitmap().compress(
											Bitmap.CompressFormat.PNG, 100,
											stream);
									imageCache.put(af.getFotos().get(posicao)
											.getUrl(), stream.toByteArray());

									stream.flush();
									stream.close();
								} else {
									fotoAtual = new BitmapDrawable(li.getImage(af
											.getFotos().get(posicao).getUrl()));
								}
								
							} else {
								// A cached entry is decoded from its PNG bytes rather than
								// downloaded again.
								fotoAtual = new BitmapDrawable(BitmapFactory
										.decodeByteArray(
												imageCache.get(af.getFotos()
														.get(posicao).getUrl()),
												0,
												imageCache.get(af.getFotos()
														.get(posicao).getUrl()).length));
							}

						} catch (Exception e) {
							runOnUiThread(new Runnable() {
								public void run() {
									errorDialog();
								}
							});
						}
						
						// Sent after a failure too, so the dialog is always cancelled; fotoAtual
						// then still holds the previous photo and is shown again.
						handler.sendEmptyMessage(0);
					}
				});

				background.start();

			}

			if (downXValue > currentX) {
				// swipe right to left: next photo
				dialog = ProgressDialog.show(FotoDetailView.this, "",
						"Carregando...", true);

				Thread background = new Thread(new Runnable() {
					public void run() {

						try {

							// Wraps forwards: at the last index posicao becomes -1 so the
							// increment lands on 0, e.g. with 5 photos 4 becomes -1 then 0.
							if (posicao.equals(af.getFotos().size() - 1))
								posicao = -1;

							posicao++;

							if (!imageCache.containsKey(af.getFotos().get(
									posicao).getUrl())) {
								li = new LoadImage();

								
								if (imageCache.size() < 0) {

									fotoAtual = new BitmapDrawable(li.getImage(af
											.getFotos().get(posicao).getUrl()));
									
									ByteArrayOutputStream stream = new ByteArrayOutputStream();
									fotoAtual.getBitmap().compress(
											Bitmap.CompressFormat.PNG, 100,
											stream);
									imageCache.put(af.getFotos().get(posicao)
											.getUrl(), stream.toByteArray());

									stream.flush();
									stream.close();
									
									fotoAtual = new BitmapDrawable(BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size()));

								} else {
									fotoAtual = new BitmapDrawable(li.getImage(af
											.getFotos().get(posicao).getUrl()));
								}
							} else {
								fotoAtual = new BitmapDrawable(BitmapFactory
										.decodeByteArray(
												imageCache.get(af.getFotos()
														.get(posicao).getUrl()),
												0,
												imageCache.get(af.getFotos()
														.get(posicao).getUrl()).length));

							}
						} catch (Exception e) {
							runOnUiThread(new Runnable() {
								public void run() {
									errorDialog();
								}
							});
						}

						handler.sendEmptyMessage(1);
					}

				});

				background.start();

			}
			break;
		}
		return true;
	}

	/**
	 * Each child fills the width, takes its height from the picture and shows it whole on black,
	 * without cropping.
	 */
	public View makeView() {
		ImageView iView = new ImageView(this);
		iView.setLayoutParams(new ImageSwitcher.LayoutParams(
				ImageSwitcher.LayoutParams.FILL_PARENT,

				ImageSwitcher.LayoutParams.WRAP_CONTENT));
		iView.setBackgroundColor(Color.BLACK);
		iView.setAdjustViewBounds(true);
		iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return iView;
	}
	
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Read before the swap, since setImageDrawable puts the new picture in the other child
			// and flips to it.
			BitmapDrawable anterior = (BitmapDrawable) ((ImageView) mSwitcher.getCurrentView()).getDrawable();
			mSwitcher.setImageDrawable(fotoAtual);
			// The photo shown until now is freed once the switcher has moved off it, unless a
			// failed load left it in fotoAtual to be shown again.
			if (anterior != null && anterior != fotoAtual && anterior.getBitmap() != null) {
				((ImageView) mSwitcher.getNextView()).setImageDrawable(null);
				// Recycled only after the outgoing view has been emptied, so that view never draws
				// a freed bitmap.
				anterior.getBitmap().recycle();
			}
			dialog.cancel();

			// Codes 0 and 1 come from the previous and next swipe threads; code 2 from onCreate
			// matches neither, so the first photo appears without animation.
			if (msg.what == 0)
				mSwitcher.setAnimation(AnimationUtils.loadAnimation(FotoDetailView.this, R.anim.slide_right));
			if (msg.what == 1)
				mSwitcher.setAnimation(AnimationUtils.loadAnimation(FotoDetailView.this, R.anim.slide_left));
		}
	};
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means coming back always reloads the album; the cache and current
		// picture are dropped along with the screen.
		imageCache.clear();
		fotoAtual = null;
		li = null;
		this.finish();

	}

}
