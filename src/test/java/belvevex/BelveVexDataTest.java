/*
 * Loads an XML configuration from a temporary file through ConfigReader and checks that the
 * resulting BelveVexData applies its interval, cut and color filters, HTML escaping and kept-line
 * limit.
 */
package belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * <code>ConfigReader</code>で読み込んだ設定によって
 * <code>BelveVexData</code>がフィルタを適用することを確かめるテスト．
 */
public class BelveVexDataTest {

	/** 一時フォルダ */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 削除，色付け，実体参照，表示行数を確かめる．
	 */
	@Test
	public void filtersAndKeepsLastLines() throws Exception {
		File conf = folder.newFile("conf.xml");
		FileWriter writer = new FileWriter(conf);
		writer.write("<belvevex interval=\"500\" lines=\"2\">"
			+ "<cut-filter pattern=\".*DEBUG.*\"/>"
			+ "<color-filter pattern=\".*ERROR.*\" color=\"#12ab05\"/>"
			+ "</belvevex>");
		writer.close();

		BelveVexData data = ConfigReader.readConfig(conf);
		assertEquals(500, data.getInterval());

		// With the DEBUG line cut, four lines remain; lines=2 should keep only the ERROR line and
		// last, so first and second must be absent.
		data.appendText("first\nsecond\nERROR <b> & c\nDEBUG x\nlast\n");
		String html = data.getEditedString();

		assertFalse(html, html.indexOf("first") >= 0);
		assertFalse(html, html.indexOf("second") >= 0);
		assertFalse(html, html.indexOf("DEBUG") >= 0);
		// Ampersands are escaped before angle brackets, so &lt;b&gt; appears without being escaped
		// again.
		assertTrue(html, html.indexOf(
			"<tr><td><font color=\"#12ab05\">ERROR &lt;b&gt; &amp; c</font></td></tr>") >= 0);
		assertTrue(html, html.indexOf("<tr><td>last</td></tr>") >= 0);
	}
}
