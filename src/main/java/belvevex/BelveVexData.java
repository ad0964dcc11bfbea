/*
 * Holds the log text received so far, the ordered list of filters, the polling interval and the
 * number of lines to show. Text arrives through appendText and is dropped by clear, while the
 * filters and settings stay. getEditedString splits the stored text into lines, passes each line
 * through every filter in the order they were added, drops lines whose string was set to null,
 * keeps only the last lines rows, and wraps them in one HTML table.
 */
package belvevex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * 設定情報およびデータを格納するクラス．
 * <code>ConfigReader</code>から
 * フィルタや設定を指定され，ログデータを受け取る．
 * @see ConfigReader
 */

public class BelveVexData {

	/** 保存されるデータ */
	private StringBuffer data = new StringBuffer();

	/** 改行コード */
	private static final String lineSeparator
		= System.getProperty("line.separator");
	
	/** 適用する全フィルタの配列 */
	private Vector filters = new Vector();

	/** ファイルの変更を監視する時間間隔 */
	private int interval;

	/** 表示する行数 */
	private int lines;

	/**
	 * 補充されるデータを保持した文字列に追加する．
	 * @param str 追加する文字列
	 */
	public void appendText(String str) {
		data.append(str);
	}

	/**
	 * 新たにフィルタの追加.
	 * @param filter 追加するフィルタ
	 */
	public void addFilter(TextFilter filter) {
		filters.add(filter);
	}

	/**
	 * フィルタによるデータの編集．
	 * @return 編集された出力文字列
	 */
	public String getEditedString() 
		throws IOException {
	
		// The whole buffer is filtered again on each call, not just the newly appended part.
		String str = data.toString();
		BufferedReader reader = new BufferedReader(new StringReader(str));
		Vector result = new Vector();
		String s;

		while((s = reader.readLine()) != null) {
			EditedString editstr = new EditedString(s);
			for (int i = 0; (i < filters.size()) && (s != null); i++) {
				TextFilter filter = (TextFilter)filters.get(i);
				// Each filter gets the object returned by the previous one, so filters later in
				// the list see earlier edits.
				editstr = filter.edit(editstr);
			}

			// A null string marks a line removed by a filter, so it produces no row.
			if(editstr.getString() != null) {
				result.add(editstr.getHTMLEditedString());
			}
		}
		
		reader.close();

		StringBuffer resultStr = new StringBuffer();
		
		// Example: 10 kept rows with lines = 3 gives startIndex 7, so rows 7 to 9 are shown; with
		// lines = 20 it starts at 0. If lines is still 0, startIndex equals the size and the table
		// is empty.
		int startIndex = 
			result.size() >= lines
			? result.size() - lines
			: 0;
		
		for(int i = startIndex; i < result.size(); i++) {
			resultStr.append((String)result.get(i));
		}

		// The table start is inserted only after the rows are appended, so it ends up ahead of
		// them.
		resultStr.insert(0, "<table width = \"100%\" cellspacing = \"0\" cellpadding = \"0\">");
		resultStr.append("</table>");

		return resultStr.toString();
	};

	/**
		保存されているデータを初期化する。
	*/
	public void clear() {
		// Only the text is reset; filters, interval and lines keep their configured values.
		data = new StringBuffer();
	}

	/**
	 * ファイルの変更を監視する時間間隔を取得する.
	 * @return 時間間隔（msec）
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * ファイルの変更を監視する時間間隔を指定する．
	 * @param interval 時間間隔（msec）
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * 表示する行数を取得する.
	 * @return 表示する行数
	 */
	public int getLines() {
		return lines;
	}

	/**
	 * 表示する行数を指定する．
	 * @param lines 表示する行数
	 */
	public void setLines(int lines) {
		this.lines = lines;
	}

	/**
	 * BelveVexDataの情報を文字列に出力する．
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("Interval = " + interval + lineSeparator);
		result.append("Lines = " + lines + lineSeparator);
		result.append("NumFilter = " + filters.size() + lineSeparator);
		return result.toString();
	}
}
