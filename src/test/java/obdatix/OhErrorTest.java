/*
 * Checks that an OhError thrown with a message reports it through what(), with the given prefix
 * placed directly before the message text.
 */
package obdatix;

import junit.framework.TestCase;

public class OhErrorTest
  extends TestCase
{
  public OhErrorTest(String name)
  {
    super(name);
  }

  public void setUp()
  {
  }

  public void tearDown()
  {
  }

  public void test_whatSt()
  {
    try {
      throw new OhError("Error in test_whatSt");
    } catch (OhError e) {
      String str = e.what("> ");
      assertEquals("test_whatStr", "> Error in test_whatSt", str);
    }
  }
}
