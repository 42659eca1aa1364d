/*
 * SAX handler that turns each hiscore element into a ScoreEntry from its score, name, id and rank
 * attributes, collected in document order in hiscores.
 */
package com.rentezo.hextacy.lite.data;

import com.rentezo.hextacy.lite.dialog.ScoreEntry;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class HiscoreHandler extends DefaultHandler {
	public ArrayList hiscores;
	
	public HiscoreHandler() {
		hiscores = new ArrayList();
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("hiscore".equals(localName)) {
			ScoreEntry entry = new ScoreEntry();
			// Integer.valueOf throws NumberFormatException if score or rank is missing or not a
			// number, and that exception leaves the parse.
			entry.score = Integer.valueOf(attributes.getValue("score"));
			entry.name = attributes.getValue("name");
			entry.userId = attributes.getValue("id");
			entry.rank = Integer.valueOf(attributes.getValue("rank"));
			hiscores.add(entry);
		}
	}	
}
