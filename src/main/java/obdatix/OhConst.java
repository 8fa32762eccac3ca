package obdatix;

/**
 * Constants shared by the classes of this package.
 */
public interface OhConst {

	/**
	 * The line separator of this platform.
	 */
	String NEWLINE = System.getProperty("line.separator");

}
