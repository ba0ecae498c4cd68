/*
 * When the network check passes, the screen creates a fresh shared match list, starts a GetContent
 * task that fetches a championship feed, and shows a ViewSwitcher holding a loading view followed
 * by the list layout. On the main thread, the task's onPostExecute copies into that list the
 * matches that have both scores and both team ids, installs a JogosAdapter and flips the switcher
 * to the list. The adapter reads the same static list and sorts it by timestamp whenever a row is
 * built. It fills each row with date, stadium, team names, scores and a layered pair of crest
 * images.
 */
package com.elraro.selecao15;

import android.app.ListActivity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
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

public class ResultadosView extends ExtendedListActivity{

	private LayoutInflater mInflater;
	private ViewSwitcher switcher;
	/**
	 * Shared by GetContent, which fills it, and JogosAdapter, which reads it. Each onCreate that
	 * finds the network replaces it with a new empty list.
	 */
	private static ArrayList<Partida> ListaDeJogos;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the network check so the screen has a layout even when only the no-network
		// dialog follows. With network it is replaced by the switcher below.
		setContentView(R.layout.jogos);
		
		if(isNetworkOn()){
			
			ListaDeJogos = new ArrayList<Partida>();
			
			GetContent getCont = new GetContent();
			// The task gets the same list object as the static field, so what onPostExecute adds
			// is exactly what the adapter counts.
			getCont.ListaDeJogos = ResultadosView.ListaDeJogos;
			getCont.listActivityTemp = this;
			getCont.execute();
			
			// execute() is called before switcher is assigned. This works because onPostExecute
			// runs on the main thread only after onCreate has returned.
			switcher = new ViewSwitcher(this);
			// Child 0, the loading view, is shown first; the single showNext in onPostExecute
			// moves to child 1, the list layout.
			switcher.addView(new LoadingResultadosView(this));
			switcher.addView(View.inflate(this, R.layout.jogos, null));
			setContentView(switcher);
		} else {
			getNetworkNotFoundDialog().show();
		}
		
	}
	
	private class GetContent extends AsyncTask<Object, Void, Campeonato> {
		
		ArrayList<Partida> ListaDeJogos;
		ListActivity listActivityTemp;
		
		protected Campeonato doInBackground(Object... urls) {
			
			Campeonato c = null;

			try {
				c = LoadData.getInstance().loadCampeonato("http://apps.sportsfeed.example/CBF_XML/Controle?operacao=grade_all");
			} catch (Exception e) {
				// On failure c stays null, so onPostExecute throws on result.getPartidas() and
				// shows the error dialog.
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			return c;
		}

		protected void onPostExecute(Campeonato result) {
			 
			try {
				for(int i=0; i<result.getPartidas().size();i++){
					// A match is kept only when all four strings are non-empty; a match whose home
					// result is "" is dropped even if the other three are filled.
					if(result.getPartidas().get(i).getAwayRes().length()!=0 && result.getPartidas().get(i).getHomeRes().length()!=0 
							&& result.getPartidas().get(i).getAwayteamid().length()!=0 && result.getPartidas().get(i).getHometeamid().length()!=0){
						ListaDeJogos.add(result.getPartidas().get(i));
					}	
				}
				
				// With zero kept matches the dialog is shown, but the empty adapter is still
				// installed and the switcher still flips.
				if(ListaDeJogos.size()==0){
					semResultados().show();
				}
				listActivityTemp.setListAdapter(new JogosAdapter(listActivityTemp));
				switcher.showNext(); 
			} catch (Exception e) {
				errorDialog();
			}
			
		}

	} 
	

	class JogosAdapter extends BaseAdapter {


		public JogosAdapter(Context context) {
			// The inflater is created once and reused by any later adapter on this activity.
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
			
			// The list is sorted again on every getView call, so positions always follow the
			// timestamp order. Equal timestamps compare as 0 and keep their feed order.
			Collections.sort (ListaDeJogos, new Comparator<Partida>() {
				public int compare(Partida p1, Partida p2) {
					return p1.getTimestamp().getTime() < p2.getTimestamp().getTime() ? -1 : (p1.getTimestamp().getTime() > p2.getTimestamp().getTime() ? +1 : 0);
				}
			});
			
			// A new row is inflated for every call and the incoming convertView is ignored, so no
			// row view is recycled.
			convertView = mInflater.inflate(R.layout.resultados_list_item, null);
			ViewHolder holder = new ViewHolder();
			
			holder.tvData = (TextView) convertView.findViewById(R.id.dataJogos);
			holder.tvLocal = (TextView)convertView.findViewById(R.id.localJogos);
			holder.tvTimeCasa = (TextView)convertView.findViewById(R.id.timeCasaJogos);
			holder.tvTimeCasaGols = (TextView)convertView.findViewById(R.id.timeCasaGolsJogos);
			holder.tvTimeVisitanteGols = (TextView)convertView.findViewById(R.id.timeVisitanteGolsJogos);
			holder.tvTimeVisitante = (TextView)convertView.findViewById(R.id.timeVisitanteJogos);
			holder.ivBrasaoLayer = (ImageView) convertView.findViewById(R.id.timesLayerJogos);
			

			SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy, HH:mm");
			holder.tvData.setText(formatador.format(getItem(position).getTimestamp()));
			
			holder.tvLocal.setText(getItem(position).getStadiumname());
			
			// Each team name gets a quarter of the screen width; a screen 480 px wide gives 120
			// px.
			holder.tvTimeCasa.setWidth(metrics.widthPixels/4);
			holder.tvTimeVisitante.setWidth(metrics.widthPixels/4);
			
			holder.tvTimeCasa.setText(getItem(position).getHometeamname());
			holder.tvTimeCasaGols.setText(" " + getItem(position).getHomeRes());
			holder.tvTimeCasaGols.setTypeface(Typeface.DEFAULT_BOLD);
			holder.tvTimeVisitanteGols.setText(getItem(position).getAwayRes());
			holder.tvTimeVisitanteGols.setTypeface(Typeface.DEFAULT_BOLD);
			
			// Crest drawables are looked up by name: "a" followed by the team id.
			String uriCasa = "drawable/a"+getItem(position).getHometeamid();
			String uriVisitante = "drawable/a"+getItem(position).getAwayteamid();
			Drawable[] layers = new Drawable[2];
			
			Resources r = getResources();
	        
			try{
				// getIdentifier returns 0 when no such drawable exists, and getDrawable(0) then
				// throws. Because the home crest is fetched first, a missing home crest leaves
				// both layers null and a missing away crest leaves only layer 0 null; the checks
				// below fill the gaps.
				int imageResourceCasa = getResources().getIdentifier(uriCasa, null, getPackageName());  
				int imageResourceVisitante = getResources().getIdentifier(uriVisitante, null, getPackageName());  
				// LayerDrawable draws index 0 first, so the away crest sits under the home crest.
				layers[1] = r.getDrawable(imageResourceCasa);
				layers[0] = r.getDrawable(imageResourceVisitante);
			} catch (Exception e){
				
			}
			
			if(layers[0]==null){
				layers[0] = r.getDrawable(R.drawable.loading_img);
			}
			if(layers[1]==null){
				layers[1] = r.getDrawable(R.drawable.loading_img);
			}
			
			LayerDrawable layerDrawable = new LayerDrawable(layers);
			
			// Screens whose height is exactly 854 px get 30 px insets and every other height gets
			// 25 px. The away layer is pushed in from the left and the home layer from the right,
			// so the two crests appear side by side with an offset.
			if(metrics.heightPixels != 854){
				
				layerDrawable.setLayerInset(0, 25, 0, 0, 0);
		        layerDrawable.setLayerInset(1, 0, 0, 25, 0);
			} else {
				
				layerDrawable.setLayerInset(0, 30, 0, 0, 0);
		        layerDrawable.setLayerInset(1, 0, 0, 30, 0);
			}
			
			holder.tvTimeVisitante.setText(" " + getItem(position).getAwayteamname());
			
			holder.ivBrasaoLayer.setImageDrawable(layerDrawable);
			
			return convertView;
		}
	}

	/**
	 * Holds a row's views; getView here creates one per row and does not keep it as the view's
	 * tag.
	 */
	class ViewHolder {
		TextView tvData;
		TextView tvLocal;
		TextView tvTimeCasa;
		TextView tvTimeCasaGols;
		TextView tvTimeVisitanteGols;
		TextView tvTimeVisitante;
		ImageView ivBrasaoLayer;
	}
	
}
