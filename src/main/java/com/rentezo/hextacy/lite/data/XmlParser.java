/*
 * Static helpers that parse an XML string with Android's Xml.parse, either into a list of
 * ScoreEntry objects or into the text of its string elements.
 */
package com.rentezo.hextacy.lite.data;

import android.util.Xml;

import java.util.ArrayList;

import org.xml.sax.SAXException;

public final class XmlParser {

	/**
	 * Returns null when a SAXException or NullPointerException is thrown.
	 */
	public static ArrayList parseHiscores(String xml) {
		HiscoreHandler handler = new HiscoreHandler();
		try {
			Xml.parse(xml, handler);
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		} catch (NullPointerException e) { 
			e.printStackTrace();
			return null;
		}
		return handler.hiscores;
	}
	
	public static String parseText(String xml) {
		XmlStringHandler handler = new XmlStringHandler();
		try {
			Xml.parse(xml, handler);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (NullPointerException e) { 
			e.printStackTrace();
			return null;
		}
		return handler.text;
	}
}
