/*
 * Collects the items of a video feed into one Video. startDocument creates the Video and the text
 * buffer, and each item element appends a new VideoItem to it at once. Each later closing tag
 * copies the buffered text into the matching field of the current item. The buffer gathers all
 * character data and is cleared at every closing tag, so a leaf element's value is the text read
 * since the previous closing tag, trimmed.
 */
package com.elraro.selecao.parser;

import com.elraro.selecao.model.IDataObject;
import com.elraro.selecao.model.Video;
import com.elraro.selecao.model.VideoItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VideoHandler extends DefaultHandler implements IGetDataObject {
	private StringBuilder builder;
	private Video currentVideo;
	private VideoItem currentVideoItem;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
		currentVideo = new Video();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("item")) {
			currentVideoItem = new VideoItem();
			// currentVideo is set only in startDocument, so this catches startElement arriving
			// without it.
			if (currentVideo == null) {
				throw new IllegalArgumentException(
						"Destaque não foi inicializado");
			}
			currentVideo.addVideoItem(currentVideoItem);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one element's text across several calls, so pieces are appended rather
		// than assigned.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (currentVideoItem == null) {
			// The channel's own title, url or date come before its first item and belong to no video.
		} else if (localName.equals("cid")) {
			currentVideoItem.setCid(builder.toString().trim());
		} else if (localName.equals("guid")) {
			currentVideoItem.setGuid(builder.toString().trim());
		} else if (localName.equals("title")) {
			currentVideoItem.setTitle(builder.toString().trim());
		} else if (localName.equals("thumb")) {
			currentVideoItem.setThumb(builder.toString().trim());
		} else if (localName.equals("url")) {
			currentVideoItem.setUrl(builder.toString().trim());
		} else if (localName.equals("date")) {
			currentVideoItem.setDate(builder.toString().trim());
		} else if (localName.equals("mediaClass")) {
			currentVideoItem
					.setMediaclass(builder.toString().trim());
		}
		builder.setLength(0);
	}

	@Override
	public IDataObject getDataObject() {
		return currentVideo;
	}
}
