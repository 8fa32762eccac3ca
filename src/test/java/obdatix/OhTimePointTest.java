/*
 * Exercises OhTimePoint with JUnit 3 tests, where a point is held as a year, tsec (the whole
 * seconds since that year's start) and a double fraction of a second. The calendar-style
 * constructors take year, month, day, hour, minute and second, and the tests check that they
 * reduce to the same year and tsec as the two-argument form. Moving a point by whole seconds or by
 * an OhTime amount must carry across month ends, leap days and year ends. Fractions are compared
 * with a tolerance because they are doubles.
 */
package obdatix;

import junit.framework.TestCase;

public class OhTimePointTest extends TestCase {

	public OhTimePointTest(String name) {
		super(name);
	}

	
	public void testGetYear() throws Exception{
		OhTimePoint a = new OhTimePoint();
		assertEquals("Year check 1", 0, a.getYear() );
		
		OhTimePoint b = new OhTimePoint(2003,1);
		assertEquals("Year check 2", 2003, b.getYear() );

		OhTimePoint c = new OhTimePoint(2003,1, 1,1,1, 30);
		assertEquals("Year check 3", 2003, c.getYear() );

	}

	/**
	 * The (2003,1) point is one second into the year, and 1 January 00:01:30 is 60+30 = 90 seconds
	 * past the year start.
	 */
	public void testGetTsec() throws Exception{
		OhTimePoint a = new OhTimePoint();
		assertEquals("Tsec check 1", 0, a.getTsec() );
		
		OhTimePoint b = new OhTimePoint(2003,1);
		assertEquals("Tsec check 2", 1, b.getTsec() );

		OhTimePoint c = new OhTimePoint(2003,1, 1,0,1, 30);
		assertEquals("Tsec check 3", 90, c.getTsec() );

	}

	@SuppressWarnings("deprecation")
	public void testIsLeapYearP() throws Exception{
		// 2004 is divisible by four and 2005 is not.
		assertEquals("leapyear test 1", true, OhTimePoint.isLeapYear(2004));
		assertEquals("leapyear test 2", false, OhTimePoint.isLeapYear(2005));
	}

	public void testClone() throws Exception{
		OhTimePoint a = new OhTimePoint(2003,1, 1, 0, 0,1);
		OhTimePoint b = (OhTimePoint)(a.clone());
		assertEquals("clone test 1", 2003, b.getYear());
		assertEquals("clone test 2", 1, b.getTsec());
	}

	/**
	 * One minute into 1 January is 60 seconds, so the calendar form and the (year, tsec) form must
	 * describe the same point.
	 */
	public void testEquals() throws Exception{
		OhTimePoint a = new OhTimePoint(2003, 1, 1, 0,1,0);
		OhTimePoint b = new OhTimePoint(2003, 60);
		assertEquals("equals test 1",true, a.equals(b));
	}

	
	/**
	 * Fractions 0.1 and 0.2 differ by far more than the 0.0001 tolerance. Fractions 0.1 and
	 * 0.100001 differ by only 0.000001, so they count as equal.
	 */
	public void test_equalsDouble(){
		OhTimePoint tpa = new OhTimePoint(2003,1,1,0,1,0,0.1);
		OhTimePoint tpb = new OhTimePoint(2003,1,1,0,1,0,0.2);
		assertEquals("test_equalsDouble1",false, tpa.equals(tpb,  0.0001));
		
		OhTimePoint tpc = new OhTimePoint(2003,1,1,0,1,0,0.100001);
		assertEquals("test_equalsDouble1",true, tpa.equals(tpc,  0.0001));
	}
	
	/**
	 * 2003 gives 365*86400 = 31536000 and leap year 2004 gives 366*86400 = 31622400. The second
	 * point is built at tsec 0 of its year.
	 */
	public void testGetOneYearInSec() throws Exception{
		OhTimePoint a = new OhTimePoint(2003,1,1,0,1,0);
		assertEquals("oneYearInSec test", 31536000, a.getOneYearInSec());
		
		OhTimePoint b = new OhTimePoint(2004,0);
		assertEquals("oneYearInSec test", 31622400, b.getOneYearInSec());

	}

	public void testToCalendarArray() throws Exception{
		OhTimePoint ca = new OhTimePoint(2003,1,1,0,2,0);
		int cala[] = ca.toCalendarArray();
		int calb[] = {2003,1,1,0,2,0};
		// Each six-field array is folded into one long, so a single assertEquals compares every
		// field at once.
		long a = cala[0] + 1000*(cala[1]+100*(cala[2]+100*(cala[3]+100*(cala[4]+100*cala[5]))));
		long b = calb[0] + 1000*(calb[1]+100*(calb[2]+100*(calb[3]+100*(calb[4]+100*calb[5]))));
		assertEquals("toCalendarArray test", a,b);
	}

	public void testSetYear() throws Exception 
	{
		OhTimePoint a = new OhTimePoint(2003,3,1,0,0,0);
		a.setYear(2004);
		assertEquals("setYear test 1", 2004, a.getYear());
		assertEquals("setYear test 2", 0, a.getTsec());
	}

	public void testSetTsec() throws Exception 
	{
		OhTimePoint a = new OhTimePoint(2003,3,1,0,1,0);
		a.setTsec(1000);
		assertEquals("setTsec test 1", 2003, a.getYear());
		assertEquals("setTsec test 2", 1000, a.getTsec());
	}

	public void testCompareTo() 
	{
		OhTimePoint a = new OhTimePoint(2003,3,1,0,1,0);
		OhTimePoint b = new OhTimePoint(2004,1,2,0,1,0);
		// The later year ranks higher, and results are exactly -1, 0 or 1.
		assertEquals("compareTo test 1",-1, a.compareTo(b));
		assertEquals("compareTo test 2",0, a.compareTo(a));
		assertEquals("compareTo test 3",1, b.compareTo(a));
		
		OhTimePoint c = new OhTimePoint(2003,3,1,0,1,0);
		c.setFrac(0.3);
		
		OhTimePoint d = new OhTimePoint(2003,3,1,0,1,0);
		d.setFrac(0.2);
		// Year and tsec are equal here, so the larger fraction 0.3 ranks c above d.
		assertEquals("compareTo test 4",1, c.compareTo(d));
		

	}

	public void testAdd() 
	{
		OhTimePoint a = new OhTimePoint(2003,3,1,0,1,0);
		// Adding 366 days to 1 March 2003 lands on 1 March 2004 only because the span contains 29
		// February 2004.
		a.add(366*24*60*60);
		
		OhTimePoint b = new OhTimePoint(2004,3,1,0,1,0);
		assertEquals("add test",true, a.equals(b));
	}
	
	public void testAddOhTimePointOhTime() {
		OhTimePoint a = new OhTimePoint(2003,3,1,0,1,0);
		OhTimePoint b = new OhTimePoint(2003,3,11,0,1,0,0.3);
		
		// Ten days of seconds plus 0.3 s from 1 March 00:01:00 must reach 11 March 00:01:00.3. The
		// check uses a tolerance because the fraction is a double.
		OhTimePoint c = OhTimePoint.add(a, new OhTime(10*24*60*60,0.3));
		assertEquals("testAddOhTimePointOhTime",0, OhTimePoint.compare(c, b, OhTime.NEGLIGIBLY_SMALL_TIME));
	}

	public void testSub() 
	{
		OhTimePoint a,b;
		
		// Three ways of going back ten days must agree: adding a negative OhTime, subtracting
		// whole seconds, and subtracting an OhTime.
		a= new OhTimePoint(2003,3,1,0,1,0);
		b= new OhTimePoint(2003,3,11,0,1,0);
		OhTime minusTendays = new OhTime(-10*24*60*60,0);
		b.add(minusTendays);
		assertEquals("testSub1",true, a.equals(b));

		b= new OhTimePoint(2003,3,11,0,1,0);
		b.sub(10*24*60*60);
		assertEquals("testSub2",true, a.equals(b));
		
		b= new OhTimePoint(2003,3,11,0,1,0);
		b.sub(new OhTime(10*24*60*60,0));
		assertEquals("testSub3",true, a.equals(b));

		b= new OhTimePoint(2003,1,1,0,1,0,0.1);
		a= new OhTimePoint(2003,1,1,0,0,0,0.1);
		// 00:01:00.1 minus 60 s is 00:00:00.1. The static form returns a new point, and the double
		// fraction is compared within 0.0001.
		OhTimePoint c= OhTimePoint.sub(b, new OhTime(60,0));
		assertEquals("testSub4",true, c.equals(a, 0.0001));
	}

	public void testSubOhTimePointImmutable2() {

		OhTime d;
		OhTimePoint a1,a2;

		a1= new OhTimePoint(2003,3,11,0,1,0);
		a2= new OhTimePoint(2003,3,1,0,1,0);
		d = OhTimePoint.sub(a1,a2);
		// 11 March minus 1 March is 10*86400 = 864000 seconds, returned as an OhTime.
		assertEquals("testSubOhTimePointImmutable2",864000,d.getSec());
	}
	 
	 
	public void testToString() 
	{
		OhTimePoint a = new OhTimePoint(2003,1,1,0,0,30);
		// The plain string is the year, the tsec and the fraction, separated by spaces.
		assertEquals("toString test", "2003 30 0.0", a.toString());
	}

	
	public void testToCalendarString() 
	{
		OhTimePoint a = new OhTimePoint(2003,1,1,0,0,30,0.25);
		// The calendar string packs the date and time as yyyyMMddHHmmss, then a space and the
		// fraction.
		assertEquals("toCalendarString test", "20030101000030 0.25", a.toCalendarString());
	}
	
	public void testCompare()
	{
		OhTimePoint tpa = new OhTimePoint(2003,123,0.2-0.0000001);
		OhTimePoint tpb = new OhTimePoint(2003,123,0.2);
		OhTimePoint tpc = new OhTimePoint(2003,123,0.21);
		// A gap of 0.0000001 s must count as equal under NEGLIGIBLY_SMALL_TIME, while a gap of
		// 0.01 s must not.
		assertEquals("testCompareA",0,OhTimePoint.compare(tpa, tpb, OhTime.NEGLIGIBLY_SMALL_TIME));
		assertEquals("testCompareB",-1,OhTimePoint.compare(tpb, tpc, OhTime.NEGLIGIBLY_SMALL_TIME));
		assertEquals("testCompareB",1,OhTimePoint.compare(tpc, tpb, OhTime.NEGLIGIBLY_SMALL_TIME));
	}
	
	public void testCopy(){
		OhTimePoint tpa = new OhTimePoint(2003,123,0.2);
		OhTimePoint tpb = new OhTimePoint();
		// copy overwrites every field of the default point with the fields of tpa.
		tpb.copy(tpa);
		assertEquals("testCopy",true, tpb.equals(tpa));
		
	}

	/**
	 * Moving a point carries across a year end and through a leap day, both ways.
	 */
	public void test_addAcrossYears() {
		OhTimePoint a = new OhTimePoint(2003,12,31,23,59,30,0.5);
		// 23:59:30.5 plus 29.75 s is 60.25 s later, so the point crosses into 2004 at 00:00:00.25.
		a.add(new OhTime(29, 0.75));
		assertEquals("1", "20040101000000 0.25", a.toCalendarString());

		OhTimePoint b = new OhTimePoint(2004,2,28,12,0,0);
		b.add(86400);
		assertEquals("2", "20040229120000 0.0", b.toCalendarString());
		// 2004 is a leap year, so one day after 28 February noon is 29 February, and the next day
		// is 1 March.
		b.add(86400);
		assertEquals("3", "20040301120000 0.0", b.toCalendarString());

		OhTimePoint c = new OhTimePoint(2005,1,1,0,0,0);
		// Half a second before the start of 2005 falls in the last second of 2004, with fraction
		// 0.5.
		c.sub(new OhTime(0, 0.5));
		assertEquals("4", "20041231235959 0.5", c.toCalendarString());
		// The starts of 2004 and 2005 are a leap year apart, so they are 366 days apart.
		assertEquals("5", 366L*86400, OhTimePoint.sub(new OhTimePoint(2005,0), new OhTimePoint(2004,0)).getSec());
	}

}
