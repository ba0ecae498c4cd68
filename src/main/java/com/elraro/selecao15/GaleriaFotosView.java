/*
 * Runs a photo gallery screen: onCreate shows a LoadingView and starts GetContent, which loads a
 * Galeria in the background and then shows the first album's cover, its captions and a Gallery
 * strip of thumbnails. Tapping a thumbnail sets posicao and loads that album's cover on a worker
 * thread, which leaves the result in capa and signals handler to update the ImageSwitcher and
 * captions on the main thread. Tapping the cover opens FotoDetailView for the current album.
 * Thumbnails are downloaded by DownloadImageTask into imageCache, which is cleared on cover tap
 * and in onPause.
 */
package com.elraro.selecao15;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elraro.selecao.fmk.ExtendedActivity;
import com.elraro.selecao.model.Galeria;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GaleriaFotosView extends ExtendedActivity implements
		AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory {

	/**
	 * Holds a LoadingView at index 0 and the inflated fotos layout at index 1; showNext in
	 * GetContent.onPostExecute flips from the loading view to the content.
	 */
	private ViewSwitcher switcher;
	/**
	 * Set only in GetContent.onPostExecute; the adapter, the click listeners and handler all index
	 * into its albums.
	 */
	private Galeria galeria;
	LoadImage li;
	/**
	 * Index of the album on screen. It is written on the main thread by onItemClick and read by
	 * the worker thread, handler and the cover click listener.
	 */
	private Integer posicao = 0;
	private ImageSwitcher mSwitcher;

	ProgressDialog dialog = null;

	/**
	 * Cover drawable passed from the worker thread in onItemClick to handler through this field;
	 * the message itself carries no data.
	 */
	BitmapDrawable capa = null;
	/**
	 * Maps a thumbnail URL to its bitmap. It is synchronized because DownloadImageTask writes from
	 * background threads while getView reads on the main thread.
	 */
	Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setting the layout here means the offline branch still has a content view behind the
		// network dialog.
		setContentView(R.layout.fotos);

		if (isNetworkOn()) {
			// onPostExecute is posted to the main thread, so it runs only after onCreate returns,
			// by which time switcher and mSwitcher below are assigned.
			GetContent getCont = new GetContent();
			getCont.ActivityTemp = this;
			getCont.execute();

			switcher = new ViewSwitcher(this);
			switcher.addView(new LoadingView(this));
			switcher.addView(View.inflate(this, R.layout.fotos, null));
			setContentView(switcher);

			// Searches the current content view, which is now the switcher. This finds the
			// ImageSwitcher inside the second inflated layout, not the one from the first
			// setContentView.
			mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
			mSwitcher.setFactory(this);
			mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));
			mSwitcher.setBackgroundColor(Color.WHITE);
			mSwitcher.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Thumbnails are dropped before leaving, so getView downloads them again when
					// this screen is shown again.
					imageCache.clear();

					Intent intt = new Intent(GaleriaFotosView.this,
							FotoDetailView.class);
					intt.putExtra("urlAlbum", galeria.getAlbuns().get(posicao)
							.getUrl().toString());
					startActivity(intt);
				}
			});
		} else {
			getNetworkNotFoundDialog().show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Set before the thread starts, so the worker, handler and cover click all use the tapped
		// album.
		posicao = position;
		this.dialog = ProgressDialog.show(GaleriaFotosView.this, "",
				"Carregando...", true, true);

		Thread background = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String urlFoto = galeria.getAlbuns().get(posicao).getFoto();

					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);

					// On any screen height other than 854 pixels, the URL's "480x854" segment
					// becomes "320x480"; for example, ".../480x854/x.jpg" turns into
					// ".../320x480/x.jpg".
					if(metrics.heightPixels != 854)
						urlFoto = urlFoto.replace("480x854", "320x480");

					li = new LoadImage();

					// On 854-pixel-high screens the image is scaled to 920x690 without filtering;
					// on other screens the smaller image is used at its own size.
					if(metrics.heightPixels != 854)
						capa = new BitmapDrawable(li.getImage(urlFoto));
					else
						capa = new BitmapDrawable(Bitmap.createScaledBitmap(li.getImage(urlFoto), 920, 690, false));
				} catch (Exception e) {
					// After a failure there is no cover to draw: the loading dialog gives way to
					// the error dialog and no message is sent.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.cancel();
							errorDialog();
						}
					});
					return;
				}
				// Reached only on success. handleMessage runs on the main thread because handler
				// was created there as a field of the activity.
				handler.sendEmptyMessage(0);
			}
		});
		background.start();
	}

	/**
	 * Handler dos eventos na View Gallery
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Resources r = getResources();

			Drawable layers[] = new Drawable[2];
			layers[0] = capa;
			layers[1] = r.getDrawable(R.drawable.button_photos_gallery);

			LayerDrawable layerDrawable = new LayerDrawable(layers);
			
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			if (metrics.heightPixels != 854) {
				// The button layer's left inset is the cover width minus 50 and its bottom inset
				// is the cover height minus 50, so it fills the top-right 50x50 corner. For a
				// 320x240 cover, the box runs from x 270 to 320 and from y 0 to 50.
				layerDrawable.setLayerInset(1, capa.getIntrinsicWidth() - 50, 0,
						0, capa.getIntrinsicHeight() - 50);
			}
			else
			{
				layerDrawable.setLayerInset(1, capa.getIntrinsicWidth() - 50, 0,
						0, capa.getIntrinsicHeight() - 50);
			}
			mSwitcher.setImageDrawable(layerDrawable);

			TextView tv1 = (TextView) findViewById(R.id.comentario1);
			tv1.setText(galeria.getAlbuns().get(posicao).getTitulo());

			TextView tv2 = (TextView) findViewById(R.id.comentario2);
			tv2.setText(galeria.getAlbuns().get(posicao).getData() + " - "
					+ galeria.getAlbuns().get(posicao).getQtd() + " fotos");
			// Closed last, after the image and captions are in place.
			dialog.cancel();
		}
	};

	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		i.setBackgroundColor(Color.WHITE);
		i.setAdjustViewBounds(true);
		i.setScaleType(ImageView.ScaleType.FIT_START);
		return i;
	}

	@SuppressWarnings("unused")
	private class GetContent extends AsyncTask<Object, Void, Galeria> {
		/**
		 * Set to this activity by onCreate. It serves as the adapter context and as the item click
		 * listener; the cast works because the activity implements OnItemClickListener.
		 */
		Activity ActivityTemp;
		@Override
		protected Galeria doInBackground(Object... urls) {
			Galeria g = null;
			try {
				g = LoadData.getInstance().loadGaleria();
				
			} catch (Exception e) {
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			return g;
		}

		@Override
		protected void onPostExecute(Galeria result) {
			try {
				// A null result throws at getAlbuns, and the catch shows errorDialog while the
				// loading view stays up. An empty album list fails the same way at get(0).
				galeria = result;
				String urlFoto = galeria.getAlbuns().get(0).getFoto();
				BitmapDrawable bmd = null;
				li = new LoadImage();
				
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
				if(metrics.heightPixels != 854)
					urlFoto = urlFoto.replace("480x854", "320x480");

				// Uses the same size rule as onItemClick. This runs on the main thread, so the
				// download blocks it.
				if(metrics.heightPixels != 854)
					bmd = new BitmapDrawable(li.getImage(urlFoto));
				else
					bmd = new BitmapDrawable(Bitmap.createScaledBitmap(li.getImage(urlFoto), 920, 690, false));

				if (bmd == null) {
					getNetworkNotFoundDialog();
				} else {
					Resources r = getResources();

					Drawable layers[] = new Drawable[2];
					layers[0] = bmd;
					layers[1] = r.getDrawable(R.drawable.button_photos_gallery);

					LayerDrawable layerDrawable = new LayerDrawable(layers);
					
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					if (metrics.heightPixels != 854) {
						layerDrawable.setLayerInset(1, bmd.getIntrinsicWidth() - 50, 0
								,0, bmd.getIntrinsicHeight() - 50);
					}
					else
					{
						layerDrawable.setLayerInset(1, bmd.getIntrinsicWidth() - 50, 0
								,0, bmd.getIntrinsicHeight() - 50);
					}
					mSwitcher.setImageDrawable(layerDrawable);
				}

				TextView tv1 = (TextView) findViewById(R.id.comentario1);
				tv1.setText(galeria.getAlbuns().get(0).getTitulo());
				// Caption backgrounds are set only here; later item clicks change only the text.
				tv1.setBackgroundColor(Color.WHITE);

				TextView tv2 = (TextView) findViewById(R.id.comentario2);
				tv2.setText(galeria.getAlbuns().get(0).getData() + " - "
						+ galeria.getAlbuns().get(0).getQtd() + " fotos");
				tv2.setBackgroundColor(Color.rgb(0, 102, 204));

				Gallery g = (Gallery) findViewById(R.id.gallery);
				// The adapter is attached only after galeria is set, because getCount and getView
				// read it.
				g.setAdapter(new ImageAdapter(ActivityTemp));
				g.setOnItemClickListener((AdapterView.OnItemClickListener) ActivityTemp);

				switcher.showNext();
			} catch (Exception e) {
				errorDialog();
			}
		}
	}

	/**
	 * Supplies one thumbnail per album. Item and id are both just the position.
	 */
	public class ImageAdapter extends BaseAdapter {
		private final Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return galeria.getAlbuns().size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is made on every call, and convertView is not reused.
			ImageView imageView = new ImageView(mContext);

			String urlThumb = galeria.getAlbuns().get(position).getThumb();
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Applies the same URL swap as the cover, with a minimum height of 80 on other screens
			// and 120 on 854-pixel-high screens.
			if(metrics.heightPixels != 854)					
			{
				urlThumb = urlThumb.replace("480x854", "320x480");
				imageView.setMinimumHeight(80);
			}
			else
			{				
				imageView.setMinimumHeight(120);
			}
			
			imageView.setPadding(5, 5, 5, 5);
			imageView.setAdjustViewBounds(true);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundColor(Color.WHITE);

			// A cache hit shows the bitmap at once. A miss starts a download, and two misses for
			// the same URL each start their own download.
			if (!imageCache.containsKey(urlThumb)) {
				DownloadImageTask dit = new DownloadImageTask();
				dit.execute(urlThumb);
				// Assigning after execute still works: onPostExecute runs on the main thread,
				// which stays in getView until this returns.
				dit.iView = imageView;
			} else {
				imageView.setImageBitmap(imageCache.get(urlThumb));
			}

			return imageView;
		}

		@SuppressWarnings("unused")
		private class DownloadImageTask extends AsyncTask<Object, Void, Bitmap> {
			public ImageView iView;

			@Override
			protected void onPostExecute(Bitmap result) {
				iView.setImageBitmap(result);
				iView.setAdjustViewBounds(true);
				iView.refreshDrawableState();
			}

			@Override
			protected Bitmap doInBackground(Object... urls) {
				Bitmap lBitmap = null;
				try {
					li = new LoadImage();
					// The bitmap is stored under its URL and read back. On failure the loading_img
					// placeholder is returned without being cached, so a later getView tries the
					// download again.
					imageCache.put((String) urls[0],
							li.getImage((String) urls[0]));
					lBitmap = imageCache.get(urls[0]);
				} catch (Exception e) {
					Log.e(getClass().getName(), "Erro de Cache de imagem", e);
					lBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.loading_img);
				}
				return lBitmap;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageCache.clear();
		capa = null;
		li = null;
	}

}
