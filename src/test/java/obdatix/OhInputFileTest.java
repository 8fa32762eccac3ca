/*
 * Tests the shared behaviour of OhInputFile through a small nested subclass that turns every line
 * into a double data pack. The subclass supplies dataType, sendByString, makeDataPack and an empty
 * inputData. That lets the base class's naming, printing and pack stocking be checked without
 * reading a file. Printing tests write into a StringWriter and compare the result with a single
 * expected line.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

public class OhInputFileTest 
 extends TestCase
 implements OhConst
{
 /**
  * sendByString builds a pack from the line and hands it to dataPackStock, the base class's store,
  * so later queries such as getNewestDataTime see it.
  */
 static class OhInputFileMoc
   extends OhInputFile
 {
   public String dataType()
   {
     return "double";
   }

   public void sendByString(String aDataStr)
   {
     OhDataPackDouble dp = new OhDataPackDouble(aDataStr);
     dataPackStock(dp);
   }

   public void inputData() 
   {
   }

   public OhDataPack makeDataPack(String aLineData)
   {
     return new OhDataPackDouble(aLineData);
   }

   public OhInputFileMoc(String aFileName)
   {
     super(aFileName);
   }

   public OhInputFileMoc()
   {
   }
 }

  public OhInputFileTest(String name) 
  {
    super(name);
  }

  public void setUp() 
  {
  }

  public void tearDown() 
  {
  }

  public void test_constructors()
  {
    OhInputFile fi = new OhInputFileMoc("foo");
    // The class name stays "OhInputFile" for the subclass, and a file built with a name starts
    // with object number 0.
    assertEquals("1", "OhInputFile", fi.getClassName());
    assertEquals("2", "foo", fi.getObjectName());
    assertEquals("3", 0, fi.getObjectNumber());
  }

  public void test_calReq()
  {
  }

  public void test_cPrint()
  {
    OhInputFile fi = new OhInputFileMoc("foo.txt");
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter(buffer);
    fi.cPrint(out, "# ");
    String result = buffer.toString();
    out.close();
    String expected = "# OhInputFile foo.txt" + NEWLINE;
    assertEquals("1", expected, result);
  }

  public void test_makeDataPack()
  {
    OhInputFile fi = new OhInputFileMoc();
    OhDataPack dp = fi.makeDataPack(("2003 0 0.0 1.5"));
    assertEquals("1", true,
                 new OhTimePoint(2003, 0, 0.0).equals(dp.getDataTime()));
    assertEquals("2", 1.5, ((OhDataPackDouble)dp).getDataValue(), 0.001);
  }

  public void test_sendByString() throws OhError
  {
    OhInputFile fi = new OhInputFileMoc();
    // The pack is sent after doSwitch and before setDataPackArray. After that, the newest data
    // time equals the one pack's time.
    fi.doSwitch();
    fi.sendByString("2003 0 0.0 1.5");
    fi.setDataPackArray();
    assertEquals("1", true,
                 fi.getNewestDataTime().equals(new OhTimePoint(2003, 0, 0.0),
                                               0.001));
  }

  public void test_inputData()
  {
  }

  public void test_oPrint()
  {
    OhInputFile fi = new OhInputFileMoc("foo.txt");
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter(buffer);
    fi.oPrint(out, "# ");
    String result = buffer.toString();
    out.close();
    // For an input file, oPrint gives the same single line as cPrint.
    String expected = "# OhInputFile foo.txt" + NEWLINE;
    assertEquals("1", expected, result);
  }
}
