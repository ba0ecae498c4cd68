/*
 * Shows a list of news items. onCreate starts GetContent, which loads the items off the UI thread
 * into the shared static list, then sets a NoticiaAdapter and flips the ViewSwitcher from its
 * loading view to the list. The adapter builds each row from that list and fetches thumbnails with
 * DownloadImageTask, keeping them in imageCache until onPause empties it. Touching or clicking a
 * row opens NoticiaDetailView with that item's url under "urlnoticia".
 */
package com.elraro.selecao15;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elraro.selecao.fmk.ExtendedListActivity;
import com.elraro.selecao.model.Item;
import com.elraro.selecao.model.Noticias;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NoticiaView extends ExtendedListActivity {
	/**
	 * Read by the adapter and both row handlers by position; onCreate replaces it with a new empty
	 * list whenever the network is on, and GetContent fills that same list.
	 */
	private static ArrayList<Item> ListaDeNoticias;
	private LayoutInflater mInflater;
	LoadImage li;
	/**
	 * Synchronized because download threads put into it while the UI thread checks and reads it;
	 * keyed by thumbnail URL.
	 */
	Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private ViewSwitcher switcher;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives the screen content even without a network; with a network it is replaced by the
		// switcher below.
		setContentView(R.layout.noticias);
		if (this.isNetworkOn()) {
			ListaDeNoticias = new ArrayList<Item>();
			GetContent getCont = new GetContent();
			getCont.ListaDeNoticias = ListaDeNoticias;
			getCont.listActivityTemp = this;
			getCont.execute();

			// Child order matters: the loading view is added first and so shows first, and the
			// single showNext in GetContent reveals the list layout.
			switcher = new ViewSwitcher(this);
			switcher.addView(new LoadingView(this));
			switcher.addView(View.inflate(this, R.layout.noticias, null));
			setContentView(switcher);
		} else {
			getNetworkNotFoundDialog().show();
		}
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		Intent intt = new Intent(this, NoticiaDetailView.class);
		// The list's positions match the adapter's rows, which are read from the same list in the
		// same order.
		intt.putExtra("urlnoticia", ListaDeNoticias.get(position).getUrl()
				.toString());
		v.setBackgroundResource(R.drawable.list_item_bg);
		startActivity(intt);
	}

	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Cached bitmaps are dropped here, so rows drawn after returning download their thumbnails
		// again.
		imageCache.clear();
	}

	class NoticiaAdapter extends BaseAdapter{
        public NoticiaAdapter(Context context) {
            // The inflater lives on the activity, so only the first adapter created sets it.
            if (mInflater == null) {
                mInflater = LayoutInflater.from(context);
            }
        }

        @Override
        public int getCount() {
            return ListaDeNoticias.size();
        }

        @Override
        public Item getItem(int position) {
            return ListaDeNoticias.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int posicao = position;
        	// convertView is ignored, so every call inflates and fills a new row.
        	View view = mInflater.inflate(R.layout.noticia_list_item, null);
        	view.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every event: DOWN highlights the row, UP restores it
					// and opens the detail screen, and CANCEL only restores it.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						v.setBackgroundColor(Color.rgb(0, 102, 204));
						break;
					case MotionEvent.ACTION_UP:
						v.setBackgroundResource(R.drawable.list_item_bg);
						Intent intt = new Intent(NoticiaView.this, NoticiaDetailView.class);
						String url = ListaDeNoticias.get(posicao).getUrl().toString();
						intt.putExtra("urlnoticia", url);
						startActivity(intt);    		
						break;
					case MotionEvent.ACTION_CANCEL:
						v.setBackgroundResource(R.drawable.list_item_bg);
						break;
					default:
						break;
					}
					return true;
				}
			});
        	ViewHolder holder = new ViewHolder();

            holder.title = (TextView) view.findViewById(R.id.noticia_title);
            holder.text = (TextView) view.findViewById(R.id.noticia_name);
            holder.icon = (ImageView) view.findViewById(R.id.noticia_thumb);
            holder.leiaMais = (TextView) view.findViewById(R.id.destaque_leiamais);

            view.setTag(holder);

            holder.text.setTextColor(Color.rgb(40,40,40));
            holder.title.setText(getItem(position).getDate());
            holder.text.setText(getItem(position).getTitle());
            holder.leiaMais.setTextColor(Color.rgb(0,102,204));
            holder.leiaMais.setText("leia na íntegra +");
            
            // A thumbnail that is not cached is downloaded. Setting vHolder after execute still
            // works, because onPostExecute runs on the UI thread, which is busy in this getView
            // until it returns.
            if(!imageCache.containsKey(getItem(position).getThumb())){
				DownloadImageTask dit = new DownloadImageTask();
				dit.execute(getItem(position).getThumb());
				dit.vHolder = holder;
			 }else{
				 holder.icon.setImageBitmap(imageCache.get(getItem(position).getThumb()));
			 }
			
            return view;
        }
        
        private class DownloadImageTask extends AsyncTask<Object, Void, Bitmap> {

			public ViewHolder vHolder;
		
			@Override
			protected void onPostExecute(Bitmap result) {
				vHolder.icon.setImageBitmap(result);
				
			}

			@Override
			protected Bitmap doInBackground(Object... urls) {
				Bitmap mBitmap = null;
				try{
					li = new LoadImage();
					// A failure here stores nothing and returns the placeholder drawable instead,
					// so a later getView for that thumbnail tries the download again.
					imageCache.put((String)urls[0], li.getImage((String)urls[0]));
					mBitmap = li.getImage((String)urls[0]);
				}catch(Exception e){
					mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading_img);
				}
				return mBitmap;
			}
		}

    }

	class ViewHolder {
		TextView title;
		TextView text;
		ImageView icon;
		TextView leiaMais;
	}
	
	private class GetContent extends AsyncTask<Object, Void, Noticias> {
		ArrayList<Item> ListaDeNoticias;
		ListActivity listActivityTemp;

		@Override
		protected Noticias doInBackground(Object... urls) {
			Noticias d = null;

			try {
				// Any failure leaves d null, which onPostExecute turns into the error dialog.
				d = LoadData.getInstance().loadNoticias();

			} catch (Exception e) {
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			return d;
		}

		@Override
		protected void onPostExecute(Noticias result) {

			try {
				// A null result throws here and the error dialog is shown; otherwise items are
				// appended in order before the adapter is set and the list revealed.
				for (int i = 0; i < result.getItens().size(); i++)
					ListaDeNoticias.add(result.getItens().get(i));
				listActivityTemp.setListAdapter(new NoticiaAdapter(listActivityTemp));
				switcher.showNext();

			} catch (Exception e) {
				errorDialog();
			}
		}
	}
}
