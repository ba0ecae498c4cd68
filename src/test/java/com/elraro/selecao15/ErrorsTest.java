/*
 * Covers the error paths of the screens in Robolectric. With both networks reported down, a dialog
 * appears and OK closes the screen. A device with no mobile radio still loads its screens. With no
 * feed server, each list screen, the album screen and both article screens show the
 * communication-error dialog. Because dialogs appear asynchronously, each check polls before
 * reading the latest one.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {

	/**
	 * Waits until any alert dialog has been shown, then returns the title of the latest one.
	 */
	private static String latestDialogTitle() {
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void networkOffShowsItsDialogAndOkClosesTheScreen() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types are set to disconnected, so neither counts as a connection.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		Activity screen = Screens.open(NoticiaView.class);
		assertEquals("Conexão de rede não detectada", latestDialogTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Pressing OK finishes the screen, perhaps on a later loop pass, so the test polls.
		Screens.waitUntil(screen::isFinishing);
	}

	@Test
	public void aDeviceWithNoMobileRadioStillLoadsItsScreens() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null entry for the mobile type must not stop the screens from loading when Wi-Fi is
		// connected.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a Wi-Fi-only tablet
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// This class has no Feeds rule, so the server is started by hand and stopped in finally.
		Screens.startFeeds();
		try {
			NoticiaView noticias = Screens.open(NoticiaView.class);
			Screens.waitUntil(() -> noticias.getListView().getChildCount() == 3);
			VideosView videos = Screens.open(VideosView.class);
			Screens.waitUntil(() -> Screens.text(videos.getWindow().getDecorView(), R.id.videos_comentario1).length() > 0);
			// No dialog of any kind was shown during either load.
			assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			Screens.stopFeeds();
		}
	}

	@Test
	public void unreachableFeedServerShowsTheErrorDialogOnEachScreen() {
		// With the server stopped, every feed request fails.
		Screens.stopFeeds();
		for (Class<? extends Activity> screen : java.util.Arrays.asList(DestaqueView.class, NoticiaView.class,
				JogosView.class, ResultadosView.class, TabelaClassificacaoView.class, GaleriaFotosView.class,
				VideosView.class)) {
			// Reset clears the previous screen's dialog, so the wait below cannot pass on a stale
			// one.
			ShadowAlertDialog.reset();
			Activity shown = Screens.open(screen);
			// The screen's class name is used as the failure message, to show which screen broke.
			assertEquals(screen.getSimpleName(), "Erro na comunicação com o servidor.", latestDialogTitle());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Screens.waitUntil(shown::isFinishing);
		}
	}

	@Test
	public void unreachableFeedServerShowsTheErrorDialogOnTheAlbumScreen() {
		Screens.stopFeeds();
		FotoDetailView screen = Screens.open(FotoDetailView.class, new Intent()
				.putExtra("urlAlbum", "http://apps.dataservice.example/App_XML/Controle?operacao=album_1"));
		// Waiting until the loading dialog has closed ensures the latest dialog is the error one.
		Screens.waitUntil(() -> !screen.dialog.isShowing()); // "Carregando..." goes
		assertEquals("Erro na comunicação com o servidor.", latestDialogTitle());
	}

	@Test
	public void unreachableFeedServerShowsTheErrorDialogOnTheArticleScreens() {
		Screens.stopFeeds();
		String url = "http://apps.dataservice.example/App_XML/Controle?operacao=noticia_1";
		Screens.open(NoticiaDetailView.class, new Intent().putExtra("urlnoticia", url));
		// Polls until the latest dialog carries the error title, not merely until some dialog
		// exists.
		Screens.waitUntil(() -> "Erro na comunicação com o servidor.".equals(latestDialogTitle()));
		// Reset clears the first article's error dialog before the second screen opens.
		ShadowAlertDialog.reset();
		Screens.open(DestaqueDetailView.class, new Intent().putExtra("urldestaque", url));
		Screens.waitUntil(() -> "Erro na comunicação com o servidor.".equals(latestDialogTitle()));
	}
}
