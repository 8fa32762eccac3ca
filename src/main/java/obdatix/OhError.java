package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Checked error of this package. The message usually ends with the oPrintString of the object
 * that raised it.
 */
public class OhError extends Exception {

	public OhError(String aMessage) {
		super(aMessage);
	}

	/**
	 * The detail, mostly an oPrintString, goes on the line after the message.
	 */
	public OhError(String aMessage, String aDetail) {
		super(aMessage + OhConst.NEWLINE + aDetail);
	}

	public String what() {
		return getMessage();
	}

	/**
	 * The head goes directly before the message, with no separator.
	 */
	public String what(String aHead) {
		return aHead + getMessage();
	}

	public static String getStackTraceString(Exception aE) {
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		aE.printStackTrace(out);
		out.close();
		return buffer.toString();
	}

}
