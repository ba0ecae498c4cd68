/*
 * Tests the feed handlers and model rules directly, without any screen. Each test parses an inline
 * XML string through a namespace-aware SAX parser. It then checks the data object the handler
 * builds: match week, group and time, table columns, merging a group table by team id. A last test
 * checks NetUtil.translateUrlMoved against a local FeedServer, both while it runs and after it
 * stops.
 */
package com.elraro.selecao;

import static org.junit.Assert.assertEquals;

import com.elraro.selecao.model.Campeonato;
import com.elraro.selecao.model.GrupoCopa;
import com.elraro.selecao.model.Partida;
import com.elraro.selecao.model.Selecao;
import com.elraro.selecao.model.Tabela;
import com.elraro.selecao.parser.CampeonatoHandler;
import com.elraro.selecao.parser.DadosTabelaHandler;
import com.elraro.selecao.parser.TabelaHandler;
import com.elraro.selecao.util.NetUtil;

import feedserver.FeedServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/** The rules under the screens, and the public calls with no screen. */
public class RulesTest {

	/**
	 * Parses the XML and returns the same handler, so a caller can chain getDataObject.
	 */
	private static <T extends DefaultHandler> T parse(T handler, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handlers match on localName, which stays empty unless namespace awareness is on.
		factory.setNamespaceAware(true);
		// Encoded as UTF-8 so accented text reaches the parser unchanged.
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
		return handler;
	}

	/**
	 * Formats in the JVM default time zone, so the expected strings below are wall-clock times.
	 */
	private static String time(Partida partida) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(partida.getTimestamp());
	}

	@Test
	public void matchesCarryTheirWeekAndGroupAndOnlyAZeroOffsetMovesTheTime() throws Exception {
		// Two groups sit under one matchsweek, and the second has no code attribute, which
		// exercises the missing-group case.
		Campeonato campeonato = (Campeonato) parse(new CampeonatoHandler(), "<evt>"
				+ "<matchsweek code='1'><group code='G'><match num='9' timestamp='2010-06-15T18:30:00+00:00' homeres='2' statiumname='Ellis Park'/></group>"
				+ "<group><match num='10' timestamp='2010-06-15T18:30:00+02:00'/></group></matchsweek></evt>").getDataObject();
		Partida first = campeonato.getPartidas().get(0);
		assertEquals("1", first.getMatchWeekCode());
		assertEquals("G", first.getGroup());
		assertEquals("2", first.getHomeRes());
		// The stadium comes from the feed attribute spelled statiumname.
		assertEquals("Ellis Park", first.getStadiumname());
		// A time of 18:30 with offset +00:00 comes out three hours earlier, at 15:30.
		assertEquals("15/06/2010 15:30", time(first));
		Partida second = campeonato.getPartidas().get(1);
		// A group without a code yields an empty string, not null.
		assertEquals("", second.getGroup());
		// With offset +02:00 the written 18:30 is kept unchanged.
		assertEquals("15/06/2010 18:30", time(second));
	}

	@Test
	public void tabelaReadsEachColumnIntoItsGroup() throws Exception {
		// Columns 1 to 10 each feed one field of the team; column 11 has no field in the check.
		// The trailing empty table still counts as a second group.
		Tabela tabela = (Tabela) parse(new TabelaHandler(), "<discipline><table><trow><tcol num='1' val='2'/>"
				+ "<tcol num='2' id='2189' val='Brasil' iso='BRA'/><tcol num='3' val='4'/><tcol num='4' val='2'/>"
				+ "<tcol num='5' val='1'/><tcol num='6' val='1'/><tcol num='7' val='0'/><tcol num='8' val='3'/>"
				+ "<tcol num='9' val='1'/><tcol num='10' val='2'/><tcol num='11' val='x'/></trow></table><table/></discipline>").getDataObject();
		assertEquals(2, tabela.getGrupos().size());
		Selecao brasil = tabela.getGrupos().get(0).getSelecoes().get(0);
		// The order follows the columns. Column 1 gives position 2. Column 2 gives id 2189, name
		// Brasil and code BRA. Columns 3 to 10 give 4, 2, 1, 1, 0, 3, 1 and 2.
		assertEquals("2 2189 Brasil BRA 4 2 1 1 0 3 1 2", String.join(" ", brasil.getCCPOS(), brasil.getId(), brasil.getNome(),
				brasil.getSigla(), brasil.getCCPTS(), brasil.getCCJOU(), brasil.getCCGAG(), brasil.getCCNUL(),
				brasil.getCCPER(), brasil.getCC_BP(), brasil.getCC_BC(), brasil.getCCDIF()));
	}

	@Test
	public void aGroupsTableUpdatesOnlyItsMatchingTeams() throws Exception {
		GrupoCopa grupo = new GrupoCopa();
		for (String id : new String[] {"2189", "2192"}) {
			Selecao selecao = new Selecao();
			selecao.setId(id);
			selecao.setNome("time " + id);
			grupo.addSelecao(selecao);
		}
		// The first row names id 2189 but carries the name 'ignored'. The second row's id, 9999,
		// matches no team in the group.
		GrupoCopa table = (GrupoCopa) parse(new DadosTabelaHandler(null), "<table>"
				+ "<trow><tcol num='1' val='1'/><tcol num='2' id='2189' val='ignored'/><tcol num='3' val='3'/><tcol num='7' val='0'/></trow>"
				+ "<trow><tcol num='1' val='3'/><tcol num='2' id='9999'/><tcol num='3' val='0'/></trow></table>").getDataObject();
		// Rows are merged into existing teams by id.
		grupo.updateGroup(table);
		// The unmatched row for id 9999 adds no team.
		assertEquals(2, grupo.getSelecoes().size());
		Selecao brasil = grupo.getSelecoes().get(0);
		// The group keeps its own name; the row's name value is not copied.
		assertEquals("time 2189", brasil.getNome());
		assertEquals("1", brasil.getCCPOS());
		assertEquals("3", brasil.getCCPTS());
		assertEquals("0", brasil.getCCPER());
		// Team 2192 had no row, so its position stays null.
		assertEquals(null, grupo.getSelecoes().get(1).getCCPOS());
	}

	@Test
	public void translateUrlMovedGivesTheStatusLineOrNothing() throws Exception {
		// Serves files from stubs/feeds on port 80 until stop.
		FeedServer server = new FeedServer(new File("stubs/feeds"), 80);
		try {
			assertEquals("HTTP/1.1 200 OK", NetUtil.translateUrlMoved("http://apps.dataservice.example/App_XML/Controle?operacao=destaques"));
			// A missing path gives the server's 404 status line instead of an exception.
			assertEquals("HTTP/1.1 404 Not Found", NetUtil.translateUrlMoved("http://apps.example/nada.xml"));
		} finally {
			server.stop();
		}
		// With the server stopped, the call yields an empty string.
		assertEquals("", NetUtil.translateUrlMoved("http://apps.example/nada.xml"));
	}
}
