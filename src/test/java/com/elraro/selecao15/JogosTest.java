package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JogosTest {
	@After
	public void noFeeds() {
		Screens.stopFeeds();
	}

	private static ListView shownList(JogosAbaView tabs) {
		ListView list = ((android.app.ListActivity) tabs.getCurrentActivity()).getListView();
		Screens.waitUntil(() -> list.getAdapter() != null);
		Screens.waitUntil(() -> list.getChildCount() == list.getAdapter().getCount());
		return list;
	}

	@Test
	public void jogosTabsHoldComingMatchesAndResults() throws Exception {
		Screens.startFeeds();
		JogosAbaView tabs = Screens.open(JogosAbaView.class);
		assertTrue(tabs.getCurrentActivity() instanceof JogosView);
		assertEquals(2, shownList(tabs).getCount());
		tabs.getTabHost().setCurrentTab(1);
		assertTrue(tabs.getCurrentActivity() instanceof ResultadosView);
		assertEquals(2, shownList(tabs).getCount());
	}

	@Test
	public void proximosJogosKeepsUnplayedMatchesWithBothTeamsInTimeOrder() throws Exception {
		Screens.startFeeds();
		ListView list = shownList(Screens.open(JogosAbaView.class));
		View first = list.getChildAt(0);
		assertEquals("15/06/2010, 15:30", Screens.text(first, R.id.dataJogos));
		assertEquals("Ellis Park", Screens.text(first, R.id.localJogos));
		assertEquals("Brasil", Screens.text(first, R.id.timeCasaJogos));
		assertEquals("Coreia do Norte", Screens.text(first, R.id.timeVisitanteJogos));
		LayerDrawable crests = (LayerDrawable) ((ImageView) first.findViewById(R.id.timesLayerJogos)).getDrawable();
		assertEquals(R.drawable.a2192, shadowOf(crests.getDrawable(0)).getCreatedFromResId());
		assertEquals(R.drawable.a2189, shadowOf(crests.getDrawable(1)).getCreatedFromResId());
		View second = list.getChildAt(1);
		assertEquals("20/06/2010, 15:30", Screens.text(second, R.id.dataJogos));
		crests = (LayerDrawable) ((ImageView) second.findViewById(R.id.timesLayerJogos)).getDrawable();
		// no crest for team 2500: the loading image stands in
		assertEquals(R.drawable.loading_img, shadowOf(crests.getDrawable(0)).getCreatedFromResId());
	}

	@Test
	public void resultadosKeepsPlayedMatchesWithScores() throws Exception {
		Screens.startFeeds();
		JogosAbaView tabs = Screens.open(JogosAbaView.class);
		tabs.getTabHost().setCurrentTab(1);
		ListView list = shownList(tabs);
		View first = list.getChildAt(0);
		assertEquals("11/06/2010, 11:00", Screens.text(first, R.id.dataJogos));
		assertEquals("África do Sul", Screens.text(first, R.id.timeCasaJogos));
		assertEquals(" 1", Screens.text(first, R.id.timeCasaGolsJogos));
		assertEquals("1", Screens.text(first, R.id.timeVisitanteGolsJogos));
		assertEquals(" México", Screens.text(first, R.id.timeVisitanteJogos));
		assertEquals(" Nigéria", Screens.text(list.getChildAt(1), R.id.timeVisitanteJogos));
	}

	@Test
	public void withNoMatchesBothListsSayWhy() throws Exception {
		Screens.startFeeds("target/test-classes/feeds-empty");
		JogosAbaView tabs = Screens.open(JogosAbaView.class);
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Todos os jogos já foram realizados", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.reset();
		tabs.getTabHost().setCurrentTab(1);
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("A copa do mundo 2010 ainda não possui nenhum resultado",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
