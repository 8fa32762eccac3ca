package obdatix;

import javax.swing.JFrame;

/**
 * The window that the dialogs of OhInterface belong to. It is made on first use.
 */
public class OhWin extends JFrame {

	private static OhWin instance = null;

	protected OhWin() {
		super("obdatix");
	}

	public static OhWin getDefault() {
		if (instance == null) {
			instance = new OhWin();
		}
		return instance;
	}

}
