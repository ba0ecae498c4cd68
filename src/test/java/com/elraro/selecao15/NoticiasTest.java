package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {
	@Rule
	public final Screens.Feeds feeds = new Screens.Feeds();

	@Test
	public void noticiasShowsDateTitleAndThumbnail() {
		NoticiaView screen = Screens.open(NoticiaView.class);
		ListView list = screen.getListView();
		Screens.waitUntil(() -> list.getChildCount() == 3);
		assertEquals("12/06/2010", ((TextView) list.getChildAt(1).findViewById(R.id.noticia_title)).getText().toString());
		assertEquals("Argentina vence a Nigéria", ((TextView) list.getChildAt(1).findViewById(R.id.noticia_name)).getText().toString());
		ImageView thumb = list.getChildAt(1).findViewById(R.id.noticia_thumb);
		Screens.waitUntil(() -> thumb.getDrawable() != null && thumb.getDrawable().getIntrinsicWidth() == 80);
	}

	@Test
	public void tappingANewsItemOpensItsArticle() {
		NoticiaView screen = Screens.open(NoticiaView.class);
		ListView list = screen.getListView();
		Screens.waitUntil(() -> list.getChildCount() == 3);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity article = Screens.follow(screen);
		assertTrue(article instanceof NoticiaDetailView);
		Screens.waitUntil(() -> article.findViewById(R.id.noticia_title) != null);
		assertEquals("Abertura da Copa no Soccer City", ((TextView) article.findViewById(R.id.noticia_title)).getText().toString());
		assertEquals("Texto completo da notícia 1: Abertura da Copa no Soccer City.",
				((TextView) article.findViewById(R.id.noticia_texto)).getText().toString());
		assertNotNull(((ImageView) article.findViewById(R.id.noticia_foto)).getDrawable());
	}
}
