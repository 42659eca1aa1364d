/*
 * Collects the character data inside string elements, joining the text of all of them in order,
 * and publishes it in text when the document ends.
 */
package com.rentezo.hextacy.lite.data;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlStringHandler extends DefaultHandler {
	private boolean inText = false;
	/**
	 * Created by startDocument, which the parser calls before any character event.
	 */
	private StringBuilder builder;
	
	/**
	 * Stays null until endDocument runs.
	 */
	public String text;
	
	@Override
	public final void characters(char[] ch, int start, int length) {
		if (inText) {
			builder.append(ch, start, length);
		}
	}
	
	@Override
	public final void endDocument() {
		text = builder.toString();
	}
	
	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
		if (localName.equals("string")) {
			inText = false;
		}
	}
	
	@Override
	public final void startDocument() {
		builder = new StringBuilder();
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("string")) {
			inText = true;
		}
	}
}
