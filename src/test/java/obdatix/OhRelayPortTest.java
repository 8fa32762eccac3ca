/*
 * Tests OhRelayPort, a port that is linked to a sender and answers queries about that sender's
 * data. Each test links a real OhSendDouble to a relay stub. Most tests follow a set order:
 * registerReceiver on the sender, setSender on the relay, doSwitch on the sender, then doSwitch on
 * the relay, and only after that sendByString. The relay's answers about stock size, oldest and
 * newest time, servable time range and stored packs are then compared with what was sent.
 * printConnection is checked against its exact text for a relay created by class name through
 * OhPort.create.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import junit.framework.TestCase;

/*====================================================================
	OhRelayPort Test $

 ====================================================================*/
public class OhRelayPortTest extends TestCase {

	public OhRelayPortTest(String name) {
		super(name);
	}
	
	// Fixture
	public void setUp() {
	}

	public void tearDown() {
	}

	// Mock: A concrete subclass for the test
	public static class OhRelayPortMoc extends OhRelayPort{
		String _message;
		public String dataType() {
			return "double";
		}

		public OhRelayPortMoc(){
			super();
		}
		public OhRelayPortMoc(String aPortName, int aPortNum){
	    		super(aPortName, aPortNum);	    	
	    	}		
	}

	//---------------------
	// constructor
	//---------------------
	public void test_constructors() {

    	//default onstructor
    	OhRelayPort a;
	// The assertion expects "OhRelayPort" as the class name although the object is the stub
	// subclass.
	a = new OhRelayPortMoc();
    	assertEquals("1", "OhRelayPort", a.getClassName());

    	//constructor with port name and number
    	OhRelayPort b;
		b = new OhRelayPortMoc("rlp", 1);
    	assertEquals("2", "OhRelayPort", b.getClassName());
    	assertEquals("3", "rlp", b.getObjectName());
    	assertEquals("4", 1, b.getObjectNumber());
	}

	//---------------------
    	// getDctVec()
    	//---------------------
    	public void test_getDctVec() throws OhError{
	    	// preparation
	    	OhSendDouble sp;
	    	sp = new OhSendDouble();
	    	// STEP is set before the switch so the test can look for it on the relay side.
	    	sp.setDataConnectionType(DataConnectionType.STEP);
	    	OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
	    	sp.registerReceiver(rlp);
	    	rlp.setSender(sp);
	    	sp.doSwitch();    	
    	
	    	// After the sender's doSwitch, the relay's connection-type vector matches the
	    	// sender's: one entry, the STEP set above. The relay's own doSwitch is not needed for
	    	// this.
	    	Vector dctvec = rlp.getDctVec();
	    	assertEquals("1", 1, dctvec.size());
	    	assertEquals("2", DataConnectionType.STEP, dctvec.get(0));			
    	}
    	//---------------------
    	// setSender()
    	//---------------------
    	// tested in getDctVec() etc, here, do nothing  	
    	public void test_setSender(){
	}    	
    	
	//---------------------
	// areYouReady()
	//---------------------
	public void test_areYouReady() throws OhError{    	
		// preparation
    		OhSendDouble sp;
    		sp = new OhSendDouble();
    		sp.setDataConnectionType(DataConnectionType.STEP);
    		OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
    		sp.registerReceiver(rlp);
    		rlp.setSender(sp);
    		// Linking the relay to the sender does not yet make the relay ready.
    		assertEquals("1", false, rlp.areYouReady());  	
    		// 1) nothing called yet: should be false    		
    		// 2) setDataPackArray called after sender ready 
    		sp.doSwitch();
    		assertEquals("2", false, rlp.areYouReady());    		// setDataPackArray is not called for this time point. 
    		// 3) setServerInfoToClient called after sender ready
    		rlp.doSwitch();
    		// Readiness needs both switches, the sender's and then the relay's own.
    		assertEquals("3", true, rlp.areYouReady());    		
    	}
	//---------------------
	// setDataPackArray()
	//---------------------
    	public void test_setDataPackArray() throws OhError{ 
    		// preparation 
    		OhSendDouble sp;
    		sp = new OhSendDouble();
    		OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
    		sp.registerReceiver(rlp);    		
    		rlp.setSender(sp);
    		// The sender's switch and then the relay's both come before any data is sent, the
    		// order test_areYouReady shows the relay needs before it is ready.
    		sp.doSwitch();
    		rlp.doSwitch();
    		
    		sp.sendByString("2003 10 0.0 1.0");
    		sp.sendByString("2003 20 0.0 2.0");
    		sp.sendByString("2003 30 0.0 3.0");
    		
    		// Checks the sender's own stock: three sendByString calls give three packs, with no
    		// setDataPackArray call.
    		assertEquals("1", 3, sp.getNumberOfDataPacks());
    	}
    	
	//----------------------------
	// getOldestDataTime()
	//----------------------------
	public void test_getOldestDataTime() throws OhError{
    		// preparation 
    		OhSendDouble sp;
    		sp = new OhSendDouble();
	    	OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
	    	sp.registerReceiver(rlp);
	    	rlp.setSender(sp);
	    	sp.doSwitch();
	    	rlp.doSwitch();

	    	assertEquals("1", OhTimePoint.OhTimePointMin, rlp.getOldestDataTime());
	    	sp.sendByString("2003 10 0.0 1.0");
	    	sp.sendByString("2003 20 0.0 2.0");
	    	sp.sendByString("2003 30 0.0 3.0");
	    	// With data sent at 10, 20 and 30, the relay reports the earliest of the sender's
	    	// packs, (2003, 10, 0.0).
	    	assertEquals("2", new OhTimePoint(2003, 10, 0.0), rlp.getOldestDataTime());
	}   
	
	//----------------------------
	// getNewestDataTime()
	//----------------------------
    	public void test_getNewestDataTime() throws OhError{
    		// preparation 
    		OhSendDouble sp;
    		sp = new OhSendDouble();
	    	OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
	    	sp.registerReceiver(rlp);
	    	rlp.setSender(sp);
	    	sp.doSwitch();
	    	rlp.doSwitch();

	    	assertEquals("1", OhTimePoint.OhTimePointMax, rlp.getNewestDataTime());
	    	
	    	sp.sendByString("2003 10 0.0 1.0");
	    	sp.sendByString("2003 20 0.0 2.0");
	    	sp.sendByString("2003 30 0.0 3.0");
	    	// The newest pack is the last one sent, (2003, 30, 0.0).
	    	assertEquals("2", new OhTimePoint(2003, 30, 0.0), rlp.getNewestDataTime());
    	}        

	//----------------------------
	// getNumberOfDataPacks()
	//----------------------------
    	public void test_getNumberOfDataPacks() throws OhError{ 
    		// preparation 
    		OhSendDouble sp;
    		sp = new OhSendDouble();
	    	OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
	    	sp.registerReceiver(rlp);
	    	rlp.setSender(sp);
	    	sp.doSwitch();
	    	rlp.doSwitch();
    		
	    	sp.sendByString("2003 10 0.0 1.0");
	    	sp.sendByString("2003 20 0.0 2.0");
	    	sp.sendByString("2003 30 0.0 3.0");    		
	    	// The relay's count equals the three packs sent to the sender.
	    	assertEquals("1", 3, rlp.getNumberOfDataPacks());
    	}	
	
	//----------------------------
	// canYouGetData(aTFrom, aTTo)
	//----------------------------
    	public void test_canYouGetData() throws OhError{
    		// preparation 
    		OhSendDouble sp;
    		sp = new OhSendDouble();   		
    		OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
    		sp.registerReceiver(rlp);
    		rlp.setSender(sp);
    		sp.doSwitch();
    		rlp.doSwitch();
    		
    		sp.sendByString("2003 10 0.0 1.0");//due to no data next to this time point
    		sp.sendByString("2003 20 0.0 2.0");
    		sp.sendByString("2003 30 0.0 3.0");//due to no data next to this time point
    		
    		// The stock spans 10 to 30. A request for 15 to 25 lies inside it, so it gives true. A
    		// request for 15 to 35 ends past the newest time 30, so it gives false. A request for
    		// 35 to 45 lies entirely after the stock, so it also gives false.
    		assertEquals("1", true, rlp.canYouGetData(new OhTimePoint(2003,15,0.0),new OhTimePoint(2003,25,0.0)));
    		assertEquals("2", false, rlp.canYouGetData(new OhTimePoint(2003,15,0.0),new OhTimePoint(2003,35,0.0)));
    		assertEquals("3", false, rlp.canYouGetData(new OhTimePoint(2003,35,0.0),new OhTimePoint(2003,45,0.0)));
    			
    	}
	//----------------------------
	// calReq()
	//----------------------------
    	public void test_calReq(){
    		// done in OhReceivePort
    	}	
	
	//----------------------------
	// getDatapackArray()
	//----------------------------
	public void test_getDataPackArray() throws OhError{
		// preparation
        	OhSendDouble sp;
	    	sp = new OhSendDouble();
	    	OhRelayPort rlp;
		rlp = new OhRelayPortMoc();
	    	sp.registerReceiver(rlp);
	    	rlp.setSender(sp);
	    	sp.doSwitch();
	    	rlp.doSwitch();
	    	sp.sendByString("2003 10 0.0 1.0");
	    	sp.sendByString("2003 20 0.0 2.0");
	    	sp.sendByString("2003 30 0.0 3.0");
	    	assertEquals("1", 3, rlp.getNumberOfDataPacks());
	    	// Packs come back in send order: index 1 holds the value sent at 20 (2.0) and index 2
	    	// the value sent at 30 (3.0).
	    	OhArrayList dps = rlp.getDataPackArray();    	
	    	assertEquals("2", 2.0, ((OhDataPackDouble)dps.get(1)).getDataValue(), 0.001);
	    	assertEquals("3", 3.0, ((OhDataPackDouble)dps.get(2)).getDataValue(), 0.001);
    	}   	

	//----------------------------
	// getDatapack()
	//-----------------------------
	public void test_getDataPack(){  		
	}
    	
	//----------------------------
	// reduceDataPackStock()
	//----------------------------
	public void test_reduceDatapackStock(){  		
	}

	//----------------------------
	// printConnection()
	//----------------------------    	
    	public void test_printConnection() throws OhError{
    		// An OhRelayDouble, as an SCF file makes it, shows its own class and the sender behind it.
    		OhRelayPort rlp = (OhRelayPort) OhPort.create("OhRelayDouble");
    		// create builds the object from its class name only, so init supplies the object name
    		// and number afterwards.
    		rlp.init("rain", 0);
    		// Only the link is made, with no registerReceiver or doSwitch, since printConnection
    		// needs nothing more.
    		rlp.setSender(new OhSendDouble("sp", 0));
    		StringWriter buffer = new StringWriter();
    		// The given prefix starts every line. The relay's block is "(", then the class name,
    		// object name and number after an extra space, then ")". The sender's block follows in
    		// the same form with the prefix extended by "Connected < ".
    		rlp.printConnection(new PrintWriter(buffer), "% ");
    		// NEWLINE from OhConst is used so the expected text has the same line ends
    		// printConnection writes.
    		String nl = OhConst.NEWLINE;
    		assertEquals("1", "% (" + nl + "%  OhRelayDouble rain 0" + nl + "% )" + nl
    			+ "% Connected < (" + nl + "% Connected <  OhSendDouble sp 0" + nl
    			+ "% Connected < )" + nl, buffer.toString());
	}    	
}
