/*
 * Checks DataConnectionType's number codes. toInt gives 0 to 3 for BROKENLINE, STEP, PULSE and
 * NOINTP, and parseDctVec turns a leading number followed by codes into a Vector of constants.
 */
package obdatix;

import java.util.Vector;

import junit.framework.TestCase;

public class DataConnectionTypeTest extends TestCase {
	public DataConnectionTypeTest(String name) {
		super(name);
	}

	public void setUp() {}
	public void tearDown() {}

	public void test_parseDctVec() {
		// The leading 2 yields no entry. Codes 1 and 0 become STEP then BROKENLINE, so the size is
		// 2.
		Vector dv = DataConnectionType.parseDctVec(" 2 1 0");
		assertEquals("1", 2, dv.size());
		assertEquals("2", dv.get(0), DataConnectionType.STEP);
		assertEquals("3", dv.get(1), DataConnectionType.BROKENLINE);
		boolean catcherror = false;
		String message = null;
		try {
			// Code 4 has no constant, so parsing throws NumberFormatException with a message
			// naming the bad number.
			DataConnectionType.parseDctVec(" 2 1 4");
		}
		catch (NumberFormatException e) {
			message = e.getMessage();
			catcherror = true;
		}
		assertEquals("4", true, catcherror);
		assertEquals("5", "invalid DataConnectionType number: 4", message);
	}

	public void test_toInt() {
		assertEquals("1", 0, DataConnectionType.BROKENLINE.toInt());
		assertEquals("2", 1, DataConnectionType.STEP.toInt());
		assertEquals("3", 2, DataConnectionType.PULSE.toInt());
		assertEquals("4", 3, DataConnectionType.NOINTP.toInt());
	}

}
