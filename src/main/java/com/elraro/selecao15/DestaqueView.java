/*
 * Shows the list of highlighted news. With a network available, it loads the highlights in the
 * background and shows a loading view inside a ViewSwitcher until they arrive. The results are
 * then copied into the shared static list, an adapter is attached and the switcher flips to the
 * list page. Each row fetches its thumbnail with its own background task, and tapping a row opens
 * DestaqueDetailView with that item's URL under the extra "urldestaque". The static list is the
 * one store read by the load task, the adapter and both click paths, so row positions index
 * straight into it.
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
import android.util.Log;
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
import com.elraro.selecao.model.Destaque;
import com.elraro.selecao.model.ResumoNoticia;
import com.elraro.selecao.util.DateCounter;
import com.elraro.selecao.util.LoadData;
import com.elraro.selecao.util.LoadImage;

import java.util.ArrayList;

public class DestaqueView extends ExtendedListActivity {

	/**
	 * Static, so it outlives the activity instance; each online onCreate replaces it with a new
	 * empty list before the load starts.
	 */
	private static ArrayList<ResumoNoticia> ListaDeDestaques;
	LoadImage li;
	private LayoutInflater mInflater;
	private ViewSwitcher switcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before the network check so the offline case still has a screen behind the network
		// dialog.
		setContentView(R.layout.destaques);
		if (isNetworkOn()) {
			ListaDeDestaques = new ArrayList<ResumoNoticia>();
			
			GetContent getCont = new GetContent();
			// The task gets the same list object this field holds, so items it adds in
			// onPostExecute are what the adapter's getCount and getItem see.
			getCont.ListaDeDestaques = ListaDeDestaques;
			getCont.listActivityTemp = this;
			getCont.execute();
			
			// Child 0 is the loading view and child 1 a fresh inflate of the highlights layout;
			// the switcher starts on child 0 until showNext in onPostExecute moves to the list.
			switcher = new ViewSwitcher(this);
			switcher.addView(new LoadingView(this));
			switcher.addView(View.inflate(this, R.layout.destaques, null));

			setContentView(switcher);
			
			// Found inside the switcher's inflated page, which is now the content view, even while
			// that page is still hidden.
			TextView deltaData = (TextView)findViewById(R.id.destaquesData);
			
			// An empty count from DateCounter selects the already-started message; otherwise the
			// text is built around the returned count.
			if (!DateCounter.untilCopa2010().equals(""))
				deltaData.setText("FALTAM " + DateCounter.untilCopa2010() + " DIAS PARA A COPA DO MUNDO 2010");
			else 
				deltaData.setText("A COPA DO MUNDO J\u00c1 COME\u00c7OU!");

		} else {
			getNetworkNotFoundDialog().show();
		}

	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		v.setBackgroundResource(R.drawable.list_item_bg);
		// Builds the same intent as the row touch handler; the detail screen reads the URL back
		// from the "urldestaque" extra.
		Intent intt = new Intent(this, DestaqueDetailView.class);
		String url = ListaDeDestaques.get(position).getUrl().toString();
		intt.putExtra("urldestaque", url);
		startActivity(intt);
	}

	private class GetContent extends
			AsyncTask<Object, Void, Destaque> {
		ArrayList<ResumoNoticia> ListaDeDestaques;
		ListActivity listActivityTemp;

		@Override
		protected Destaque doInBackground(Object... urls) {
			// Stays null when loading fails.
			Destaque d = null;
			try {
				d = LoadData.getInstance().loadDestaque();
			} catch (Exception e) {
				Log.e(this.getClass().getName(), "Erro ao carregar Destaque", e);
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			return d;
		}

		@Override
		protected void onPostExecute(Destaque result) {
			try {
				// A null result throws here and lands in the catch, so a failed load shows
				// errorDialog and the switcher never leaves the loading view.
				for (int i = 0; i < result.getNoticias().size(); i++) {
					ListaDeDestaques.add(result.getNoticias().get(i));
				}
				listActivityTemp.setListAdapter(new DestaqueAdapter(
						listActivityTemp));
				
				TextView proximoConfronto = (TextView)findViewById(R.id.destaquesProximoJogo);
				proximoConfronto.setText("Pr\u00f3xima partida: " + result.getAgenda().getConfronto() + "\n" + result.getAgenda().getData());
				
				switcher.showNext();
				
			} catch (Exception e) {
				Log.e("DestaqueView", e.getMessage(), e);
				errorDialog();

			}
		}
	}

	/**
	 * Reads the outer static list directly; the LayoutInflater is created once and kept in the
	 * activity field, so later adapters reuse it.
	 */
	class DestaqueAdapter extends BaseAdapter {
		public DestaqueAdapter(Context context) {
			if (mInflater == null) {
				mInflater = LayoutInflater.from(context);
			}
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			final int posicao = position;

			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			// Every call inflates a new row and ignores convertView, so each row gets its own
			// holder, touch listener and thumbnail download.
			convertView = mInflater.inflate(R.layout.destaque_list_item, null);

			convertView.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {

					// Returning true consumes every event, so this listener drives the row: DOWN
					// highlights it, UP restores the background and opens the detail screen for
					// this row's position, CANCEL only restores it.
					switch (event.getAction()) {

					case MotionEvent.ACTION_UP:
						v.setBackgroundResource(R.drawable.list_item_bg);
						Intent intt = new Intent(DestaqueView.this,
								DestaqueDetailView.class);
						String url = ListaDeDestaques.get(posicao).getUrl().toString();						
						intt.putExtra("urldestaque", url);
						startActivity(intt);
						break;
					case MotionEvent.ACTION_DOWN:
						v.setBackgroundColor(Color.rgb(0, 102, 204));
						break;
					case MotionEvent.ACTION_CANCEL:
						v.setBackgroundResource(R.drawable.list_item_bg);
						break;
					}
					return true;
				}
			});

			// Creates a ViewHolder and store references to the child
			// views
			// we want to bind data to.
			holder = new ViewHolder();
			holder.text = (TextView) convertView
					.findViewById(R.id.destaque_name);
			holder.leiaMais = (TextView) convertView
					.findViewById(R.id.destaque_leiamais);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.destaque_thumb);
			holder.icon.setPadding(5, 5, 5, 5);

			convertView.setTag(holder);

			holder.text.setTextColor(Color.rgb(40, 40, 40));
			holder.text.setText(getItem(position).getTitulo());

			holder.leiaMais.setTextColor(Color.rgb(0, 102, 204));
			holder.leiaMais.setText("leia na \u00edntegra +");

			DownloadImageTask dit = new DownloadImageTask();
			dit.vHolder = holder;

			// The image URL is the task's single argument and is read back as urls[0].
			dit.execute(getItem(position).getImagem());

			return convertView;
		}

		// Asynctask para carregar as thumbs
		private class DownloadImageTask extends
				AsyncTask<Object, Void, Bitmap> {
			public ViewHolder vHolder;

			protected void onPostExecute(Bitmap result) {
				// Runs on the main thread, so the view can be touched here; the holder is the one
				// of the row that started the task.
				vHolder.icon.setImageBitmap(result);
			}

			@Override
			protected Bitmap doInBackground(Object... urls) {
				Bitmap mBitmap;

				try {
					li = new LoadImage();
					mBitmap = li.getImage((String) urls[0]);
				} catch (Exception e) {
					// Any failure shows the local placeholder drawable instead of leaving the row
					// empty.
					mBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.loading_img);
				}

				return mBitmap;
			}
		}

		public int getCount() {
			return ListaDeDestaques.size();
		}

		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		public ResumoNoticia getItem(int position) {
			return ListaDeDestaques.get(position);
		}
	}

	// class ViewHolder que cuida dos componentes da lista
	class ViewHolder {
		TextView text;
		TextView leiaMais;
		ImageView icon;
	}
}
