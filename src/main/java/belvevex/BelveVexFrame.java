/*
 * Builds the viewer window: a read-only HTML pane in a scroll pane, a File menu and a drop target,
 * with settings loaded from conf.xml through ConfigReader. Picking a file from the menu or
 * dropping one on the pane calls selectFile. That stops any earlier timer, clears the stored text
 * and starts a Swing Timer that runs a ReadFileTask at the configured interval. The task reports
 * new text to update, which appends it to the shared BelveVexData and re-renders the filtered
 * HTML. Because Swing Timer actions run on the event thread and notifyObservers calls update
 * directly, the pane is updated on that thread.
 */
package belvevex;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/**
 * BelveVex実行ウィンドウ
 */
public class BelveVexFrame extends JFrame implements Observer {

	/** 描写するペイン */
	private JEditorPane editorPane;

	/** 設定情報とログデータを保持するクラス */
	private BelveVexData data;

	/** ファイル監視のタイマ */
	private Timer timer;

	/**
	 * BelveVexFrameのコンストラクタ．<br>
	 * GUIの構築，<code>conf.xml</code>を設定ファイルとして，
	 * <code>ConfigReader</code>を呼び出して設定ファイルを読み込む．
	 * @see ConfigReader
	 */	 	
	public BelveVexFrame ()
	{

		// ウィンドウサイズの設定。
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(600, 400);

		// ウィンドウタイトル
		setTitle("BelveVex");

		// ペインの作成
		editorPane = new JEditorPane("text/html", "");
		editorPane.setEditable(false);

		// ファイルドロップ処理
		addDropTarget(editorPane);

		JScrollPane scrollPane = new JScrollPane(editorPane);
		setContentPane(scrollPane);

		// メニューバーの作成
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = createFileMenu();
		
		menuBar.add(fileMenu);
		setJMenuBar(menuBar);

		// 設定ファイルの読み込み
		try {
			// The relative name resolves against the working directory; on failure the error is
			// printed and shown in a dialog.
			data = ConfigReader.readConfig(
					new File("conf.xml"));
		} catch (Exception ex) {
			ex.printStackTrace();
			showErrorDialog(ex.getMessage());
		}
	
		setVisible(true);
		
	}

	/**
		<p><code>update</code>メソッド．このメソッドは
		<code>ReadFileTask</code>によって
		更新情報を受け取った時に呼び出される．
		更新情報はarg引数にString型で格納されている．
		</p>
		@param observable 呼び出し元となるオブジェクト
		@param arg 更新情報
	*/
	public void update(Observable observable, Object arg) {
		String diffText = (String)arg;
		// Appends the new text, then replaces the pane's whole content with the re-filtered
		// result.
		data.appendText(diffText);

		try {
			editorPane.setText(data.getEditedString());
		}
		catch(IOException io_ex) {
			io_ex.printStackTrace();
		}
	};

	/**
	 * 「ファイル」メニューの作成.
	 * @return 「ファイル」のJMenu
	 */
	private JMenu createFileMenu() {

		// ファイルメニューの作成
		JMenu menu = new JMenu("ファイル");

		// 「開く」アイテムの作成
		JMenuItem fileOpen = new JMenuItem("開く...");
		fileOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				JFileChooser fileChooser = new JFileChooser();
				// The dialog is modal; cancelling leaves the currently watched file unchanged.
				int ret = fileChooser.showOpenDialog(BelveVexFrame.this);
				if(ret == JFileChooser.APPROVE_OPTION) {
					selectFile(fileChooser.getSelectedFile());
				}
			}
		});
		menu.add(fileOpen);
		menu.addSeparator();

		// 「終了」アイテムの作成
		JMenuItem fileExit = new JMenuItem("終了");
		fileExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				System.exit(0);
			}
		});
		menu.add(fileExit);

		// ファイルメニューを返す
		return menu;
	}

	/**
		表示するファイルを選択する
		@param file 表示するファイルオブジェクト
	*/
	public void selectFile(File file) {

		// The old timer must stop so that two tasks do not both append text to the same data.
		if (timer != null && timer.isRunning()) {
			timer.stop();
		}

		// Clearing first keeps text from the previous file out of the new view; the new task
		// starts at size 0, so its first tick reads the whole file.
		data.clear();
		editorPane.setText("");

		ReadFileTask task = new ReadFileTask(file.getAbsolutePath());
		task.addObserver(this);

		// The delay is the configured interval in milliseconds, and the first read happens after
		// one such delay.
		timer = new Timer(data.getInterval(), task);
		timer.start();

	}

	/**
		エラーメッセージをダイアログで表示する．
		@param errorMessage 表示するエラーメッセージ
	*/
	public void showErrorDialog(String errorMessage) {
		JOptionPane.showMessageDialog(this, errorMessage, "BelveVex", JOptionPane.ERROR_MESSAGE);
	}

	/**
	*
	* ドラッグアンドドロップされたファイルを
	* 表示するファイルとして受け付ける．
	*
	*/
	public void addDropTarget(Component c) {
		new DropTarget(c, DnDConstants.ACTION_LINK, new DropTargetListener() {

				public void dragEnter(DropTargetDragEvent enter) { }
				public void dragOver(DropTargetDragEvent over) { }
				public void dropActionChanged(DropTargetDragEvent action) { }
				public void dragExit(DropTargetEvent exit) { }

				public void drop(DropTargetDropEvent drop) {
					try {
						Transferable transfer = drop.getTransferable();

						// Only file lists are handled; a drop of anything else is not accepted and
						// changes nothing.
						if(transfer.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {

							drop.acceptDrop(DnDConstants.ACTION_LINK);
							List file_list = (List)transfer.getTransferData(DataFlavor.javaFileListFlavor);
							// When several files are dropped, only the first one is watched.
							String file_name = file_list.get(0).toString();
							selectFile(new File(file_name));
							drop.getDropTargetContext().dropComplete(true);
						}
					} 
					catch(Exception e) {
						// Failures here are only printed to standard error; no dialog is shown.
						System.err.println(e);
					}
				}
			});
	}



}
