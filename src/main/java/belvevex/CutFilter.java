package belvevex;

/**
 * <p>
 * <code>TextFilter</code>のインターフェースを実装するクラス．
 * <code>pattern</code>に格納されているパタンに
 * 一致する行を削除する．
 * </p>
 * 
 */
public class CutFilter extends TextFilterAdapter {

	/**
	 * 引数の無いコンストラクタ
	 */
	public CutFilter () {};

	/**
	 * <p>
	 * <code>String</code>を引数とするコンストラクタ．
	 * 指定した文字列がフィルタとなる．
	 * </p>
	 * @param pattern フィルタとして適用する正規表現
	 */
	public CutFilter (String pattern) {
		this.pattern = pattern;
	}

	/**
	 * 正規表現がマッチする行を削除する．
	 */
	public EditedString editEach(EditedString str) {
		// matches needs the whole line to fit the pattern. A matched line gets a null string and
		// is dropped.
		if (str.getString().matches(pattern)) {
			str.setString(null);
		}
		return str;
	};
}
