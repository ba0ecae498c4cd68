/*
 * Checks that the six-item options menu is the same on screens built on different base classes.
 * For each screen the menu must list the titles in order, and selecting item i must start the
 * screen at the same index of SCREENS.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * TITLES and SCREENS are parallel: index i gives both the item's title and the activity it
	 * must start.
	 */
	private static final String[] TITLES = {"Destaques", "Notícias", "Jogos", "Fotos", "Vídeos", "Tabela"};
	private static final Class<?>[] SCREENS = {DestaqueView.class, NoticiaView.class, JogosAbaView.class,
			GaleriaFotosView.class, VideosView.class, TabelaClassificacaoView.class};

	@Rule
	public final Screens.Feeds feeds = new Screens.Feeds();

	/** One screen of each base class: ExtendedActivity, ExtendedListActivity, ExtendedTabActivity, ExtendedLandscapeActivity. */
	@Test
	public void eachItemOfEachBaseClassOpensItsScreen() {
		// One screen per base class named in the comment above; the detail screens get the extra
		// each one reads.
		Activity[] screens = {
				Screens.open(VideoDetailView.class, new Intent().putExtra("urlVideo", "http://feeds.videoservice.example/videos/video1.mp4")),
				Screens.open(NoticiaView.class), Screens.open(JogosAbaView.class),
				Screens.open(FotoDetailView.class, new Intent().putExtra("urlAlbum",
						"http://apps.dataservice.example/App_XML/Controle?operacao=album_1"))};
		for (Activity screen : screens) {
			// RoboMenu is a fake Menu that onCreateOptionsMenu fills in place.
			Menu menu = new RoboMenu(screen);
			screen.onCreateOptionsMenu(menu);
			assertEquals(6, menu.size());
			for (int i = 0; i < 6; i++) {
				assertEquals(TITLES[i], menu.getItem(i).getTitle().toString());
				screen.onOptionsItemSelected(menu.getItem(i));
				// getNextStartedActivity removes the intent it returns, so each pass sees only the
				// intent its own item started.
				Intent next = shadowOf(screen).getNextStartedActivity();
				assertEquals(screen.getClass().getSimpleName(), SCREENS[i].getName(), next.getComponent().getClassName());
			}
		}
	}
}
