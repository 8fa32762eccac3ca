/*
 * Checks that an OhOutputFileDouble built with no arguments reports its own class name,
 * "OhOutputFileDouble", through getClassName.
 */
package obdatix;

import junit.framework.TestCase;

public class OhOutputFileDoubleTest 
  extends TestCase 
{
  public OhOutputFileDoubleTest(String name) 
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
    OhOutputFileDouble ofile = new OhOutputFileDouble();
    assertEquals("1", "OhOutputFileDouble", ofile.getClassName());
  }

  public void test_basicInfo()
  {
    OhOutputFileDouble ofile = new OhOutputFileDouble();
  }
}
