/*
 * Checks that calReq on an input port with no data fails with OhCannotGetDataError. The nested
 * subclass gives empty sendByString and inputData, so the port never receives a pack.
 */
package obdatix;

import junit.framework.TestCase;

public class OhInputPortTest 
  extends TestCase 
{
  static class OhInputPortMoc
    extends OhInputPort
  {
    public String dataType()
    {
      return "double";
    }
    
    public void sendByString(String aDstr)
    {
    }

    public void inputData() 
    {
    }
  }
  


  public OhInputPortTest(String name) 
  {
    super(name);
  }

  public void setUp() 
  {
  }

  public void tearDown() 
  {
  }

  public void test_calReq() throws OhError
  {
    OhInputPort ip = new OhInputPortMoc();
    
    boolean throwflag = false;
    try {
      ip.calReq();
    } catch (OhCannotGetDataError e) {
      throwflag = true;
    }
    assertEquals("1", true, throwflag);
  }

  public void test_foo()
  {
  }
}
