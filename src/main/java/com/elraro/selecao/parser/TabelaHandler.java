/*
 * Builds a Tabela from the standings XML as SAX events arrive. A discipline element starts a new
 * Tabela, each table element adds a GrupoCopa to it, and each trow builds one Selecao from the
 * attributes of its tcol children. The three current fields carry this nesting between callbacks,
 * so elements must arrive in that order; a table before any discipline, or a tcol outside a trow,
 * reaches a null field. getDataObject returns the last Tabela started, or null if no discipline
 * was seen.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.GrupoCopa;
import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.Selecao;
import com.elraro.selecao.model.Tabela;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler utilizado para processar o XML com a classificação das seleções na
 * copa.
 */
public class TabelaHandler extends DefaultHandler implements IGetDataObject {
	private Tabela currentTabela;
	private GrupoCopa currentGrupo;
	private Selecao currentSelecao;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("discipline")) {
			currentTabela = new Tabela();
		} else if (localName.equals("table")) {
			currentGrupo = new GrupoCopa();
			currentTabela.addGrupo(currentGrupo);
		} else if (localName.equals("trow")) {
			currentSelecao = new Selecao();
		} else if (localName.equals("tcol")) {
			// The num attribute picks the field. A missing or non-numeric num throws
			// NumberFormatException out of the parse, and numbers outside 1 to 10 are ignored.
			int colIndex = Integer.parseInt(attributes.getValue("num"));

			switch (colIndex) {
			case 1:
				currentSelecao.setCCPOS(attributes.getValue("val"));
				break;
			case 2:
				currentSelecao.setId(attributes.getValue("id"));
				currentSelecao.setNome(attributes.getValue("val"));
				currentSelecao.setSigla(attributes.getValue("iso"));
				break;
			case 3:
				currentSelecao.setCCPTS(attributes.getValue("val"));
				break;
			case 4:
				currentSelecao.setCCJOU(attributes.getValue("val"));
				break;
			case 5:
				currentSelecao.setCCGAG(attributes.getValue("val"));
				break;
			case 6:
				currentSelecao.setCCNUL(attributes.getValue("val"));
				break;
			case 7:
				currentSelecao.setCCPER(attributes.getValue("val"));
				break;
			case 8:
				currentSelecao.setCC_BP(attributes.getValue("val"));
				break;
			case 9:
				currentSelecao.setCC_BC(attributes.getValue("val"));
				break;
			case 10:
				currentSelecao.setCCDIF(attributes.getValue("val"));
				break;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("trow")) {
			currentGrupo.addSelecao(currentSelecao);
		}
	}

	@Override
	public IDataObject getDataObject() {
		return currentTabela;
	}

}
