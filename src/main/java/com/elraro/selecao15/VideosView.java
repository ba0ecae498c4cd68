/*
 * Shows a list of videos. A background task loads the video data while a ViewSwitcher shows a
 * loading view; when the data arrives it shows the first item's picture with a play button layered
 * on top, shows that item's title, fills a gallery with up to 21 thumbnails and flips to the
 * content. Tapping a thumbnail stores its position and downloads a larger picture on a separate
 * thread, which the handler then draws. Tapping the large picture opens the detail screen for that
 * stored position. Thumbnails go into a shared synchronized map, which onPause and the picture
 * click clear.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import android.widget.ViewSwitcher.ViewFactory;

import com.elraro.selecao.fmk.ExtendedActivity;
import com.elraro.selecao.model.Video;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VideosView extends ExtendedActivity implements OnItemClickListener,
		ViewFactory {
	
	/**
	 * Shown by onItemClick and cancelled by the handler once the picture is drawn.
	 */
	ProgressDialog dialog = null;
	private ViewSwitcher switcher;
	/**
	 * Null until GetContent.onPostExecute assigns it; the adapter, the item click and the switcher
	 * click all read it.
	 */
	private Video videos;
	/**
	 * Replaced on each load; onPause sets it to null.
	 */
	LoadImage li;
	BitmapDrawable imagem = null;
	/**
	 * Index of the last tapped gallery item. It starts at 0, matching the first item that
	 * onPostExecute shows, and the switcher click reads it.
	 */
	private Integer posicao = 0;

	// Image Gallery
	public class ImageAdapter extends BaseAdapter {
		// Maximum number of thumbnails shown and kept in the cache
		private final int qtdeMaxImagensMemoria = 21;
		/**
		 * Downloads one thumbnail off the UI thread; onPostExecute then puts the result into iView
		 * on the UI thread.
		 */
		private class DownloadImageTask extends AsyncTask<Object, Void, Bitmap> {
			public ImageView iView;

			@Override
			protected void onPostExecute(Bitmap result) {
				iView.setImageBitmap(result);
				iView.setScaleType(ScaleType.FIT_XY);
				iView.refreshDrawableState();
			}

			@Override
			protected Bitmap doInBackground(Object... urls) {
				Bitmap lBitmap = null;
				try {
					li = new LoadImage();
					// The cache only grows while it holds fewer than 21 entries. With 21 entries
					// already stored, a 22nd URL is still downloaded and returned but is not kept.
					if (imageCache.size() < qtdeMaxImagensMemoria) {
						imageCache.put((String)urls[0], li.getImage((String)urls[0]));
						lBitmap = imageCache.get(urls[0]);
					} else
						lBitmap = li.getImage((String)urls[0]);
				} catch (Exception e) {
					Log.e("VideosView", e.getMessage(), e);
					// On any failure the loading placeholder is returned, so the thumbnail slot
					// still gets an image.
					lBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading_img);
				}
				return lBitmap;
			}
		}
		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// Caps the gallery at the cache limit: 30 videos give 21 items, 5 videos give 5.
			return Math.min(videos.getVideoItens().size(), qtdeMaxImagensMemoria);
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = null;

			// getCount offers at most 21 positions, matching the cache limit, so each gets a view.
			if (position < qtdeMaxImagensMemoria) {
				i = new ImageView(mContext);
				String urlThumb = videos.getVideoItens().get(position).getThumb();
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Only a screen exactly 854 px tall gets the larger thumbnail: "80x80" in the URL
				// becomes "120x120" with a 120 px minimum height. Because the cache key is the
				// rewritten URL, lookups and downloads use the same key.
				if(metrics.heightPixels == 854) {
					urlThumb = urlThumb.replace("80x80", "120x120");
					i.setMinimumHeight(120);
				} else {
					i.setMinimumHeight(80);
				}
				i.setPadding(5, 5, 5, 5);
				i.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				i.setScaleType(ImageView.ScaleType.FIT_XY);
				i.setBackgroundColor(Color.WHITE);

				// On a cache hit the bitmap is set at once; on a miss a download starts and the
				// task fills the view later.
				if (!imageCache.containsKey(urlThumb)) {
					try {
						DownloadImageTask dit = new DownloadImageTask();
						dit.execute(urlThumb);
						dit.iView = i;
					} catch (Exception e) {
					}
				} else {
					i.setImageBitmap(imageCache.get(urlThumb));
				}
			}
			return i;
		}
	}

	/** The system calls this to get the view used for the animation. */
	public View makeView() {
		// Called through the factory set in onCreate to build the switcher's child views, filling
		// the width and stretching the image.
		ImageView i = new ImageView(this);
		LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		i.setLayoutParams(lp);
		i.setBackgroundColor(Color.WHITE);
		i.setAdjustViewBounds(true);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		
		return i;
	}
	/**
	 * Written by download tasks and read and cleared on the UI thread, hence the synchronized
	 * wrapper.
	 */
	Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.videos);
			// With no network only the dialog is shown, and no load or switcher is set up.
			if (isNetworkOn()) {
				GetContent getCont = new GetContent();
				// onPostExecute uses this as the context for the adapter and animations and as the
				// gallery's item click listener.
				getCont.ActivityTemp = this;
				getCont.execute();
				// Child 0 is the loading view and child 1 is the inflated content; showNext in
				// onPostExecute flips between them. The findViewById calls below find views in the
				// inflated layout only because the switcher was set as the content first.
				switcher = new ViewSwitcher(this);
				switcher.addView(new LoadingView(this));
				switcher.addView(View.inflate(this, R.layout.videos, null));
				setContentView(switcher);
				mSwitcher = (ImageSwitcher) findViewById(R.id.videos_switcher);
				mSwitcher.setFactory(this);

				mSwitcher.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Drops the cached thumbnails before going to the detail screen.
						imageCache.clear();
						Intent intt = new Intent(VideosView.this, VideoDetailView.class);
						intt.putExtra("urlVideo", videos.getVideoItens().get(posicao).getUrl().toString());
						startActivity(intt);
					}
				});

			} else
				getNetworkNotFoundDialog().show();

		} catch (Exception e) {
			Log.e("VideosView", e.getMessage(), e);
			// Any failure during setup ends in the error dialog instead of a crash.
			errorDialog();
		}
	}

	/** When an image is clicked, we need to update the main ImageView */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		posicao = position;
		// A cancelable, indeterminate dialog that stays up until handleMessage cancels it.
		dialog = ProgressDialog.show(this, "" , "Carregando...", true, true);
	    Thread background = new Thread(new Runnable() {
	        public void run() {
	        	String urlFoto = videos.getVideoItens().get(position).getThumb();
	        	DisplayMetrics metrics = new DisplayMetrics();
	        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        	// Picks the large picture size: "80x80" becomes "300x225", or "460x345" on an 854
	        	// px screen. There the bitmap is also scaled to 345 wide by 460 high.
	        	if(metrics.heightPixels != 854)
	        		urlFoto = urlFoto.replace("80x80", "300x225");
	        	else
	        		urlFoto = urlFoto.replace("80x80", "460x345");
	        	try {
					LoadImage li = new LoadImage();
					BitmapDrawable bmd;
					if(metrics.heightPixels != 854) {
						bmd = new BitmapDrawable(li.getImage(urlFoto));
					} else {
						bmd = new BitmapDrawable(Bitmap.createScaledBitmap(li.getImage(urlFoto), 345, 460, false));
					}
					// The background thread hands the drawable to the UI thread in the message
					// itself, which a pause or another tap can't clear; views must only be changed
					// in handleMessage.
					imagem = bmd;

					handler.sendMessage(handler.obtainMessage(0, bmd));
				} catch (Exception e) {
					Log.e("VideosView", e.getMessage(), e);
					// On failure the placeholder is posted instead, so the handler still runs and
					// closes the dialog.
					BitmapDrawable placeholder = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.loading_img));
					imagem = placeholder;
					handler.sendMessage(handler.obtainMessage(0, placeholder));
				}
	        }
	    });
	    background.start();
		
	    // The title changes at once on the UI thread, before the picture arrives.
	    TextView tv1 = (TextView) findViewById(R.id.videos_comentario1);
		tv1.setText(videos.getVideoItens().get(position).getTitle());
		tv1.setBackgroundColor(Color.WHITE);

	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	private Context mContext;

	private ImageSwitcher mSwitcher;

	@Override
	protected void onPause() {
		super.onPause();
		// Frees the cached thumbnails, the current drawable and the loader while the screen is not
		// visible.
		imageCache.clear();
		imagem = null;
		li = null;
	}
	/**
	 * Runs on the UI thread that created it. Layers the play button over the message's drawable;
	 * the inset places the button 250 px from the left and keeps its height to 50 px (385 and 75
	 * at 854 pixels), since the bottom inset is the image height minus that amount.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
        	// The drawable built by onItemClick's thread, or the placeholder.
        	BitmapDrawable picture = (BitmapDrawable) msg.obj;
        	Resources r = getResources();
        	Drawable[] layers = new Drawable[2];
        	layers[0] = picture;
        	layers[1] = r.getDrawable(R.drawable.button_video_play);
        	LayerDrawable layerDrawable = new LayerDrawable(layers);
        	DisplayMetrics metrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
        	if (metrics.heightPixels != 854) {
        		// Example: for a picture 225 px tall, the bottom inset is 225 - 50 = 175.
        		layerDrawable.setLayerInset(1, 250, 0, 0, picture.getIntrinsicHeight()-50);
        	} else {
        		layerDrawable.setLayerInset(1, 385, 0, 0, picture.getIntrinsicHeight()-75);
        	}
        	mSwitcher.setImageDrawable(layerDrawable);
			// Cleared after use; each tap's picture comes in its own message.
			imagem = null;
			// Closes the dialog opened in onItemClick.
			dialog.cancel();
        }
    };
	private class GetContent extends AsyncTask<Object, Void, Video> {
		/**
		 * The activity that started the task; onPostExecute uses it as context and listener.
		 */
		Activity ActivityTemp;

		@Override
		protected Video doInBackground(Object... urls) {
			Video v = null;
			try {
				// Loads all the video data off the UI thread through the shared LoadData instance.
				v =  LoadData.getInstance().loadVideos();
			} catch (Exception e) {
				Log.e(getClass().getName(), "Erro ao carregar XML vídeos", e);
				// A failed load returns null, which makes onPostExecute throw on result and show
				// the error dialog.
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			return v;
		}

		@Override
		protected void onPostExecute(Video result) {
			try {
				videos = result;
				// The first item is shown by default. An empty list makes get(0) throw, which also
				// ends in the error dialog.
				String urlFoto = result.getVideoItens().get(0).getThumb();
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				if(metrics.heightPixels != 854)
					urlFoto = urlFoto.replace("80x80", "300x225");
				else
					urlFoto = urlFoto.replace("80x80", "460x345");
				li = new LoadImage();
				Bitmap bmTemp = li.getImage(urlFoto);
				// If the first picture can't be fetched, the network dialog is shown, but the
				// title and gallery are still filled below.
				if(bmTemp==null)
					getNetworkNotFoundDialog().show();
				else {
					if(metrics.heightPixels != 854) {
						imagem = new BitmapDrawable(bmTemp);
					} else {
						imagem = new BitmapDrawable(Bitmap.createScaledBitmap(bmTemp, 345, 460, false));
					}
					Resources r = getResources();
					Drawable[] layers = new Drawable[2];
					layers[0] = imagem;
					layers[1] = r.getDrawable(R.drawable.button_video_play);
					LayerDrawable layerDrawable = new LayerDrawable(layers);
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					mSwitcher.setImageDrawable(layerDrawable);
					// Same button placement as in handleMessage; for a 460 px tall picture on an
					// 854 px screen the bottom inset is 460 - 75 = 385.
					if (metrics.heightPixels != 854) {
						layerDrawable.setLayerInset(1, 250, 0, 0, imagem.getIntrinsicHeight()-50);
					} else {
						layerDrawable.setLayerInset(1, 385, 0, 0, imagem.getIntrinsicHeight()-75);
					}
					mSwitcher.setImageDrawable(layerDrawable);
				}
				
				TextView tvTitle = (TextView)findViewById(R.id.videos_comentario1);
				tvTitle.setText(result.getVideoItens().get(0).getTitle());
				tvTitle.setBackgroundColor(Color.WHITE);
				
				// First we get the gallery widget
				Gallery g = (Gallery) findViewById(R.id.videos_gallery);
				// Created only after videos is assigned, because getCount and getView read it.
				g.setAdapter(new ImageAdapter(ActivityTemp));
				g.setOnItemClickListener((OnItemClickListener) ActivityTemp);
				mSwitcher.setInAnimation(AnimationUtils.loadAnimation(ActivityTemp, android.R.anim.fade_in));
				mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(ActivityTemp, android.R.anim.fade_out));
				mSwitcher.setBackgroundColor(0x00FFFFFF);

				// Moves from the loading view to the content.
				switcher.showNext();

			} catch (Exception e) {
				// Catches failures anywhere above, including a null result.
				errorDialog();
			}

		}
	}

}
