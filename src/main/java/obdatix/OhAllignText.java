package obdatix;

/**
 * One line of text in columns. Each column starts at its tab position, or at 8 times its index
 * when no tab positions are given, and at least one space after the text before it.
 */
public class OhAllignText {

	private int[] _tabpos;
	private int _ntab;
	private int _column;
	private StringBuilder _line = new StringBuilder();

	public OhAllignText() {
		_tabpos = null;
		_ntab = 0;
		_column = 0;
	}

	public OhAllignText(int[] aTabpos) {
		this();
		_tabpos = aTabpos;
		_ntab = aTabpos.length;
	}

	/**
	 * Adds text to the current column.
	 */
	public void put(String aStr) {
		if (_line.length() == 0) {
			padTo(position(0), 0);
		}
		_line.append(aStr);
	}

	public void nextColumn() {
		_column++;
		padTo(position(_column), 1);
	}

	public void clear() {
		_line.setLength(0);
		_column = 0;
	}

	public String toString() {
		return _line.toString();
	}

	private int position(int aColumn) {
		return aColumn < _ntab ? _tabpos[aColumn] : 8 * aColumn;
	}

	private void padTo(int aPos, int aMinSpaces) {
		int n = Math.max(aPos - _line.length(), aMinSpaces);
		for (int i = 0; i < n; i++) {
			_line.append(' ');
		}
	}

}
