/*
 * Asks the user for a text reply or a pause, either through Swing dialogs parented to OhWin's
 * default window or on the console, chosen on each call by the shared OhOption flag. On the
 * console both methods read from one cached BufferedReader, and getReply turns each way of giving
 * up into OhError("Quit.").
 */
package obdatix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class OhInterface {

	/**
	 * One reader for the console, made anew only when System.in is replaced, so that what it has
	 * read ahead for one prompt is kept for the next.
	 */
	private static InputStream _consoleIn = null;
	private static BufferedReader _console = null;

	private static BufferedReader console() {
		if (_consoleIn != System.in) {
			_consoleIn = System.in;
			_console = new BufferedReader(new InputStreamReader(System.in));
		}
		return _console;
	}

	public static String getReply(String aMessage,
			String aDefaultReply) throws OhError {
		
		Object obj = null;
		String rep = null;
		
		if (OhOption.getDefault().getUseWinP()) {
			ImageIcon myIcon = new ImageIcon("melroto.png");
			// windowPを使う

			obj = JOptionPane.showInputDialog(
				OhWin.getDefault(),
				aMessage,
				"getReply",
				JOptionPane.PLAIN_MESSAGE,
				myIcon,
				null,
				aDefaultReply);

			if (obj == null) { 
				/*
				 * no input or the cancel was hit
				 */
				throw new OhError("Quit.");
			}
			rep = obj.toString();

		} else {
			// 文字入力をwindowを使わずコンソールに求める
			System.out.print(aMessage);
			try {
				rep = console().readLine();
			} catch (IOException e) {
				throw new OhError("Quit.");
			}
		}

		// Covers the end of console input, where readLine returns null, and the literal reply ^C
		// typed by the user.
		if (rep == null || rep.equals("^C")) {
			throw new OhError("Quit.");
		}

		return rep;
	}

	public static void pause(String aMessage) {

		if (OhOption.getDefault().getUseWinP()) {
			ImageIcon myIcon = new ImageIcon("melroto.png");
			JLabel myLabel = new JLabel(myIcon);

			Object[] bts = {myLabel, "OK"};
			int ret = JOptionPane.showOptionDialog(
				OhWin.getDefault(),
				aMessage,
				"OhPause",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,
				bts,
				bts[1]);

			// Index 1 is the OK button and CLOSED_OPTION means the window was closed; the method
			// ends the same way whichever option is picked.
			if (ret == 1 || ret == JOptionPane.CLOSED_OPTION) {
				return;
			}

		} else {
			// コンソールを使って,ポーズをかける
			System.out.println(aMessage);
			System.out.println("Hit return key: ");
			try {
				// Only waits for a line; its text is discarded, and a read failure just ends the
				// pause.
				console().readLine();
			} catch (IOException e) {
				return;
			}
		}
		
	}


} // OhInterface
