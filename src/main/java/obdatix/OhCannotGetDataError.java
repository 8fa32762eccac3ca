package obdatix;

/**
 * Raised when a port cannot deliver the data that is asked of it, for example when an input file
 * has no more data. It is not an OhError, so callers catch the two apart.
 */
public class OhCannotGetDataError extends Exception {

	public OhCannotGetDataError(String aMessage) {
		super(aMessage);
	}

	public String what() {
		return getMessage();
	}

}
