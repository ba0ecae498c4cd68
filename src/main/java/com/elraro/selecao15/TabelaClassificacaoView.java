/*
 * When the network check passes, the screen creates a fresh shared group list, starts a GetContent
 * task that loads the standings table through LoadData, and shows a ViewSwitcher with a loading
 * view ahead of the list layout. On the main thread, onPostExecute copies every group into the
 * shared list, installs a TabelaAdapter and flips to the list. Any exception there goes to
 * errorDialog, including the one raised when a failed load leaves the table null. Each adapter row
 * is one group: a letter heading chosen by position, then four team lines. Each team line shows
 * position, name and five stat columns, with the teams sorted by their position field first.
 */
package com.elraro.selecao15;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elraro.selecao.fmk.ExtendedListActivity;
import com.elraro.selecao.model.GrupoCopa;
import com.elraro.selecao.model.Selecao;
import com.elraro.selecao.model.Tabela;
import com.elraro.selecao.util.LoadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class TabelaClassificacaoView extends ExtendedListActivity{

	private LayoutInflater mInflater;
	private ViewSwitcher switcher;

	/**
	 * Filled by GetContent and read by TabelaAdapter. Each onCreate that finds the network
	 * replaces it with a new empty list.
	 */
	private static ArrayList<GrupoCopa> ListaDeGrupos;
	HashMap<String,Bitmap> imageCache = new HashMap<String, Bitmap>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so the screen has a layout even if only the no-network dialog follows; with
		// network the switcher replaces it.
		setContentView(R.layout.tabela_classificacao);
		if(isNetworkOn()){
			
			ListaDeGrupos = new ArrayList<GrupoCopa>();
			
			GetContent getCont = new GetContent();
			// Same list object as the static field, so the groups added in onPostExecute are what
			// getCount reports.
			getCont.ListaDeGrupos = TabelaClassificacaoView.ListaDeGrupos;
			getCont.listActivityTemp = this;
			getCont.execute();
			
			// onPostExecute runs on the main thread after onCreate returns, so switcher is already
			// set when it calls showNext.
			switcher = new ViewSwitcher(this);
			switcher.addView(new LoadingView(this));
			switcher.addView(View.inflate(this, R.layout.tabela_classificacao, null));
			setContentView(switcher);
		} else {
			getNetworkNotFoundDialog().show();
		}
	}
	
	private class GetContent extends AsyncTask<Object, Void, Tabela> {
		ArrayList<GrupoCopa> ListaDeGrupos;
		ListActivity listActivityTemp;
		
		/**
		 * The varargs are not read; execute() is called with none.
		 */
		protected Tabela doInBackground(Object... urls) {
			Tabela d = null;
			try {
				d = LoadData.getInstance().loadTabela();
			} catch (Exception e) {
				// If loading fails, d stays null, so onPostExecute hits an exception and reports
				// the error.
				// o dialogo so pode ser criado na thread principal: onPostExecute recebe null e o mostra
			}
			
			return d;
		}

		protected void onPostExecute(Tabela result) {
			try {
				// Every group is copied, with no filtering, in the order the table returns them.
				for(int i=0; i<result.getGrupos().size();i++){
					ListaDeGrupos.add(result.getGrupos().get(i));
				}
				
				// Also runs when no group was copied, giving an empty list.
				listActivityTemp.setListAdapter(new TabelaAdapter(listActivityTemp));
				switcher.showNext();

			} catch (Exception e) {
				errorDialog();
			}
			
		}

	} 
	

	class TabelaAdapter extends BaseAdapter {

		public TabelaAdapter(Context context) {
			// Created once and kept for any later adapter on this activity.
			if (mInflater == null) {
				mInflater = LayoutInflater.from(context);
			}
		}

		
		public int getCount() {
			return ListaDeGrupos.size();
		}

		
		public long getItemId(int i) {
			return i;
		}
		
		public GrupoCopa getItem(int position) {
			return ListaDeGrupos.get(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A fresh row is inflated on each call and the incoming convertView is not reused,
			// even though the holder is set as the new view's tag below.
			convertView = mInflater.inflate(R.layout.tabela_classificacao_list_item, null);
			ViewHolder holder = new ViewHolder();
	
			holder.tGrupoTabela = (TextView) convertView.findViewById(R.id.grupoTabela);
			holder.tPosicao1 = (TextView)convertView.findViewById(R.id.colunaPosicaoSel1);
			holder.tSelecao1 = (TextView)convertView.findViewById(R.id.colunaSelecaoSel1);
			holder.tPontos1 = (TextView)convertView.findViewById(R.id.colunaPontosSel1);
			holder.tJogos1 = (TextView)convertView.findViewById(R.id.colunaJogosSel1);
			holder.tVitorias1 = (TextView)convertView.findViewById(R.id.colunaVitoriasSel1);
			holder.tEmpates1 = (TextView)convertView.findViewById(R.id.colunaEmpatesSel1);
			holder.tDerrotas1 = (TextView)convertView.findViewById(R.id.colunaDerrotasSel1);
			
			holder.tPosicao2 = (TextView)convertView.findViewById(R.id.colunaPosicaoSel2);
			holder.tSelecao2 = (TextView)convertView.findViewById(R.id.colunaSelecaoSel2);
			holder.tPontos2 = (TextView)convertView.findViewById(R.id.colunaPontosSel2);
			holder.tJogos2 = (TextView)convertView.findViewById(R.id.colunaJogosSel2);
			holder.tVitorias2 = (TextView)convertView.findViewById(R.id.colunaVitoriasSel2);
			holder.tEmpates2 = (TextView)convertView.findViewById(R.id.colunaEmpatesSel2);
			holder.tDerrotas2 = (TextView)convertView.findViewById(R.id.colunaDerrotasSel2);
			
			holder.tPosicao3 = (TextView)convertView.findViewById(R.id.colunaPosicaoSel3);
			holder.tSelecao3 = (TextView)convertView.findViewById(R.id.colunaSelecaoSel3);
			holder.tPontos3 = (TextView)convertView.findViewById(R.id.colunaPontosSel3);
			holder.tJogos3 = (TextView)convertView.findViewById(R.id.colunaJogosSel3);
			holder.tVitorias3 = (TextView)convertView.findViewById(R.id.colunaVitoriasSel3);
			holder.tEmpates3 = (TextView)convertView.findViewById(R.id.colunaEmpatesSel3);
			holder.tDerrotas3 = (TextView)convertView.findViewById(R.id.colunaDerrotasSel3);
			
			holder.tPosicao4 = (TextView)convertView.findViewById(R.id.colunaPosicaoSel4);
			holder.tSelecao4 = (TextView)convertView.findViewById(R.id.colunaSelecaoSel4);
			holder.tPontos4 = (TextView)convertView.findViewById(R.id.colunaPontosSel4);
			holder.tJogos4 = (TextView)convertView.findViewById(R.id.colunaJogosSel4);
			holder.tVitorias4 = (TextView)convertView.findViewById(R.id.colunaVitoriasSel4);
			holder.tEmpates4 = (TextView)convertView.findViewById(R.id.colunaEmpatesSel4);
			holder.tDerrotas4 = (TextView)convertView.findViewById(R.id.colunaDerrotasSel4);
			
			convertView.setTag(holder);
			
			// Positions 0 to 7 map to Grupo A to H, so position 2 shows "Grupo C". A ninth group
			// or later keeps whatever heading text the layout holds.
			if(position == 0){	
				holder.tGrupoTabela.setText("Grupo A");
			}
			if(position == 1){	
				holder.tGrupoTabela.setText("Grupo B");
			}
			if(position == 2){
				holder.tGrupoTabela.setText("Grupo C");
			}
			if(position == 3){
				holder.tGrupoTabela.setText("Grupo D");
			}
			if(position == 4){
				holder.tGrupoTabela.setText("Grupo E");
			}
			if(position == 5){	
				holder.tGrupoTabela.setText("Grupo F");
			}
			if(position == 6){
				holder.tGrupoTabela.setText("Grupo G");
			}
			if(position == 7){
				holder.tGrupoTabela.setText("Grupo H");
			}
			
			//Ordenar pela posiçao//
			Collections.sort (getItem(position).getSelecoes(), new Comparator<Selecao>() {
				public int compare(Selecao p1, Selecao p2) {
					// Uses the compareTo of the getCCPOS values: it returns -1 when p1's value
					// orders before p2's and +1 otherwise, including when the two are equal.
					return p1.getCCPOS().compareTo(p2.getCCPOS()) < 0 ? -1 : +1;
				}
			});
			
			// The four blocks read indexes 0 to 3 of the sorted list. Each group must hold at
			// least four teams, or get throws, and any team after the fourth is not shown.
			holder.tPosicao1.setText(getItem(position).getSelecoes().get(0).getCCPOS());
			holder.tSelecao1.setText(getItem(position).getSelecoes().get(0).getNome());
			holder.tPontos1.setText(getItem(position).getSelecoes().get(0).getCCPTS());
			holder.tJogos1.setText(getItem(position).getSelecoes().get(0).getCCJOU());
			holder.tVitorias1.setText(getItem(position).getSelecoes().get(0).getCCGAG());
			holder.tEmpates1.setText(getItem(position).getSelecoes().get(0).getCCNUL());
			holder.tDerrotas1.setText(getItem(position).getSelecoes().get(0).getCCPER());
			
			holder.tPosicao2.setText(getItem(position).getSelecoes().get(1).getCCPOS());
			holder.tSelecao2.setText(getItem(position).getSelecoes().get(1).getNome());
			holder.tPontos2.setText(getItem(position).getSelecoes().get(1).getCCPTS());
			holder.tJogos2.setText(getItem(position).getSelecoes().get(1).getCCJOU());
			holder.tVitorias2.setText(getItem(position).getSelecoes().get(1).getCCGAG());
			holder.tEmpates2.setText(getItem(position).getSelecoes().get(1).getCCNUL());
			holder.tDerrotas2.setText(getItem(position).getSelecoes().get(1).getCCPER());
			
			holder.tPosicao3.setText(getItem(position).getSelecoes().get(2).getCCPOS());
			holder.tSelecao3.setText(getItem(position).getSelecoes().get(2).getNome());
			holder.tPontos3.setText(getItem(position).getSelecoes().get(2).getCCPTS());
			holder.tJogos3.setText(getItem(position).getSelecoes().get(2).getCCJOU());
			holder.tVitorias3.setText(getItem(position).getSelecoes().get(2).getCCGAG());
			holder.tEmpates3.setText(getItem(position).getSelecoes().get(2).getCCNUL());
			holder.tDerrotas3.setText(getItem(position).getSelecoes().get(2).getCCPER());
			
			holder.tPosicao4.setText(getItem(position).getSelecoes().get(3).getCCPOS());
			holder.tSelecao4.setText(getItem(position).getSelecoes().get(3).getNome());
			holder.tPontos4.setText(getItem(position).getSelecoes().get(3).getCCPTS());
			holder.tJogos4.setText(getItem(position).getSelecoes().get(3).getCCJOU());
			holder.tVitorias4.setText(getItem(position).getSelecoes().get(3).getCCGAG());
			holder.tEmpates4.setText(getItem(position).getSelecoes().get(3).getCCNUL());
			holder.tDerrotas4.setText(getItem(position).getSelecoes().get(3).getCCPER());
			
			return convertView;
		}
	}
	
	/**
	 * Holds the group heading plus one label per column for each of the four team lines; suffixes
	 * 1 to 4 match sorted indexes 0 to 3.
	 */
	class ViewHolder {
		TextView tGrupoTabela;
		TextView tPosicao1;
		TextView tSelecao1;
		TextView tPontos1;
		TextView tJogos1;
		TextView tVitorias1;
		TextView tEmpates1;
		TextView tDerrotas1;
		
		TextView tPosicao2;
		TextView tSelecao2;
		TextView tPontos2;
		TextView tJogos2;
		TextView tVitorias2;
		TextView tEmpates2;
		TextView tDerrotas2;
		
		TextView tPosicao3;
		TextView tSelecao3;
		TextView tPontos3;
		TextView tJogos3;
		TextView tVitorias3;
		TextView tEmpates3;
		TextView tDerrotas3;
		
		TextView tPosicao4;
		TextView tSelecao4;
		TextView tPontos4;
		TextView tJogos4;
		TextView tVitorias4;
		TextView tEmpates4;
		TextView tDerrotas4;
	}
	
}
