/*
 * Checks the standings screen and the shared loader against the sample feeds, which the Feeds rule
 * serves during each test. One test opens the standings list, waits until its rows exist, then
 * reads group A's four teams and group B's leader from the laid-out rows. The other test loads
 * news on a second thread while the main thread loads standings, fifty times each, through the
 * same LoadData instance, so both feeds must arrive whole when they are fetched at the same time.
 */
package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.elraro.selecao.model.Noticias;
import com.elraro.selecao.util.ILoadData;
import com.elraro.selecao.util.LoadData;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabelaTest {
	@Rule
	public final Screens.Feeds feeds = new Screens.Feeds();

	@Test
	public void tabelaShowsEachGroupsTeamsInPositionOrder() {
		TabelaClassificacaoView screen = Screens.open(TabelaClassificacaoView.class);
		ListView list = screen.getListView();
		// Requiring more than one child makes sure the group B row is laid out before
		// getChildAt(1) reads it.
		Screens.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
		// The sample standings feed has eight groups, and each group is one row.
		assertEquals(8, list.getAdapter().getCount());
		View groupA = list.getChildAt(0);
		assertEquals("Grupo A", Screens.text(groupA, R.id.grupoTabela));
		assertEquals("1", Screens.text(groupA, R.id.colunaPosicaoSel1));
		assertEquals("África do Sul", Screens.text(groupA, R.id.colunaSelecaoSel1));
		assertEquals("3", Screens.text(groupA, R.id.colunaPontosSel1));
		assertEquals("1", Screens.text(groupA, R.id.colunaJogosSel1));
		assertEquals("1", Screens.text(groupA, R.id.colunaVitoriasSel1));
		assertEquals("0", Screens.text(groupA, R.id.colunaEmpatesSel1));
		assertEquals("0", Screens.text(groupA, R.id.colunaDerrotasSel1));
		assertEquals("México", Screens.text(groupA, R.id.colunaSelecaoSel2));
		assertEquals("Uruguai", Screens.text(groupA, R.id.colunaSelecaoSel3));
		assertEquals("4", Screens.text(groupA, R.id.colunaPosicaoSel4));
		assertEquals("França", Screens.text(groupA, R.id.colunaSelecaoSel4));
		assertEquals("1", Screens.text(groupA, R.id.colunaDerrotasSel4));
		View groupB = list.getChildAt(1);
		assertEquals("Grupo B", Screens.text(groupB, R.id.grupoTabela));
		assertEquals("Argentina", Screens.text(groupB, R.id.colunaSelecaoSel1));
	}

	@Test
	public void twoFeedsLoadingAtOnceEachArriveWhole() throws Exception {
		ILoadData data = LoadData.getInstance();
		AtomicInteger whole = new AtomicInteger();
		// A failed assertion inside this thread would not fail the test, so the thread only counts
		// the loads that are non-null with exactly three items, and the main thread checks that
		// count afterwards.
		Thread noticias = new Thread(() -> {
			for (int i = 0; i < 50; i++) {
				Noticias loaded = data.loadNoticias();
				if (loaded != null && loaded.getItens().size() == 3) {
					whole.incrementAndGet();
				}
			}
		});
		noticias.start();
		for (int i = 0; i < 50; i++) {
			// If a standings load picked up the other feed's data or lost part of its own, the
			// group count would differ from eight.
			assertEquals(8, data.loadTabela().getGrupos().size());
		}
		// Joining first makes sure all fifty news loads are counted before the total is checked.
		noticias.join();
		assertEquals(50, whole.get());
	}
}
