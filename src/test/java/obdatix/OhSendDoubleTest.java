/*
 * Tests OhSendDouble's constructors, its data type name, basicInfo and the text written by
 * saveSendPortStock. Each send test switches the port with doSwitch, adds packs with sendData or
 * sendByString, then calls setDataPackArray before saving. The saved text is a count line, then
 * one block per pack, each block starting with a blank line and holding the three time-point
 * fields and the value, each in parentheses. Implementing OhConst makes NEWLINE usable without
 * qualification.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import junit.framework.TestCase;

/*====================================================================
	OhSendDouble Test$

 ====================================================================*/
public class OhSendDoubleTest extends TestCase implements OhConst {

	public OhSendDoubleTest(String name) {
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

		//non oprand: name and number
		OhSendDouble a = new OhSendDouble();
		// Casting to Object selects the assertEquals(String, Object, Object) overload.
		assertEquals("1", (Object) "OhSendDouble", (Object) a.getClassName());

		//name and numebr
		OhSendDouble bp = new OhSendDouble("sp", 3);
		assertEquals("2", (Object) "OhSendDouble", (Object) bp.getClassName());
		assertEquals("3", (Object) "sp", (Object) bp.getObjectName());
		assertEquals("4", 3, bp.getObjectNumber());

		//name and number and connectiontype
		Vector dctvec = new Vector();
		dctvec.add(DataConnectionType.STEP);
		// The third constructor also takes a vector of connection types, but only the name and
		// number are checked here.
		OhSendDouble cp = new OhSendDouble("sp", 3, dctvec);
		assertEquals("5", (Object) "OhSendDouble", (Object) cp.getClassName());
		assertEquals("6", (Object) "sp", (Object) cp.getObjectName());
		assertEquals("7", 3, cp.getObjectNumber());

	}

	//---------------------
	// dataType()
	//---------------------
	public void test_dataType() {
		OhSendDouble sd = new OhSendDouble();
		assertEquals("1", (Object) "double", (Object) sd.dataType());
	}
	//---------------------
	// sendData
	//---------------------
	public void test_sendData() {

		//SendPort without closing
		OhSendDouble sp = new OhSendDouble();//default connectiontype: BROKENLINE
		try {
			// Any OhError is ignored; the saved text checked below is what decides the test.
			sp.doSwitch();//to inform receivers of ready
		} catch(OhError e) { }
		OhTimePoint tp0 = new OhTimePoint(2003, 10, 0.0);
		sp.sendData(tp0,1.5);
		OhTimePoint tp1 = new OhTimePoint(2003, 20, 0.0);
		sp.sendData(tp1,2.5);
		sp.setDataPackArray();

		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);

		//OhDataIO::saveSendPortStock both OhSendPort & OhDataPackDouble::save called
		sp.saveSendPortStock(out);
		String result = buffer.toString();
		// Worked case: two packs give "(2) # _numberOfDataPacks". Each pack then adds a blank line
		// and four lines, for example (2003), (10), (0.0) and (1.5) for the first one.
		String expected = "(2) # _numberOfDataPacks"+NEWLINE+
			NEWLINE+
			"(2003)"+NEWLINE+"(10)"+NEWLINE+"(0.0)"+NEWLINE+"(1.5)"+NEWLINE+
			NEWLINE+
			"(2003)"+NEWLINE+"(20)"+NEWLINE+"(0.0)"+NEWLINE+"(2.5)"+NEWLINE;

		assertEquals("1", (Object) expected, (Object) result);
	}

	//---------------------
	// sendByString
	//---------------------
	public void test_sendByString() {

		OhSendDouble sp = new OhSendDouble();//default connectiontype: BROKENLINE
		try {
			sp.doSwitch();//to inform receivers of ready
		} catch(OhError e) { }
		// The four space-separated fields make the same pack that sendData(new OhTimePoint(2003,
		// 10, 0.0), 1.5) would, as the saved text shows.
		sp.sendByString("2003 10 0.0 1.5");
		sp.setDataPackArray();

		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);

		//OhDataIO::saveSendPortStock both OhSendPort & OhDataPackDouble::save called
		sp.saveSendPortStock(out);
		String result = buffer.toString();
		String expected = "(1) # _numberOfDataPacks"+NEWLINE+
			NEWLINE+
			"(2003)"+NEWLINE+"(10)"+NEWLINE+"(0.0)"+NEWLINE+"(1.5)"+NEWLINE;

		assertEquals("1", (Object) expected, (Object) result);
	}

	//---------------------
	// basicinfo
	//---------------------
	public void test_basicInfo() {

		OhSendDouble sp=new OhSendDouble();
		// basicInfo gives two lines joined by NEWLINE: the class name, then the data type the port
		// carries.
		assertEquals("1", (Object) ("classname: OhSendDouble"+NEWLINE+"datatype it carries: "+"double"), (Object) sp.basicInfo());
	}

}
