/*
 * Builds a Campeonato from a SAX stream using start tags only, since every value it needs is in
 * attributes. A matchsweek or group element sets a code that is stamped onto each following match
 * until the next such element, so these codes depend on document order. Element names are compared
 * by localName, which SAX fills when the parser is namespace aware.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.Campeonato;
import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.Partida;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CampeonatoHandler extends DefaultHandler implements IGetDataObject {
	private String currentMatchWeekCode;
	private String currentGroupCode;
	private Partida currentPartida;
	private Campeonato currentCampeonato;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {		
		// An evt element must come before any match, since matches are added to the Campeonato it
		// creates. A second evt starts a fresh Campeonato and drops earlier matches from the
		// result.
		if (localName.equals("evt")) {
			this.currentCampeonato = new Campeonato();
		} else if (localName.equals("matchsweek")) {
			// Unlike the group code, a missing week code is kept as null.
			this.currentMatchWeekCode = attributes.getValue("code");
		} else if (localName.equals("group")) {
			if(attributes.getValue("code")!=null){
				this.currentGroupCode = attributes.getValue("code");
			}else{
				this.currentGroupCode="";
			}
		} else if (localName.equals("match")) {			
			this.currentPartida = new Partida();
			this.currentPartida.setNum(attributes.getValue("num"));
			this.currentPartida.setStatus(attributes.getValue("status"));
			this.currentPartida.setPeriod(attributes.getValue("period"));
			this.currentPartida.setTimestamp(attributes.getValue("timestamp"));
			this.currentPartida.setHometeamid(attributes.getValue("hometeamid"));
			this.currentPartida.setAwayteamid(attributes.getValue("awayteamid"));
			this.currentPartida.setStadiumid(attributes.getValue("stadiumid"));
			this.currentPartida.setAwayteamname(attributes.getValue("awayteamname"));
			this.currentPartida.setAwayteamisocode(attributes.getValue("awayteamisocode"));
			this.currentPartida.setHometeamname(attributes.getValue("hometeamname"));
			this.currentPartida.setHometeamisocode(attributes.getValue("hometeamisocode"));
			this.currentPartida.setAwayRes(attributes.getValue("awayres"));
			this.currentPartida.setHomeRes(attributes.getValue("homeres"));
			this.currentPartida.setStadiumname(attributes.getValue("statiumname"));	
			this.currentPartida.setMatchWeekCode(currentMatchWeekCode);
			this.currentPartida.setGroup(this.currentGroupCode);
			this.currentCampeonato.addPartida(this.currentPartida);
		}
	}
	
	@Override
	public IDataObject getDataObject() {
		return this.currentCampeonato;
	}

}
