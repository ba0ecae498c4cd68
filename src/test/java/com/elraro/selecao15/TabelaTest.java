package com.elraro.selecao15;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabelaTest {
	@BeforeClass
	public static void feeds() throws Exception {
		Screens.startFeeds();
	}

	@AfterClass
	public static void noFeeds() {
		Screens.stopFeeds();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tabelaShowsEachGroupsTeamsInPositionOrder() {
		TabelaClassificacaoView screen = Screens.open(TabelaClassificacaoView.class);
		ListView list = screen.getListView();
		Screens.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
		assertEquals(8, list.getAdapter().getCount());
		View groupA = list.getChildAt(0);
		assertEquals("Grupo A", text(groupA, R.id.grupoTabela));
		assertEquals("1", text(groupA, R.id.colunaPosicaoSel1));
		assertEquals("África do Sul", text(groupA, R.id.colunaSelecaoSel1));
		assertEquals("3", text(groupA, R.id.colunaPontosSel1));
		assertEquals("1", text(groupA, R.id.colunaJogosSel1));
		assertEquals("1", text(groupA, R.id.colunaVitoriasSel1));
		assertEquals("0", text(groupA, R.id.colunaEmpatesSel1));
		assertEquals("0", text(groupA, R.id.colunaDerrotasSel1));
		assertEquals("México", text(groupA, R.id.colunaSelecaoSel2));
		assertEquals("Uruguai", text(groupA, R.id.colunaSelecaoSel3));
		assertEquals("4", text(groupA, R.id.colunaPosicaoSel4));
		assertEquals("França", text(groupA, R.id.colunaSelecaoSel4));
		assertEquals("1", text(groupA, R.id.colunaDerrotasSel4));
		View groupB = list.getChildAt(1);
		assertEquals("Grupo B", text(groupB, R.id.grupoTabela));
		assertEquals("Argentina", text(groupB, R.id.colunaSelecaoSel1));
	}
}
