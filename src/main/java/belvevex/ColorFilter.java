package belvevex;

import java.awt.Color;

/**
 * <p>
 * <code>TextFilter</code>のインターフェースを実装するクラス．
 * <code>pattern</code>に格納されているパタンに
 * 一致する行に色を付ける．
 * </p>
 * 
 */
public class ColorFilter extends TextFilterAdapter {

	/** 一致する行に付ける色 */
	private Color color;

	/**
	 * 色を指定する．
	 * @param color 色名を表す16進数の文字列(#RRGGBB)
	 */
	public void setColor(String color) {
		this.color = Color.decode(color);
	}

	/**
	 * 正規表現がマッチする行に色を付ける．
	 */
	public EditedString editEach(EditedString str) {
		// matches needs the whole line to match, so a bare word must be written as .*word.* to
		// hit.
		if (str.getString().matches(pattern)) {
			str.setColor(color);
		}
		return str;
	}
}
