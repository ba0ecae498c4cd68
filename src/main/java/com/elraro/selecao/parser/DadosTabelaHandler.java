/*
 * Reads one standings table into a GrupoCopa: each trow becomes a Selecao, and each tcol inside it
 * sets one field chosen by its num attribute. The row is added to the group when its end tag
 * arrives, so it is kept only after all its columns are read.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.GrupoCopa;
import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.Selecao;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DadosTabelaHandler extends DefaultHandler implements IGetDataObject {
	private GrupoCopa currentGrupo;
	private Selecao currentSelecao;
	
	/**
	 * The given group is returned only if no table element appears; a table start tag replaces it
	 * with a new, empty group.
	 */
	public DadosTabelaHandler(GrupoCopa g){
		currentGrupo=g;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (localName.equals("table")) {
			this.currentGrupo = new GrupoCopa();
		}else if (localName.equals("trow")) {
			this.currentSelecao = new Selecao();
		}else if (localName.equals("tcol")) {			
		    // A non-numeric num makes parseInt throw NumberFormatException, and numbers outside 1
		    // to 10 are ignored. Column 2 reads the id attribute instead of val. For example,
		    // num="3" val="7" sets CCPTS to "7".
		    switch (Integer.parseInt(attributes.getValue("num"))) {
		    case 1: this.currentSelecao.setCCPOS(attributes.getValue("val"));
		    				break;	
		    case 2: this.currentSelecao.setId(attributes.getValue("id"));
    					break;	
		    case 3: this.currentSelecao.setCCPTS(attributes.getValue("val"));
    					break;	
		    case 4: this.currentSelecao.setCCJOU(attributes.getValue("val"));
							break;	
		    case 5: this.currentSelecao.setCCGAG(attributes.getValue("val"));
							break;	
		    case 6: this.currentSelecao.setCCNUL(attributes.getValue("val"));
							break;	
		    case 7: this.currentSelecao.setCCPER(attributes.getValue("val"));
							break;
			case 8: this.currentSelecao.setCC_BP(attributes.getValue("val"));
							break;
			case 9: this.currentSelecao.setCC_BC(attributes.getValue("val"));
								break;
			case 10: this.currentSelecao.setCCDIF(attributes.getValue("val"));
								break;
		    }   
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("trow")) {
			this.currentGrupo.addSelecao(currentSelecao);
		}
	}

	@Override
	public IDataObject getDataObject() {
		return this.currentGrupo;
	}    

}
