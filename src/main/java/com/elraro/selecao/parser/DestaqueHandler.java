/*
 * Builds a Destaque from a SAX stream. Start tags for noticia and agenda create objects that are
 * attached to the Destaque at once, and leaf end tags then write their text into the most recent
 * one. Text is gathered across characters calls, because SAX may split one text node, and is
 * cleared at every end tag.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.Agenda;
import com.elraro.selecao.model.Destaque;
import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.ResumoNoticia;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DestaqueHandler extends DefaultHandler implements IGetDataObject {
	
	private Destaque currentDestaque;
	private ResumoNoticia currentResumoNoticia;
	private Agenda currentAgenda;
	private StringBuilder builder;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.builder = new StringBuilder();
		this.currentDestaque = new Destaque();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {		
		// Adding the noticia at its start tag lets the following titulo, imagem and url tags fill
		// it in place, so these tags are expected only after a noticia has begun.
		if (localName.equals("noticia")) {
			this.currentResumoNoticia = new ResumoNoticia();
			if (this.currentDestaque == null) {
				throw new IllegalArgumentException("Destaque não foi inicializado");
			}
			this.currentDestaque.addNoticia(currentResumoNoticia);
		} else if (localName.equals("agenda")) {
			// Only one agenda is kept; a later agenda element replaces the earlier one.
			this.currentAgenda = new Agenda();
			if (this.currentDestaque == null) {
				throw new IllegalArgumentException("Destaque não foi inicializado");
			}
			this.currentDestaque.setAgenda(this.currentAgenda);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		this.builder.append(ch, start, length);
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("titulo")) {
			// The buffer holds all text since the previous end tag, including the whitespace
			// before this start tag, and trim removes it: a newline and indent followed by " Gol "
			// become "Gol".
			this.currentResumoNoticia.setTitulo(this.builder.toString().trim());			
		} else if (localName.equals("imagem")) {			
			this.currentResumoNoticia.setImagem(this.builder.toString().trim());			
		} else if (localName.equals("url")) {			
			this.currentResumoNoticia.setUrl(this.builder.toString().trim());			
		} else if (localName.equals("confronto")) {			
			this.currentAgenda.setConfronto(this.builder.toString().trim());			
		} else if (localName.equals("campeonato")) {			
			this.currentAgenda.setCampeonato(this.builder.toString().trim());			
		} else if (localName.equals("data")) {			
			this.currentAgenda.setData(this.builder.toString().trim());			
		} else if (localName.equals("cidade")) {			
			this.currentAgenda.setCidade(this.builder.toString().trim());			
		}
		this.builder.setLength(0);
	}
	
	@Override
	public IDataObject getDataObject() {
		return this.currentDestaque;
	}

}
