/*
 * Builds a BelveVexData from an XML file with Commons Digester and no validation. The belvevex
 * root creates the object and copies its attributes into matching setters such as interval and
 * lines. Each cut-filter or color-filter child becomes a filter with its attributes set, then goes
 * to addFilter in document order, which is the order the filters run.
 */
package belvevex;

import java.io.File;
import java.io.IOException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

/**
 * 設定ファイルを読み込むクラス．
 * すべてのメソッドはクラスメソッドになっている．
 * 
 */
public class ConfigReader {

	public static BelveVexData readConfig(File fd)
		throws IOException, SAXException {

		Digester d = new Digester();
		d.setValidating(false);

		d.addObjectCreate("belvevex", BelveVexData.class);

		d.addSetProperties("belvevex");

		d.addObjectCreate("belvevex/cut-filter", CutFilter.class);
		d.addSetProperties("belvevex/cut-filter");
		d.addSetNext("belvevex/cut-filter", "addFilter");

		d.addObjectCreate("belvevex/color-filter", ColorFilter.class);

		d.addSetProperties("belvevex/color-filter");
		d.addSetNext("belvevex/color-filter", "addFilter");

		BelveVexData data = (BelveVexData)d.parse(fd);
		return data;
	}
}
