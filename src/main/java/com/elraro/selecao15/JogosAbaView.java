/*
 * Builds the "Jogos" tab screen, with one tab for coming matches (JogosView) and one for results
 * (ResultadosView). Each tab hosts its own activity through an Intent.
 */
package com.elraro.selecao15;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.elraro.selecao.fmk.ExtendedTabActivity;

/**
 * The menu's "Jogos" screen: the coming matches and the results, one tab each.
 */
public class JogosAbaView extends ExtendedTabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before getTabHost, which looks up the TabHost inside it.
		setContentView(R.layout.jogos_tab);

		TabHost tabHost = getTabHost();
		// This tab is added first, so it opens first; JogosTest expects JogosView to be the
		// current activity.
		tabHost.addTab(tabHost.newTabSpec("jogos").setIndicator("Próximos jogos")
				.setContent(new Intent(this, JogosView.class)));
		tabHost.addTab(tabHost.newTabSpec("resultados").setIndicator("Resultados")
				.setContent(new Intent(this, ResultadosView.class)));
	}
}
