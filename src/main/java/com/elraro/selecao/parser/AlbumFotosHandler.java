/*
 * Builds an AlbumFotos from an album XML document as SAX events arrive. Each foto element adds a
 * new Foto to the album at once. The next url end tag then fills that Foto's address from the
 * buffered text. One builder collects character data between end tags, and getDataObject returns
 * the album once parsing is done.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.AlbumFotos;
import com.elraro.selecao.model.Foto;
import com.elraro.selecao.model.IDataObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an album document: one "foto" element a photo, its address in a "url" child.
 */
public class AlbumFotosHandler extends DefaultHandler implements IGetDataObject {
	
	private AlbumFotos currentAlbumFotos;
	private Foto currentFoto;
	private StringBuilder builder;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Reset per document, so reusing the handler for a second parse starts with an empty album
		// and an empty buffer.
		this.builder = new StringBuilder();
		this.currentAlbumFotos = new AlbumFotos();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {		
		// The check uses localName, which SAX fills only when the parser is namespace-aware, as
		// RulesTest.parse sets it.
		if (localName.equals("foto")) {
			this.currentFoto = new Foto();
			// The Foto is added before its url is read, so photos keep document order even if a
			// url element is missing.
			this.currentAlbumFotos.addFoto(currentFoto);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one text node over several calls, so the text is appended rather than
		// assigned.
		this.builder.append(ch, start, length);
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("url")) {
			// The buffer also holds whitespace since the previous end tag, for example "\n  "
			// before the url text, and trim removes it. A url that ends before any foto has
			// started finds currentFoto null and throws.
			this.currentFoto.setUrl(this.builder.toString().trim());
		}
		// Clearing on every end tag keeps text from one element out of the next.
		this.builder.setLength(0);
	}
	
	@Override
	public IDataObject getDataObject() {
		return this.currentAlbumFotos;
	}

}
