/*
 * Checks the settings held by the shared default OhOption, the window flag and the time control
 * choice, reading each back after setting it. The tests change this shared instance, so later code
 * in the same run sees the last values set here.
 */
package obdatix;

import junit.framework.TestCase;

public class OhOptionTest 
  extends TestCase 
{
  public OhOptionTest(String name) 
  {
    super(name);
  }

  public void setUp() 
  {
  }

  public void tearDown() 
  {
  }

  public void test_setUseWinP()
  {
    OhOption.getDefault().setUseWinP(false);
    assertEquals("1", false, OhOption.getDefault().getUseWinP());
    OhOption.getDefault().setUseWinP(true);
    assertEquals("2", true, OhOption.getDefault().getUseWinP());
  }

  public void test_setTimeControlOption()
  {
    OhOption.getDefault().setTimeControlOption(TimeControl.DO_NOT_GO_BEYOND_TERMINAL_TIME);
    TimeControl tc = OhOption.getDefault().getTimeControlOption();
    assertEquals("1", true, 
		 tc.equals(TimeControl.DO_NOT_GO_BEYOND_TERMINAL_TIME));
  }

  public void test_foo()
  {
  }
}
