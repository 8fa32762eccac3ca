/*
 * Exercises OhInputFileDouble, which turns text lines of the form "year seconds fraction value"
 * into OhDataPackDouble objects. Each test calls doSwitch before feeding data and setDataPackArray
 * afterwards, then reads the stored packs back through getDataPackArray. The file tests write a
 * small data file to the working directory, read it with inputData and then delete it. The header,
 * spec and blank lines add no packs, so three data lines give three packs. A "#& multiply" spec
 * line scales every value.
 */
package obdatix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import junit.framework.TestCase;

public class OhInputFileDoubleTest
  extends TestCase
  implements OhConst
{
  public OhInputFileDoubleTest(String name)
  {
    super(name);
  }

  public void setUp()
  {
  }

  public void tearDown()
  {
  }

  public void test_dataType()
  {
    OhInputFileDouble ifd = new OhInputFileDouble();
    assertEquals("1", "double", ifd.dataType());
  }

  public void test_makeDataPack()
  {
    OhInputFileDouble ifd = new OhInputFileDouble();
    // The four fields map to year 2003, second 10, fraction 0.2 and value 1.5, which the two
    // asserts below check.
    OhDataPack dpd = ifd.makeDataPack("2003 10 0.2 1.5");
    assertEquals("1", true,
		 new OhTimePoint(2003, 10, 0.2).equals(dpd.getDataTime(), 0.001));
    assertEquals("2", 1.5, ((OhDataPackDouble)dpd).getDataValue(), 0.001);
  }

  public void test_sendByString() throws OhError
  {
    OhInputFileDouble ifd = new OhInputFileDouble();

    // The port is switched before any data is sent, and setDataPackArray then makes the stocked
    // pack visible through getDataPackArray.
    ifd.doSwitch();
    ifd.sendByString("2003 0 0.0 1.5");
    ifd.setDataPackArray();
    OhArrayList alist = ifd.getDataPackArray();
    assertEquals("1", 1, alist.size());
    OhDataPackDouble dpd = (OhDataPackDouble)alist.get(0);
    assertEquals("2", true,
		 new OhTimePoint(2003, 0, 0.0).equals(dpd.getDataTime(), 0.001));
    assertEquals("3", 1.5, dpd.getDataValue(), 0.001);
  }

  public void test_inputData()
  {
    String lines = "# rainfall.ia" + NEWLINE;
    lines += "# year sec frac r (m^3/sec)" + NEWLINE;
    lines += "#& dctVec 1 1" + NEWLINE;
    lines += NEWLINE;
    lines += "2003 0 0.0 0.0" + NEWLINE;
    lines += "2003 7200 0.0 5.0" + NEWLINE;
    lines += "2003 14400 0.0 0.0" + NEWLINE;

    // Both file tests write to this same name in the working directory.
    String filename = "sample.txt";
    try {
      PrintWriter pw
	= new PrintWriter(new FileOutputStream(filename));
      pw.print(lines);
      pw.flush();
      pw.close();
    } catch (IOException ioe) {
    }

    OhInputFileDouble ifd = new OhInputFileDouble("sample.txt");
    try {
      ifd.doSwitch();
      ifd.inputData();
      ifd.setDataPackArray();
      assertEquals("1", 3, ifd.getNumberOfDataPacks());
      OhArrayList dpa = ifd.getDataPackArray();
      // Index 1 is the second data line, the 7200-second reading with value 5.0.
      assertEquals("2", 5.0, ((OhDataPackDouble)dpa.get(1)).getDataValue(),
		   0.001);
      assertEquals("3", true,
		   ((OhDataPackDouble)dpa.get(2)).getDataTime().equals
		   (new OhTimePoint(2003, 14400, 0.0), 0.001));
    } catch (OhError e) {
      fail(e.what());
    }

    File f = new File(filename);
    // A failed delete only prints a note and does not fail the test.
    if (!f.delete()) {
      System.out.println("could not delete " + filename);
    }
  }

  public void test_parseSpecLine()
  {
    String lines = "# rainfall.ia" + NEWLINE;
    lines += "# year sec frac r (m^3/sec)" + NEWLINE;
    lines += "#& dctVec 1 1" + NEWLINE;
    // With this spec line the middle value 5.0 is read back as 10.0, while the times stay
    // unchanged.
    lines += "#& multiply 2.0" + NEWLINE;
    lines += NEWLINE;
    lines += "2003 0 0.0 0.0" + NEWLINE;
    lines += "2003 7200 0.0 5.0" + NEWLINE;
    lines += "2003 14400 0.0 0.0" + NEWLINE;

    String filename = "sample.txt";
    try {
      PrintWriter pw
	= new PrintWriter(new FileOutputStream(filename));
      pw.print(lines);
      pw.flush();
      pw.close();
    } catch (IOException ioe) {
    }

    OhInputFileDouble ifd = new OhInputFileDouble("sample.txt");
    try {
      ifd.doSwitch();
      ifd.inputData();
      ifd.setDataPackArray();
      assertEquals("1", 3, ifd.getNumberOfDataPacks());
      OhArrayList dpa = ifd.getDataPackArray();
      assertEquals("2", 10.0, ((OhDataPackDouble)dpa.get(1)).getDataValue(),
		   0.001);
      assertEquals("3", true,
		   ((OhDataPackDouble)dpa.get(2)).getDataTime().equals
		   (new OhTimePoint(2003, 14400, 0.0), 0.001));
    } catch (OhError e) {
      fail(e.what());
    }

    File f = new File(filename);
    if (!f.delete()) {
      System.out.println("could not delete " + filename);
    }
  }
}
