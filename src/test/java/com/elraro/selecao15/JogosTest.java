/*
 * Tests the Jogos tabs in Robolectric, each test starting the feed server it needs. The first tab
 * lists coming matches in time order, with a crest layer per match. The second lists played
 * matches with their scores. Empty feeds show a reason dialog on each tab. A generated feed of 64
 * matches at two alternating kickoffs checks the split and the order.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JogosTest {
	/**
	 * Each test starts its own feed folder, so the server is stopped after every test, even a
	 * failed one.
	 */
	@After
	public void noFeeds() {
		Screens.stopFeeds();
	}

	/**
	 * Reads the list of the activity in the current tab. It waits first for the adapter, then
	 * until every row has a child view, so rows can be read by index.
	 */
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
		// 15:30 is the feed's 18:30 at +00:00 moved three hours, as in RulesTest.
		assertEquals("15/06/2010, 15:30", Screens.text(first, R.id.dataJogos));
		assertEquals("Ellis Park", Screens.text(first, R.id.localJogos));
		assertEquals("Brasil", Screens.text(first, R.id.timeCasaJogos));
		assertEquals("Coreia do Norte", Screens.text(first, R.id.timeVisitanteJogos));
		// Crests are stacked in one LayerDrawable: layer 0 holds a2192 and layer 1 holds a2189 for
		// this match.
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
		// The home goals and the away team name carry a leading space in the view, but the away
		// goals do not.
		assertEquals(" 1", Screens.text(first, R.id.timeCasaGolsJogos));
		assertEquals("1", Screens.text(first, R.id.timeVisitanteGolsJogos));
		assertEquals(" México", Screens.text(first, R.id.timeVisitanteJogos));
		assertEquals(" Nigéria", Screens.text(list.getChildAt(1), R.id.timeVisitanteJogos));
	}

	@Test
	public void withNoMatchesBothListsSayWhy() throws Exception {
		// Served from feeds-empty, neither list has any match.
		Screens.startFeeds("target/test-classes/feeds-empty");
		JogosAbaView tabs = Screens.open(JogosAbaView.class);
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Todos os jogos já foram realizados", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Reset so the second tab's dialog is not confused with the first tab's.
		ShadowAlertDialog.reset();
		tabs.getTabHost().setCurrentTab(1);
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("A copa do mundo 2010 ainda não possui nenhum resultado",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void matchesSharingAKickoffStillListInTimeOrder() throws Exception {
		// 32 matches to come, then 32 played, at two kickoffs that alternate down the feed
		StringBuilder feed = new StringBuilder("<evt><matchsweek code='3'><group code='A'>");
		for (int i = 0; i < 64; i++) {
			String score = i < 32 ? "" : "1";
			feed.append("<match num='" + i + "' timestamp='2010-06-2" + (2 + i % 2) + "T14:00:00+00:00' hometeamid='2067'"
					+ " awayteamid='2071' hometeamname='África do Sul' awayteamname='México' homeres='" + score
					+ "' awayres='" + score + "' statiumname='Soccer City'/>");
		}
		// The feed is written under target and served as grade_all.xml from that folder.
		File folder = new File("target/feeds-shared-kickoffs");
		folder.mkdirs();
		Files.write(new File(folder, "grade_all.xml").toPath(),
				feed.append("</group></matchsweek></evt>").toString().getBytes(StandardCharsets.UTF_8));
		Screens.startFeeds(folder.getPath());
		JogosAbaView tabs = Screens.open(JogosAbaView.class);
		for (int tab = 0; tab < 2; tab++) {
			tabs.getTabHost().setCurrentTab(tab);
			ListView list = ((android.app.ListActivity) tabs.getCurrentActivity()).getListView();
			Screens.waitUntil(() -> list.getChildCount() > 0);
			// Each tab holds exactly its 32 matches.
			assertEquals(32, list.getCount());
			// The earliest kickoff, 14:00 UTC on the 22nd, shows as 11:00 at the top of both
			// lists.
			assertEquals("22/06/2010, 11:00", Screens.text(list.getChildAt(0), R.id.dataJogos));
		}
	}
}
