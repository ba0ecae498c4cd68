/*
 * Lists matches that have no results yet. onCreate shows LoadingJogosView in a ViewSwitcher and
 * starts GetContent, which fetches a Campeonato and copies the qualifying matches into the shared
 * static list. It then attaches JogosAdapter, warns through semJogos when nothing qualifies, and
 * flips to the list. The adapter sorts the list by kickoff and builds each row from the match's
 * date, stadium, team names and two crest drawables looked up by team id.
 */
package com.elraro.selecao15;

import android.app.ListActivity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elraro.selecao.fmk.ExtendedListActivity;
import com.elraro.selecao.model.Campeonato;
import com.elraro.selecao.model.Partida;
import com.elraro.selecao.util.LoadData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class JogosView extends ExtendedListActivity {
	private LayoutInflater mInflater;
	private ViewSwitcher switcher;
	/**
	 * Static, so it is shared by every instance; each online onCreate replaces it with a new empty
	 * list, which GetContent fills and JogosAdapter reads.
	 */
	private static ArrayList<Partida> ListaDeJogos;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jogos);

		if (this.isNetworkOn()) {
			ListaDeJogos = new ArrayList<Partida>();

			GetContent getCont = new GetContent();
			// The task gets the same list instance, so the rows it adds are the ones the adapter
			// reads through the static field.
			getCont.ListaDeJogos = ListaDeJogos;
			getCont.listActivityTemp = this;
			getCont.execute();

			switcher = new ViewSwitcher(this);
			switcher.addView(new LoadingJogosView(this));
			switcher.addView(View.inflate(this, R.layout.jogos, null));
			setContentView(switcher);
		} else {
			getNetworkNotFoundDialog().show();
		}
		
		
	}

	private class GetContent extends AsyncTask<Object, Void, Campeonato> {
		ArrayList<Partida> ListaDeJogos;
		ListActivity listActivityTemp;

		@Override
		protected Campeonato doInBackground(Object... urls) {
			Campeonato c = null;
			try {
				// Any failure leaves c null. onPostExecute then throws at getPartidas, and its
				// catch shows errorDialog.
				c = LoadData
						.getInstance()
						.loadCampeonato(
								"http://apps.example/CBF_XML/Controle?operacao=grade_all");

			} catch (Exception e) {
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			
			return c;
		}

		@Override
		protected void onPostExecute(Campeonato result) {
			try {

				for (int i = 0; i < result.getPartidas().size(); i++) {
					// Keeps a match only when both result strings are empty and both team ids are
					// non-empty. A match with home result "2" is dropped, and so is one with no
					// results but an empty away team id.
					if ((result.getPartidas().get(i).getAwayRes().length() == 0)
							&& (result.getPartidas().get(i).getHomeRes()
									.length() == 0)) {
						if (result.getPartidas().get(i).getAwayteamid()
								.length() != 0
								&& result.getPartidas().get(i).getHometeamid()
										.length() != 0)
							ListaDeJogos.add(result.getPartidas().get(i));
					}
				}
				// The adapter is set before the emptiness check, so the list is in place even when
				// the semJogos dialog appears.
				listActivityTemp.setListAdapter(new JogosAdapter(listActivityTemp));
				
				if(ListaDeJogos.size() == 0)
				{
					semJogos().show();
				}
				
				switcher.showNext();
			} catch (Exception e) {
				errorDialog();
			}
		}
	}

	class ViewHolder {
		TextView tvData;
		TextView tvLocal;
		TextView tvTimeCasa;
		TextView tvTimeVisitante;
		ImageView ivBrasaoLayer;
	}

	class JogosAdapter extends BaseAdapter {
		public JogosAdapter(Context context) {
			// The inflater is created from the first adapter's context and reused by every later
			// adapter.
			if (mInflater == null) {
				mInflater = LayoutInflater.from(context);
			}
		}

		public int getCount() {
			return ListaDeJogos.size();
		}

		public Partida getItem(int position) {
			return ListaDeJogos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// The whole list is sorted again on every getView call. Equal timestamps compare as 0,
			// so matches that share a kickoff keep their feed order.
			Collections.sort(ListaDeJogos, new Comparator<Partida>() {
				@Override
				public int compare(Partida p1, Partida p2) {
					if (p1.getTimestamp().getTime() < p2.getTimestamp().getTime())
				            return -1;
				        if (p1.getTimestamp().getTime() > p2.getTimestamp().getTime())
				            return 1;
				        return 0;
				}	    
			});
				    			
			View view = mInflater.inflate(R.layout.jogos_list_item, null);

			ViewHolder holder = new ViewHolder();

			TextView tvData = (TextView) view.findViewById(R.id.dataJogos);
			TextView tvLocal = (TextView) view.findViewById(R.id.localJogos);
			TextView tvTimeCasa = (TextView) view.findViewById(R.id.timeCasaJogos);
			TextView tvTimeVisitante = (TextView) view.findViewById(R.id.timeVisitanteJogos);
			ImageView ivBrasaoLayer = (ImageView) view.findViewById(R.id.timesLayerJogos);

			view.setTag(holder);
			
			// Formats the kickoff as day/month/year followed by a 24-hour time.
			SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy, HH:mm");

			tvData.setText(formatador.format(getItem(position).getTimestamp()));
			tvLocal.setText(getItem(position).getStadiumname());
			// Each team name takes a third of the screen width; on a 480-pixel-wide screen that is
			// 160 pixels.
			tvTimeCasa.setWidth(metrics.widthPixels/3);
			tvTimeVisitante.setWidth(metrics.widthPixels/3);

			tvTimeCasa.setText(getItem(position).getHometeamname());

			// Crest resources are named "a" plus the team id; for example, id 12 looks up
			// "drawable/a12" in this package.
			String uriCasa = "drawable/a" + getItem(position).getHometeamid();
			String uriVisitante = "drawable/a" + getItem(position).getAwayteamid();

			Drawable[] layers = new Drawable[2];
			Resources r = getResources();

			// getIdentifier returns 0 for a missing name, and getDrawable(0) throws. If the home
			// lookup throws, both layers stay null; if only the away lookup throws, only layer 0
			// stays null. The null checks below fill any gap with loading_img.
			try {
				int imageResourceCasa = getResources().getIdentifier(uriCasa,
						null, getPackageName());
				int imageResourceVisitante = getResources().getIdentifier(uriVisitante,
						null, getPackageName());
				layers[1] = r.getDrawable(imageResourceCasa);
				// The away crest is the bottom layer and the home crest is drawn on top.
				layers[0] = r.getDrawable(imageResourceVisitante);

			} catch (Exception e) {

			}

			if (layers[0] == null) {
				layers[0] = r.getDrawable(R.drawable.loading_img);
			}
			if (layers[1] == null) {
				layers[1] = r.getDrawable(R.drawable.loading_img);
			}
			LayerDrawable layerDrawable = new LayerDrawable(layers);
			// Insets the away crest from the left and the home crest from the right, so the two
			// crests sit offset and overlap in the middle: 25 pixels on most screens, 45 on
			// 854-pixel-high ones.
			if (metrics.heightPixels != 854)
			{
				layerDrawable.setLayerInset(0, 25, 0, 0, 0);
				layerDrawable.setLayerInset(1, 0, 0,25, 0);
			}
			else
			{
				layerDrawable.setLayerInset(0, 45, 0, 0, 0);
				layerDrawable.setLayerInset(1, 0, 0,45, 0);
			}
			tvTimeVisitante.setText(getItem(position).getAwayteamname());
			ivBrasaoLayer.setImageDrawable(layerDrawable);

			return view;
		}
	}

}
