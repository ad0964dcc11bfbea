package belvevex;

import java.awt.Color;

/**
 * フィルタによって編集される一行分の文字列を格納するクラス．
 * 文字列と，その行を表示する色を保持する．
 * @see TextFilter
 */
public class EditedString {

	/** 編集される文字列．<code>null</code>なら削除された行 */
	private String string;

	/** 表示する色．<code>null</code>なら指定なし */
	private Color color;

	/**
	 * <code>String</code>を引数とするコンストラクタ．
	 * @param string 編集の対象となる文字列
	 */
	public EditedString(String string) {
		this.string = string;
	}

	/**
	 * 文字列を取得する．
	 * @return 文字列
	 */
	public String getString() {
		return string;
	}

	/**
	 * 文字列を設定する．
	 * @param string 文字列．<code>null</code>なら行を削除する
	 */
	public void setString(String string) {
		this.string = string;
	}

	/**
	 * 表示する色を設定する．
	 * @param color 色を表す<code>Color</code>インスタンス
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * HTMLの表の一行として文字列を返す．
	 * <code>&amp;</code>，<code>&lt;</code>，<code>&gt;</code>は実体参照に置き換え，
	 * 色が設定されていれば<code>font</code>タグで囲む．
	 * @return <code>&lt;tr&gt;&lt;td&gt;</code>で囲まれた文字列
	 */
	public String getHTMLEditedString() {
		// & must be replaced first, or the & of &lt; and &gt; becomes &amp;lt;. A deleted line has
		// a null string and cannot be rendered here.
		StringBuffer html = new StringBuffer(string
			.replace("&", "&amp;")
			.replace("<", "&lt;")
			.replace(">", "&gt;"));

		if (color != null) {
			html.insert(0, "<font color=\"#" + ColorUtil.getColorString(color) + "\">");
			html.append("</font>");
		}

		// Added after the font tag so the tag sits inside the cell: <tr><td><font
		// ...>x</font></td></tr>.
		html.insert(0, "<tr><td>");
		html.append("</td></tr>");
		return html.toString();
	}
}
