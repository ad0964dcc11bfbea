package belvevex;

import java.awt.Color;

/**
 * RGB値から色名を表す文字列を作成するクラス．
 * すべてのメソッドはクラスメソッドになっている．
 */
public class ColorUtil {

	/**
	 * <code>Color</code>のインスタンスから色名の16進数番の文字列を返す．
	 * @param color 色を表す<code>Color</code>インスタンス
	 * @return 色名(RRGGBB)の16進数の文字列
	 */
	public static String getColorString(Color color) {

		String strRed = Integer.toHexString(color.getRed());
		String strGreen = Integer.toHexString(color.getGreen());
		String strBlue = Integer.toHexString(color.getBlue());
		
		// Each channel is 0 to 255, so padding gives six hex digits: (10, 200, 255) becomes
		// 0ac8ff.
		return zeroAdd(strRed) + zeroAdd(strGreen) + zeroAdd(strBlue);
	}

	/**
	 * 一桁の文字列を先頭に0を加えて二桁にして返す。
	 * <pre>
	 * zeroAdd("1") -> "01"
	 * zeroAdd("ff") -> "ff";
	 * </pre>
	 * @param str 文字列
	 * @return 二桁の文字列
	 */
	private static String zeroAdd(String str) {
		// Input here has at most two digits, so only one digit needs padding.
		if(str.length() == 1) {
			str = "0" + str;
		}
		return str;
	}
	
}
