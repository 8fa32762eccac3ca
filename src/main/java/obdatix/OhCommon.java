package obdatix;

/**
 * Helpers shared by the classes of this package.
 */
public class OhCommon implements OhConst {

	/**
	 * Puts aPrefix before every line of aStr.
	 */
	public static String addPrefix(String aStr, String aPrefix) {
		return aPrefix + aStr.replace(NEWLINE, NEWLINE + aPrefix);
	}

}
