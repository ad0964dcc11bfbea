/*
 * Drives a real BelveVexFrame on screen, building a fresh frame before each test and disposing it
 * after. One test feeds it a selected file, an append and a simulated drop, polling the pane text;
 * the other opens the error dialog from a separate thread and finds it among the open windows.
 */
package belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * <code>BelveVexFrame</code>をディスプレイ上で動かすテスト．
 * 作業フォルダの<code>conf.xml</code>を読み込む．
 */
public class BelveVexFrameTest {

	/** 一時フォルダ */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** テストするウィンドウ */
	private BelveVexFrame frame;

	/** ウィンドウのペイン */
	private JEditorPane pane;

	@Before
	public void setUp() {
		frame = new BelveVexFrame();
		// The casts require the content pane to be a JScrollPane whose viewport view is the
		// JEditorPane; any other layout throws ClassCastException here.
		pane = (JEditorPane)((JScrollPane)frame.getContentPane()).getViewport().getView();
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	/**
	 * 選んだファイルの行と追記された行が表示され，
	 * ドロップされたファイルに切り替わる．
	 */
	@Test
	public void followsSelectedAndDroppedFiles() throws Exception {
		final File first = folder.newFile("first.log");
		ReadFileTaskTest.append(first, "one\nDEBUG hidden\nERROR two\n");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.selectFile(first);
			}
		});
		waitFor("ERROR two");
		assertTrue(pane.getText().indexOf("one") >= 0);
		assertTrue(pane.getText().indexOf("DEBUG") < 0);

		ReadFileTaskTest.append(first, "three\n");
		waitFor("three");

		final File second = folder.newFile("second.log");
		ReadFileTaskTest.append(second, "dropped\n");
		// A fake transfer offering only a Java file list holding the second file, as a desktop
		// file drop would.
		final Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}
			public Object getTransferData(DataFlavor flavor) {
				return Arrays.asList(new File[] { second });
			}
		};
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The anonymous event subclass overrides getTransferable, so the pane's drop
				// listener reads the fake data without a real drag gesture.
				pane.getDropTarget().drop(new DropTargetDropEvent(
						pane.getDropTarget().getDropTargetContext(), new Point(),
						DnDConstants.ACTION_LINK, DnDConstants.ACTION_LINK) {
					public Transferable getTransferable() {
						return files;
					}
				});
			}
		});
		waitFor("dropped");
		// Text from the first file must be gone, so a drop replaces the display rather than
		// appending to it.
		assertTrue(pane.getText().indexOf("three") < 0);
	}

	/**
	 * エラーメッセージがダイアログに表示される．
	 */
	@Test
	public void showsErrorDialog() throws Exception {
		// Runs the call on its own thread so the test thread can still search for the dialog and
		// close it even if the call blocks.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				frame.showErrorDialog("conf.xml is broken");
			}
		});
		thread.start();

		JDialog dialog = null;
		for (int i = 0; i < 50 && dialog == null; i++) {
			Thread.sleep(100);
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (windows[j] instanceof JDialog && windows[j].isShowing()) {
					dialog = (JDialog)windows[j];
				}
			}
		}
		JOptionPane option = (JOptionPane)dialog.getContentPane().getComponent(0);
		assertEquals("conf.xml is broken", option.getMessage());
		dialog.dispose();
		thread.join(5000);
	}

	/**
	 * ペインに文字列が表示されるまで待つ．
	 */
	private void waitFor(String text) throws Exception {
		// Gives up after 50 polls of 100 ms, about five seconds; the assertion then reports the
		// whole pane text on failure.
		for (int i = 0; i < 50 && pane.getText().indexOf(text) < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(pane.getText(), pane.getText().indexOf(text) >= 0);
	}
}
