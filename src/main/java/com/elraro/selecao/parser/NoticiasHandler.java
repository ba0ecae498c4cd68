package com.elraro.selecao.parser;

import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.Item;
import com.elraro.selecao.model.Noticias;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NoticiasHandler extends DefaultHandler implements IGetDataObject {
	
	private Noticias currentNoticias;
	private Item currentItem;
	private StringBuilder builder;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.builder = new StringBuilder();
		this.currentNoticias = new Noticias();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {		
		// Each "item" is added right away, so later fields fill the most recent item; fields
		// before any item belong to the channel itself and are skipped in endElement.
		if (localName.equals("item")) {
			this.currentItem = new Item();
			if (this.currentNoticias == null) {
				throw new IllegalArgumentException("Noticias não foi inicializado");
			}
			this.currentNoticias.addItem(currentItem);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		this.builder.append(ch, start, length);
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (this.currentItem == null) {
			// The channel's own title, url or date come before its first item and belong to no item.
		} else if (localName.equals("title")) {
			this.currentItem.setTitle(this.builder.toString().trim());			
		} else if (localName.equals("url")) {			
			this.currentItem.setUrl(this.builder.toString().trim());			
		} else if (localName.equals("thumb")) {			
			this.currentItem.setThumb(this.builder.toString().trim());			
		} else if (localName.equals("date")) {			
			this.currentItem.setDate(this.builder.toString().trim());			
		} else if (localName.equals("summary")) {			
			this.currentItem.setSummary(this.builder.toString().trim());			
		}
		// Reset after every closing tag so text from one field does not carry into the next.
		this.builder.setLength(0);
	}
	
	@Override
	public IDataObject getDataObject() {
		return this.currentNoticias;
	}

}
