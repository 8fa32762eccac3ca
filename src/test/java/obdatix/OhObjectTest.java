/*
 * Tests OhObject naming, numbering, ownership and printing. setUp makes a fresh unnamed object _a
 * and a second object _b, named "basin" with number 1, so every test starts from these two. An
 * object built with a name and number rejects a later init with OhError. oPrintString wraps the
 * object and its owner in parentheses, one prefixed line each, listing the object first and then
 * its owner.
 */
package obdatix;

import junit.framework.TestCase;

public class OhObjectTest 
  extends TestCase 
  implements OhConst
{
  OhObject _a;
  OhObject _b;

  public OhObjectTest(String name) 
  {
    super(name);
  }

  @Override
  public void setUp() 
  {
    _a = new OhObject();
    _b = new OhObject();
    try {
      // init gives the no-argument object its name and number; a failure here is ignored.
      _b.init("basin", 1);
    } catch (OhError e) {
			/* Do Nothing */
    }
  }

  @Override
  public void tearDown() 
  {
			/* Do Nothing */
  }

  public void test_init() 
  {
    OhObject obj = new OhObject("Kyoto", 0);
    boolean initcatch = false;
    try {
    	obj.init("Saga", 0);
    } catch (OhError oe) {
      initcatch = true;
    }
    // The test passes only if the second naming through init threw OhError.
    if (!initcatch) fail("init catch fail");

  }

  public void test_getClassName() 
  {
    assertEquals("test_getClassNameA", "OhObject", _a.getClassName());
  }

  public void test_getObjectName() 
  {
    assertEquals("test_getObjectNameA", "basin", _b.getObjectName());
  }

  public void test_getObjectNumber() 
  {
    // An object built with no arguments reports number -1, while _b reports the 1 given to init.
    assertEquals("test_getObjectNumberA", -1, _a.getObjectNumber());
    assertEquals("test_getObjectNumberA", 1, _b.getObjectNumber());
  }

  public void test_getOwner()
  {
    assertEquals("test_getOwnerA", null, _a.getOwner());
    try {
      _a.setOwner(_b);
    } catch (OhError e) {
				/* Do Nothing */
    }
    assertEquals("test_getOwnerB", _b, _a.getOwner());

    OhObject c = new OhObject("foo", 2);
    try {
      _b.setOwner(c);
    } catch (OhError e) {
				/* Do Nothing */
    }
  }

  public void test_cPrintString() throws OhError
  {
    OhObject tokyo = new OhObject("Tokyo", 7);
    String expected = "> OhObject Tokyo 7" + NEWLINE;
    // cPrintString gives one line: the prefix, class name, object name and number.
    assertEquals("1", expected, tokyo.cPrintString("> "));
  }

  public void test_oPrintString() throws OhError
  {
    OhObject tokyo = new OhObject("Tokyo", 0);
    OhObject kyoto = new OhObject("Kyoto", 1);
    kyoto.setOwner(tokyo);
    String expected =
    	"> (" + NEWLINE +
			"> " + " OhObject Kyoto 1" + NEWLINE +
			"> " + " OhObject Tokyo 0" + NEWLINE +
			"> )" + NEWLINE;
    assertEquals("1", expected, kyoto.oPrintString("> "));
  }
}
