package belvevex;

/**
 * フィルタクラスをより簡単に記述するための抽象クラス．
 * <code>TextFilter</code>のinterfaceを実装している．
 * <p><code>pattern</code>に読み込む文字列を指定し，
 * <code>editEach</code>メソッドをオーバーライドすればよい．<br>
 * <code>editEach</code>メソッドは<code>edit</code>メソッドから
 * 参照渡しを引数として渡される．<code>editEach</code>メソッドの実装では
 * 引数に渡された<code>EditedString</code>のインスタンスの操作を行い，
 * その後，その<code>EditedString</code>を返すようにする．
 * </p>
 */
public abstract class TextFilterAdapter implements TextFilter {

	/**
	 * フィルタのテンプレートとなる文字列が格納される．
	 * サブクラスでこの文字列を読み込むようにする．
	 */
	protected String pattern;

	/**
		<p>
		各サブクラスの<code>edit</code>メソッド．
		引数の文字列を編集し，その後の文字列を戻り値として返す．<br>
		<code>null</code>であるならreturnする．
		それ以外のものは<code>editEach</code>メソッドに投げる．<br>
		サブクラスのフィルタクラス群は
		<code>editEach</code>メソッドをオーバーライドすればよい．
		</p>
		@param str 編集の対象となる文字列<br>
			<code>edit</code>メソッド内部で直接操作を加えられているので，
			編集後の文字列を戻り値として返す．
		@return 編集後の文字列
		@see EditedString
	*/
	public EditedString edit(EditedString str) {
		// A line cut by an earlier filter passes through untouched, so editEach never sees a null
		// string.
		if(str.getString() == null) {
			return str;
		}

		// editEach may change str in place; its return value is what the next filter receives.
		return editEach(str);
	}

	/**
		各フィルタ情報クラスごとのフィルタ処理メソッド．
		参照渡しされた<code>EditedString</code>インスタンスを編集し，
		その後の<code>EditedString</code>を返す．
		<code>null</code>の場合は例外となるので注意．
		@param str 編集の対処となる文字列
		@return 編集後の文字列
		@see EditedString
	*/
	public abstract EditedString editEach(EditedString str);

	/**
	 * パタンを取得する．
	 * @return 文字列のパタン
	 */
	public String getPattern() {
		return pattern;
	}
	
	/**
	 * パタンを設定する．
	 * @param pattern 文字列のパタン
	 */
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

}//TextFilterAdapter
