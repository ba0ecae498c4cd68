/*
 * Drives the highlights screens in Robolectric with feed data served by the Screens.Feeds rule.
 * One test follows the start-up chain of two splash screens into the highlights list. Another
 * checks the list rows, the next-match and countdown texts, and a thumbnail that loads later. A
 * third taps a highlight and reads its article. Data and images arrive asynchronously, so the
 * checks poll with Screens.waitUntil.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DestaquesTest {
	/**
	 * JUnit applies this rule around every test in the class.
	 */
	@Rule
	public final Screens.Feeds feeds = new Screens.Feeds();

	@Test
	public void startGoesThroughBothSplashesToDestaques() {
		Activity splash = Screens.open(SplashCBFView.class);
		// follow opens whichever activity the given screen started.
		Activity vivo = Screens.follow(splash);
		assertTrue(vivo instanceof SplashVivoView);
		Activity destaques = Screens.follow(vivo);
		assertTrue(destaques instanceof DestaqueView);
	}

	@Test
	public void destaquesShowsRowsCountdownAndNextMatch() {
		DestaqueView screen = Screens.open(DestaqueView.class);
		ListView list = screen.getListView();
		// The adapter is set only after the feed has loaded, so the test waits for it.
		Screens.waitUntil(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		TextView next = screen.findViewById(R.id.destaquesProximoJogo);
		assertEquals("Próxima partida: Brasil x Coreia do Norte\n15/06/2010 15:30", next.getText().toString());
		TextView countdown = screen.findViewById(R.id.destaquesData);
		assertEquals("A COPA DO MUNDO JÁ COMEÇOU!", countdown.getText().toString());
		// Row views are created after the adapter is set, so the test waits again before reading
		// them.
		Screens.waitUntil(() -> list.getChildCount() == 3);
		TextView title = list.getChildAt(1).findViewById(R.id.destaque_name);
		assertEquals("Kaká volta a treinar com o grupo", title.getText().toString());
		ImageView thumb = list.getChildAt(1).findViewById(R.id.destaque_thumb);
		// Thumbnails load separately from the rows; a width of 80 shows the fetched bitmap is in
		// place.
		Screens.waitUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 80);
	}

	@Test
	public void tappingAHighlightOpensItsArticle() {
		DestaqueView screen = Screens.open(DestaqueView.class);
		ListView list = screen.getListView();
		Screens.waitUntil(() -> list.getChildCount() == 3);
		// Position 2 is the third highlight, whose article is checked below.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Activity article = Screens.follow(screen);
		assertTrue(article instanceof DestaqueDetailView);
		// The article loads asynchronously, so its views are polled for.
		Screens.waitUntil(() -> article.findViewById(R.id.noticia_title) != null);
		assertEquals("Seleção chega a Joanesburgo", ((TextView) article.findViewById(R.id.noticia_title)).getText().toString());
		assertEquals("Texto completo do destaque 3: Seleção chega a Joanesburgo.",
				((TextView) article.findViewById(R.id.noticia_texto)).getText().toString());
		assertNotNull(((ImageView) article.findViewById(R.id.noticia_foto)).getDrawable());
	}
}
