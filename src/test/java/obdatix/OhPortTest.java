/*
 * Tests the base behaviour of OhPort through MyPort, a subclass whose operations return fixed
 * values. MyPort reports itself ready and able to get data, holds zero packs and returns new time
 * points. These defaults let the tests reach the base class's registerReceiver, doSwitch and
 * setSender and compare their OhError messages. Each message is fixed text followed by the port's
 * printed description. Printing tests capture output in a StringWriter; an unnamed port prints as
 * "MyPort null -1".
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

import junit.framework.TestCase;

public class OhPortTest 
  extends TestCase 
  implements OhConst
{
  OhPort _a;

  public OhPortTest(String name) 
  {
    super(name);
  }

  @Override
  public void setUp() 
  {
    // do nothing
  }

  @Override
  public void tearDown() 
  {
    // do nothing
  }
  
  /**
   * MyPort gives fixed answers to every query, so the tests depend only on the base class's own
   * logic.
   */
  static class MyPort 
    extends OhPort
  {
    public String dataType()
    {
      return "Foo";
    }

    public boolean areYouReady()
    {
      return true;
    }

    public void setDataPackArray()
    {
			/* Do Nothing */
    }

    public boolean canYouGetData(OhTimePointImmutable aTFrom, OhTimePointImmutable aTTo)
    {
      return true;
    }

    public void getDataPackArray(OhArrayList[] aDpArray, int[] aNumOfDp)
    {
			/* Do Nothing */
    }

    public OhTimePointImmutable getOldestDataTime()
    {
      return new OhTimePoint();
    }

    public OhTimePointImmutable getNewestDataTime()
    {
      return new OhTimePoint();
    }

    public int getNumberOfDataPacks()
    {
      return 0;
    }

    public boolean getDataPack(Object[] aFormer, OhTimePoint _dataTime, Object[] aLater, char aMode) 
    {
      return true;
    }

    public OhTimePointImmutable getNecessaryTimeTo()
    {
      return new OhTimePoint();
    }

    public OhTimePointImmutable getNecessaryTimeFrom()
    {
      return new OhTimePoint();
    }

    public void reduceDataPackStock()
    {
			/* Do Nothing */
    }

    public MyPort()
    {
      super();
      // Setting _className after the super call is what makes getClassName and the printed lines
      // show "MyPort".
      _className = "MyPort";
    }

    public MyPort(String s, int n)
    {
      super(s, n);
      _className = "MyPort";
    }
  }

  public void test_constructors()
  {
    MyPort a = new MyPort();
    assertEquals("test_constructorsA", "MyPort", a.getClassName());
    
    MyPort b = new MyPort("myport", 1);
    assertEquals("test_constructorsB", "myport", b.getObjectName());
    assertEquals("test_constructorsB", 1, b.getObjectNumber());
  }

  public void test_init()
  {
    MyPort a = new MyPort();
    try {
      a.init("MyPort", 1);
    } catch (OhError e) {
    }
    // init gives a port built with no arguments the name passed in.
    assertEquals("test_init", "MyPort", a.getObjectName());
  }

  public void test_registerReceiver()
  {
    MyPort a = new MyPort();
    try {
      OhObject obj = new OhObject("foo", 1);
      a.registerReceiver(obj);
    } catch (OhError e) {
      // The expected text is the error line, then the port's description in parentheses under a "
      // > " prefix, then the receiver's description under a " >   receiver > " prefix.
      String str = "This Port cannot register receiver. "
	+ NEWLINE +
	" > (" + NEWLINE +
	" >  MyPort null -1" + NEWLINE +
	" > )" + NEWLINE +
	" >   receiver > (" + NEWLINE +
	" >   receiver >  OhObject foo 1" + NEWLINE +
	" >   receiver > )" + NEWLINE;
      assertEquals("test_registerReceiver", str, e.what());
    }
  }
  
  public void test_doSwitch()
  {
    MyPort a = new MyPort();
    try {
      a.doSwitch();
    } catch (OhError e) {
      String str = "This Port cannot switch. " + NEWLINE +
	" > (" + NEWLINE +
	" >  MyPort null -1" + NEWLINE +
	" > )" + NEWLINE;
      assertEquals("test_doSwitch", str, e.what());
    }
  }
  
  public void test_canYouGetData()
  {
    MyPort a = new MyPort();
    OhTimePoint t = new OhTimePoint();
    // The same time point serves as both ends of the range.
    boolean bool = a.canYouGetData(t, t);
    assertEquals("test_canYouGetData", true, bool);
  }

  public void test_getDataPack()
  {
    MyPort a = new MyPort();
    Object[] oa = new Object[1];
    OhTimePoint tp = new OhTimePoint();
    // Both two-argument forms are tried, with the array before or after the time, and each is
    // expected to return true.
    boolean bool = a.getDataPack(oa, tp);
    assertEquals("test_getDataPackF", true, bool);
    bool = a.getDataPack(tp, oa);
    assertEquals("test_getDataPackL", true, bool);
  }

  public void test_cPrint()
  {
    MyPort a = new MyPort();
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter(buffer);
    a.cPrint(out, "> ");
    out.flush();
    String str = buffer.toString();
    assertEquals("test_cPrint", "> MyPort null -1" + NEWLINE, str);
  }

  public void test_printConnection()
  {
    MyPort a = new MyPort();
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter(buffer);
    a.printConnection(out, "> ");
    out.flush();
    String str = buffer.toString();
    // An unconnected port prints its own description in parentheses, followed by a line saying it
    // is not connected.
    String expected = "> (" 	+ NEWLINE +
			                "> "	+	" MyPort null -1" + NEWLINE +
			                "> "	+	")" + NEWLINE +
			                "> "	+	"    This port is not connected." + NEWLINE;
    assertEquals("test_printConnection", expected, str);
  }

  public void test_calReq()
  {
  }

  public void test_setSender()
  {
    MyPort a = new MyPort();
    MyPort b = new MyPort();
    try {
      a.setSender(b);
    } catch (OhError e) {
      // Only the start of the message is fixed; the (?s) flag lets ".*" run across the description
      // lines that follow.
      boolean match = Pattern.matches("(?s)^This Port cannot set sender\\..*",
			e.what());

      if (!match) fail("OhError message does not match with one expteced.");
    }
  }
}
