/*
 * Runs the same checks for OhSendInt: its constructors, its data type name "int", and the stock
 * text written by saveSendPortStock after data is sent. Each send test switches the port, adds
 * packs, calls setDataPackArray and then saves. Integer values are saved without a decimal part: 2
 * is saved as "(2)", while the time point's third field still prints as "(0.0)".
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import junit.framework.TestCase;

/*====================================================================
	OhSendInt Test$

 ====================================================================*/
public class OhSendIntTest extends TestCase implements OhConst {

	public OhSendIntTest(String name) {
		super(name);
	}

	// Fixture
	public void setUp() {
	}

	public void tearDown() {
	}

	//---------------------
	// constructor
	//---------------------
	public void test_constructors() {

		//default onstructor
		OhSendInt a = new OhSendInt();
		// Casting to Object selects the assertEquals(String, Object, Object) overload.
		assertEquals("1", (Object) "OhSendInt", (Object) a.getClassName());

		//constructor with port name and number
		OhSendInt b = new OhSendInt("sp", 3);
		assertEquals("2", (Object) "sp", (Object) b.getObjectName());
		assertEquals("3", 3, b.getObjectNumber());

		//constructor with port name, number and connectiontype
		Vector dctvec = new Vector();
		dctvec.add(DataConnectionType.STEP);
		// The connection-type vector holds only STEP, but only the name and number are checked.
		OhSendInt c = new OhSendInt("sp", 4, dctvec);
		assertEquals("4", (Object) "sp", (Object) c.getObjectName());
		assertEquals("5", 4, c.getObjectNumber());
	}

	//---------------------
	// dataType()
	//---------------------
	public void test_dataType() {
		OhSendInt a = new OhSendInt();
		assertEquals("1", (Object) "int", (Object) a.dataType());
	}
	//---------------------
	// sendData
	//---------------------
	public void test_sendData() {

		//send without closing
		OhSendInt sp = new OhSendInt();//default connectiontype: BROKENLINE
		try {
			// Any OhError is ignored; the saved text checked below is what decides the test.
			sp.doSwitch();//to inform receivers of ready
		} catch(OhError e) { }
		OhTimePoint tp0 = new OhTimePoint(2003, 10, 0.0);
		sp.sendData(tp0,2);
		OhTimePoint tp1 = new OhTimePoint(2003, 20, 0.0);
		sp.sendData(tp1,3);
		sp.setDataPackArray();

		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);

		//OhDataIO::saveSendPortStock both OhSendPort & OhDataPackInt::save called
		sp.saveSendPortStock(out);
		String result = buffer.toString();
		// Worked case: the packs sent at 10 and 20 save as a count of (2), then blocks ending in
		// (2) and (3), each block starting with a blank line.
		String expected = "(2) # _numberOfDataPacks"+NEWLINE+
			NEWLINE+
			"(2003)"+NEWLINE+"(10)"+NEWLINE+"(0.0)"+NEWLINE+"(2)"+NEWLINE+
			NEWLINE+
			"(2003)"+NEWLINE+"(20)"+NEWLINE+"(0.0)"+NEWLINE+"(3)"+NEWLINE;

		assertEquals("1", (Object) expected, (Object) result);
	}

	//---------------------
	// sendByString
	//---------------------
	public void test_sendByString() {

		//send without closing
		OhSendInt sp = new OhSendInt();//default connectiontype: BROKENLINE
		try {
			sp.doSwitch();//to inform receivers of ready
		} catch(OhError e) { }
		// The last field is an integer, and it is saved as "(3)".
		sp.sendByString("2003 10 0.0 3");
		sp.setDataPackArray();

		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);

		//OhDataIO::saveSendPortStock both OhSendPort & OhDataPackInt::save called
		sp.saveSendPortStock(out);
		String result = buffer.toString();
		String expected = "(1) # _numberOfDataPacks"+NEWLINE+
			NEWLINE+
			"(2003)"+NEWLINE+"(10)"+NEWLINE+"(0.0)"+NEWLINE+"(3)"+NEWLINE;

		assertEquals("1", (Object) expected, (Object) result);
	}
}
