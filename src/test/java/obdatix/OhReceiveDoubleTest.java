package obdatix;

import java.util.Vector;

import junit.framework.TestCase;

/*====================================================================
	OhReceiveDouble Test$

 ====================================================================*/
public class OhReceiveDoubleTest extends TestCase {

	public OhReceiveDoubleTest(String name) {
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
		OhReceiveDouble rp = new OhReceiveDouble();
		assertEquals("1", "OhReceiveDouble", rp.getClassName());

		//constructor with port name and number
		rp = new OhReceiveDouble("rp", 0);
		assertEquals("2", "rp", rp.getObjectName());
		assertEquals("2", 0, rp.getObjectNumber());
		
	}
	//---------------------
	// dataType()
	//---------------------
	public void test_dataType() {
		OhReceiveDouble rp = new OhReceiveDouble();
		assertEquals("1", "double", rp.dataType());
	}
	//---------------------
	// getData(ohtimepoint)
	//---------------------
	public void test_getData() {

		//simple linear mode
		try {
			// The link needs both directions, registerReceiver on the sender and setSender on the
			// receiver, then doSwitch before any send.
			OhSendDouble sp = new OhSendDouble("sp",0);
			sp.setDataConnectionType(DataConnectionType.BROKENLINE);
			OhReceiveDouble rp = new OhReceiveDouble();
			sp.registerReceiver(rp);
			rp.setSender(sp);
			sp.doSwitch();
			sp.sendByString("2003 10 0.0 1.0");//due to no data next to this time point
			sp.sendByString("2003 20 0.0 2.0");
			sp.sendByString("2003 30 0.0 3.0");//due to no data next to this time point
			// Packs are moved into the array that getData reads before any query is made.
			sp.setDataPackArray();
			//linear
			double d1 = rp.getData(new OhTimePoint(2003,12,0.0));
			// Linear between (10, 1.0) and (20, 2.0): 1.0 + (12-10)/(20-10) * (2.0-1.0) = 1.2.
			assertEquals("1", 1.2, d1, 0.001);
			// At 23, 2.0 + 3/10 * 1.0 = 2.3; before the first pack, at 5, the first value 1.0 is
			// returned.
			assertEquals("2", 2.3, rp.getData(new OhTimePoint(2003,23,0.0)), 0.001);
			//0-basis
			assertEquals("3", 1.0, rp.getData(new OhTimePoint(2003, 5,0.0)), 0.001);
		} catch(OhError e) {
			System.out.println(e.what());
			fail();
		}

		//simple STEP mode
		try {
			OhSendDouble sp = new OhSendDouble("sp",0);
			sp.setDataConnectionType(DataConnectionType.STEP);
			OhReceiveDouble rp = new OhReceiveDouble();
			sp.registerReceiver(rp);
			rp.setSender(sp);
			sp.doSwitch();
			sp.sendByString("2003 10 0.0 1.0");//due to no data next to this time point
			sp.sendByString("2003 20 0.0 2.0");
			sp.sendByString("2003 30 0.0 3.0");//due to no data next to this time point
			sp.setDataPackArray();
			//STEP
			double d1 = rp.getData(new OhTimePoint(2003,12,0.0));
			// STEP returns the later of the two bracketing packs: 12 gives 2.0 and 23 gives 3.0.
			// Before the first pack the value is still 1.0.
			assertEquals("1", 2.0, d1, 0.001);
			assertEquals("2", 3.0, rp.getData(new OhTimePoint(2003,23,0.0)), 0.001);				
			//0-basis
			assertEquals("3", 1.0, rp.getData(new OhTimePoint(2003, 5,0.0)), 0.001);
		} catch(OhError e) {
			System.out.println(e.what());
			fail();
		}

		//simple wrong operation
		try {
			// No connection type is set here, so passing the sender's own vector gives the same
			// linear results as the first block.
			OhSendDouble sp = new OhSendDouble("sp",0);
			OhReceiveDouble rp = new OhReceiveDouble();
			sp.registerReceiver(rp);
			rp.setSender(sp);
			sp.doSwitch();
			sp.sendByString("2003 10 0.0 1.0");//due to no data next to this time point
			sp.sendByString("2003 20 0.0 2.0");
			sp.sendByString("2003 30 0.0 3.0");//due to no data next to this time point
			sp.setDataPackArray();

			double d1=rp.getData(new OhTimePoint(2003,12,0.0),sp.getDctVec());
			assertEquals("1", 1.2,d1,0.001);
			double d2=rp.getData(new OhTimePoint(2003,23,0.0),sp.getDctVec());
			assertEquals("2", 2.3,d2,0.001);
			double d3=rp.getData(new OhTimePoint(2003, 5,0.0),sp.getDctVec());
			assertEquals("3", 1.0,d3,0.001);

			// A caller-built vector replaces the sender's type for the call, so the same packs
			// read with STEP give 2.0 at 12.
			Vector dctvec = new Vector();
			dctvec.add(DataConnectionType.STEP);
			//STEP: second call
			double s1 = rp.getData(new OhTimePoint(2003,12,0.0),dctvec);
			assertEquals("1", 2.0,s1,0.001);				// <- manual operation: problem!
	
		} catch(OhError e) {
			System.out.println(e.what());
			fail();
		}
	}
}
