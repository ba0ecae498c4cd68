/*
 * Tests the news list and article screens in Robolectric. The list shows each row's date, title
 * and thumbnail, and a tap opens the full article. A last test holds a request open on port 80 and
 * checks that pausing the article screen also closes its loading dialog.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {
	@Rule
	public final Screens.Feeds feeds = new Screens.Feeds();

	@Test
	public void noticiasShowsDateTitleAndThumbnail() {
		NoticiaView screen = Screens.open(NoticiaView.class);
		ListView list = screen.getListView();
		Screens.waitUntil(() -> list.getChildCount() == 3);
		// The view with id noticia_title holds the date, and noticia_name holds the headline.
		assertEquals("12/06/2010", ((TextView) list.getChildAt(1).findViewById(R.id.noticia_title)).getText().toString());
		assertEquals("Argentina vence a Nigéria", ((TextView) list.getChildAt(1).findViewById(R.id.noticia_name)).getText().toString());
		ImageView thumb = list.getChildAt(1).findViewById(R.id.noticia_thumb);
		// The thumbnail loads after the row is drawn; a width of 80 shows the fetched image.
		Screens.waitUntil(() -> thumb.getDrawable() != null && thumb.getDrawable().getIntrinsicWidth() == 80);
	}

	@Test
	public void tappingANewsItemOpensItsArticle() {
		NoticiaView screen = Screens.open(NoticiaView.class);
		ListView list = screen.getListView();
		Screens.waitUntil(() -> list.getChildCount() == 3);
		// Position 0 is the first item, the opening-match article.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity article = Screens.follow(screen);
		assertTrue(article instanceof NoticiaDetailView);
		Screens.waitUntil(() -> article.findViewById(R.id.noticia_title) != null);
		assertEquals("Abertura da Copa no Soccer City", ((TextView) article.findViewById(R.id.noticia_title)).getText().toString());
		assertEquals("Texto completo da notícia 1: Abertura da Copa no Soccer City.",
				((TextView) article.findViewById(R.id.noticia_texto)).getText().toString());
		assertNotNull(((ImageView) article.findViewById(R.id.noticia_foto)).getDrawable());
	}

	@Test
	public void leavingAnArticleWhileItLoadsTakesItsDialogAlong() throws Exception {
		// Stopping the feed server frees port 80 for the socket below.
		Screens.stopFeeds();
		// With a backlog of 1, the system accepts the connection but nothing ever answers, so the
		// article stays in its loading state. Try-with-resources closes the socket at the end.
		try (ServerSocket slow = new ServerSocket(80, 1, InetAddress.getByName("127.0.0.1"))) { // takes the request, answers nothing yet
			ActivityController<NoticiaDetailView> article = Robolectric.buildActivity(NoticiaDetailView.class,
					new Intent().putExtra("urlnoticia", "http://apps.dataservice.example/App_XML/Controle?operacao=noticia_1")).setup();
			assertTrue(article.get().dialog.isShowing()); // "Carregando..."
			// Pausing the screen must dismiss the dialog it opened.
			article.pause();
			assertFalse(article.get().dialog.isShowing());
		}
	}
}
