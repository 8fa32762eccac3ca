package obdatix;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * How the values of a port are read between its data packs: BROKENLINE interpolates linearly,
 * STEP holds the value of the later pack, PULSE has values at the pack times only, and NOINTP
 * does not interpolate.
 */
public enum DataConnectionType {
	BROKENLINE, STEP, PULSE, NOINTP;

	/**
	 * The code used in data files: BROKENLINE 0, STEP 1, PULSE 2, NOINTP 3.
	 */
	public int toInt() {
		return ordinal();
	}

	public static int getNumOfDCT() {
		return values().length;
	}

	public static String getDctTypeStr(int aCode) {
		return values()[aCode].name();
	}

	/**
	 * Reads "count code code ...", for example " 2 1 0" gives STEP and BROKENLINE. A code out of
	 * range throws NumberFormatException.
	 */
	public static Vector parseDctVec(String aStr) {
		StringTokenizer st = new StringTokenizer(aStr);
		int n = Integer.parseInt(st.nextToken());
		Vector dctVec = new Vector();
		for (int i = 0; i < n; i++) {
			int code = Integer.parseInt(st.nextToken());
			if (code < 0 || code >= getNumOfDCT()) {
				throw new NumberFormatException("invalid DataConnectionType number: " + code);
			}
			dctVec.addElement(values()[code]);
		}
		return dctVec;
	}
}
