/*
 * Parses small inline XML strings with a namespace-aware SAX parser into the two handlers and
 * checks what each one collects. HiscoreHandler turns each hiscore element into a ScoreEntry, in
 * document order, and a hiscore with no score attribute makes parsing throw NumberFormatException.
 * XmlStringHandler joins the text of every string element and ignores all other elements.
 */
package com.rentezo.hextacy.lite.data;

import static org.junit.Assert.*;

import com.rentezo.hextacy.lite.dialog.ScoreEntry;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

@RunWith(RobolectricTestRunner.class)
public class XmlHandlersTest {

	/**
	 * Returns the same handler it was given, typed as its own class, so a test can read the
	 * handler's fields right after the parse.
	 */
	private static <T extends DefaultHandler> T parse(String xml, T handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		return handler;
	}

	@Test
	public void hiscoreElementsBecomeEntries() throws Exception {
		// The other element carries score and rank too, but only hiscore elements count, so two
		// entries result, not three.
		HiscoreHandler handler = parse("<hiscores><hiscore score=\"1200\" name=\"Ann\" id=\"u1\" rank=\"1\"/>"
				+ "<other score=\"1\" rank=\"1\"/><hiscore score=\"900\" name=\"Bo\" id=\"u2\" rank=\"2\"/></hiscores>",
				new HiscoreHandler());
		assertEquals(2, handler.hiscores.size());
		ScoreEntry first = (ScoreEntry) handler.hiscores.get(0), second = (ScoreEntry) handler.hiscores.get(1);
		assertEquals("1200 Ann u1 1", first.score + " " + first.name + " " + first.userId + " " + first.rank);
		assertEquals("900 Bo u2 2", second.score + " " + second.name + " " + second.userId + " " + second.rank);
		// With no score attribute the number parse fails and the exception passes out of the
		// parse.
		assertThrows(NumberFormatException.class,
				() -> parse("<hiscores><hiscore name=\"Ann\" rank=\"1\"/></hiscores>", new HiscoreHandler()));
	}

	@Test
	public void stringElementsAreJoined() throws Exception {
		assertEquals("Hello world", parse("<r><string>Hello </string><x>not this</x><string>world</string></r>",
				new XmlStringHandler()).text);
		// With no string element at all the text stays "", not null.
		assertEquals("", parse("<r>none</r>", new XmlStringHandler()).text);
	}
}
