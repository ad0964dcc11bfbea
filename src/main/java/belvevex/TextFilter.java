package belvevex;

/**
 * <p>
 * 正規表現を用いてフィルタリングを行う
 * フィルタクラスの interface となるインターフェース．<br>
 * このインターフェースを実装することによって
 * カスタマイズが可能．
 * 正規表現は <code>String</code> クラスの<code>matches</code>メソッドの
 * 仕様に基づく．
 * </p>
 * @see java.lang.String
 */
public interface TextFilter {

	/**
		<p>
		<code>edit</code>メソッド．
		このメソッド内でフィルタリングの処理を記述する．
		編集した文字列はメソッドの戻り値として返す．
		</p>
		@param str 編集の対象となる文字列
		@return 編集後の文字列
		@see EditedString
	*/
	public EditedString edit(EditedString str);
}
