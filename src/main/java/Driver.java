/*
 * Starts the program by constructing a BelveVexFrame, whose constructor builds and shows the
 * window.
 */
import belvevex.BelveVexFrame;

/** メイン関数を含むクラス． */
public class Driver {

	/**
	 * 引数なしのコンストラクタ．
	 */
	public Driver () {}

	/**
	 * <code>main</code>メソッド．
	 * <code>BelveVexFrame</code>のインスタンスを生成する．
	 */
	public static void main(String args[]) {
		new BelveVexFrame();
	}

}
