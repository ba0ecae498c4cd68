/*
 * Reads one news item from a SAX stream into a single NoticiaDetalhe created at document start.
 * Start tags carry nothing it uses, so all the work happens in characters and endElement. A
 * repeated field tag overwrites the earlier value.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.NoticiaDetalhe;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NoticiaDetalheHandler extends DefaultHandler implements IGetDataObject {
	
	private NoticiaDetalhe currentNoticia;
	private StringBuilder builder;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.builder = new StringBuilder();
		this.currentNoticia = new NoticiaDetalhe();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {		
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		this.builder.append(ch, start, length);
	}
		
	/**
	 * Because the buffer is cleared at every end tag, an element with child elements, such as a
	 * texto holding markup, keeps only the text that follows its last child's end tag.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("titulo")) {
			this.currentNoticia.setTitulo(this.builder.toString().trim());			
		} else if (localName.equals("data")) {			
			this.currentNoticia.setData(this.builder.toString().trim());			
		} else if (localName.equals("imagem")) {			
			this.currentNoticia.setImagem(this.builder.toString().trim());			
		} else if (localName.equals("texto")) {			
			this.currentNoticia.setTexto(this.builder.toString().trim());			
		} else if (localName.equals("credito")) {			
			this.currentNoticia.setCredito(this.builder.toString().trim());			
		}
		this.builder.setLength(0);
	}
	
	@Override
	public IDataObject getDataObject() {
		return this.currentNoticia;
	}

}
