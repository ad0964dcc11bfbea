/*
 * Polls one file on each timer tick and reports newly appended text to its observers. It remembers
 * the byte position reached last time; when the file length differs, it skips to that position,
 * reads the rest line by line and passes the text on.
 */
package belvevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Observable;

/**
 * ファイルを読み取って，変化を報告するクラス．
 * 前回取得時からサイズの変化があれば，その部分をString型に直して
 * <code>BelveVexFrame</code>に伝える．
 * <code>BelveVexFrame#update</code>を用いる．
 * @see javax.swing.Timer
 * @see BelveVexFrame#update
 */
public class ReadFileTask extends Observable implements ActionListener {

	/** 改行コード */
	private static final String lineSeparator
		= System.getProperty("line.separator");

	/** 読み取るファイル名 */
	private String fileName = "test.txt";

	/** 前回の読み取った時のファイルサイズ */
	private long prevSize;

	public ReadFileTask() {
		prevSize = 0;
	}

	public ReadFileTask(String fileName) {
		this.fileName = fileName;
		prevSize = 0;
	}

	/**
	 * <code>Timer</code>にセットされ，ファイルのサイズが前回から変わっていれば，
	 * <code>BelveVexFrame#update</code>を呼び出す．
	 * @see BelveVexFrame#update
	 */
	public void actionPerformed(ActionEvent ae) {
		
		try {
			File file = new File(fileName);

			// Any change triggers a read, including a file that got shorter.
			if(file.length() != prevSize) {

				setChanged();

				FileInputStream in = new FileInputStream(file);
				// Example: if prevSize is 500 and the file was cut to 100 bytes, it skips 100,
				// reads nothing, and prevSize becomes 100.
				in.skip(Math.min(prevSize, file.length()));
				BufferedReader reader
					= new BufferedReader(new InputStreamReader(in));

				StringBuffer diffText = new StringBuffer();
				String s;

				while((s = reader.readLine()) != null) {
					// Lines are rejoined with the platform separator, so a final partial line also
					// gets one.
					diffText.append(s + lineSeparator);
				}

				// The position is taken after reading to the end and before close, so it counts
				// the bytes actually read even if the file grew after the length check.
				prevSize = in.getChannel().position();
				reader.close();

				notifyObservers(diffText.toString());
				clearChanged();
			}

		}
		catch (IOException io_ex) {
			io_ex.printStackTrace();
		}
	}
	
}
