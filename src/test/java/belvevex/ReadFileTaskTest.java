/*
 * Checks that ReadFileTask, fired directly through actionPerformed, reports the whole file first,
 * then only newly appended text, and nothing when the file is unchanged; the static append helper
 * is shared with BelveVexFrameTest.
 */
package belvevex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * <code>ReadFileTask</code>が追記された部分だけを報告することを確かめるテスト．
 */
public class ReadFileTaskTest {

	/** 改行コード */
	private static final String lineSeparator
		= System.getProperty("line.separator");

	/** 一時フォルダ */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 最初はファイル全体，追記の後は追記分だけ，変化が無ければ何も報告しない．
	 * 報告を受けている間に追記された行も次の回に報告される．
	 */
	@Test
	public void reportsOnlyAppendedText() throws Exception {
		final File file = folder.newFile("log.txt");
		append(file, "エラー 一行目\nsecond\n");

		final Vector reports = new Vector();
		ReadFileTask task = new ReadFileTask(file.getAbsolutePath());
		task.addObserver(new Observer() {
			public void update(Observable observable, Object arg) {
				reports.add(arg);
				// Appends a line during the first report, so the next call must pick up text
				// written while observers were being notified.
				if (reports.size() == 1) {
					try {
						append(file, "third\n");
					} catch (Exception ex) {
						throw new RuntimeException(ex);
					}
				}
			}
		});

		task.actionPerformed(null);
		assertEquals(1, reports.size());
		// Lines written with \n come back ending in the platform line separator.
		assertEquals("エラー 一行目" + lineSeparator + "second" + lineSeparator,
			reports.get(0));

		task.actionPerformed(null);
		assertEquals(2, reports.size());
		assertEquals("third" + lineSeparator, reports.get(1));

		task.actionPerformed(null);
		assertEquals(2, reports.size());
	}

	/**
	 * ファイルに文字列を追記する．
	 */
	static void append(File file, String text) throws Exception {
		// Opens in append mode and writes bytes in the platform default charset.
		FileOutputStream out = new FileOutputStream(file, true);
		out.write(text.getBytes());
		out.close();
	}
}
