/*
 * Builds a Galeria from a SAX stream: each galeria element starts an Album that is added at once,
 * and the end tags of its child fields write their trimmed text into that album. Text is buffered
 * across characters calls and cleared at every end tag, so each field gets only the text read
 * since the previous end tag.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.Album;
import com.elraro.selecao.model.Galeria;
import com.elraro.selecao.model.IDataObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GaleriaHandler extends DefaultHandler implements IGetDataObject {
	
	private Galeria currentGaleria;
	private Album currentAlbum;
	private StringBuilder builder;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.builder = new StringBuilder();
		this.currentGaleria = new Galeria();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {		
		if (localName.equals("galeria")) {
			// An element named galeria marks one album, not the whole gallery; startDocument
			// creates the Galeria itself.
			this.currentAlbum = new Album();
			if (this.currentGaleria == null) {
				throw new IllegalArgumentException("Destaque não foi inicializado");
			}
			this.currentGaleria.addAlbum(currentAlbum);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		this.builder.append(ch, start, length);
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// A field tag repeated within one album overwrites the earlier value, so the last one
		// wins.
		if (localName.equals("titulo")) {
			this.currentAlbum.setTitulo(this.builder.toString().trim());			
		} else if (localName.equals("data")) {			
			this.currentAlbum.setData(this.builder.toString().trim());			
		} else if (localName.equals("qtd")) {			
			this.currentAlbum.setQtd(this.builder.toString().trim());			
		} else if (localName.equals("thumb")) {			
			this.currentAlbum.setThumb(this.builder.toString().trim());			
		} else if (localName.equals("foto")) {			
			this.currentAlbum.setFoto(this.builder.toString().trim());			
		} else if (localName.equals("url")) {			
			this.currentAlbum.setUrl(this.builder.toString().trim());			
		}
		this.builder.setLength(0);
	}
	
	@Override
	public IDataObject getDataObject() {
		return this.currentGaleria;
	}

}
