/*
 * Checks OhAllignText column layout from inside its own package. Private fields are inspected by
 * reflection after each constructor, and put, nextColumn and clear are checked through toString.
 */
package obdatix;

import java.lang.reflect.Field;

import junit.framework.TestCase;

public class OhAllignTextTest extends TestCase {
	public OhAllignTextTest(String name) {
		super(name);
	}

	public void setUp() {}
	public void tearDown() {}

	public void test_constructors() throws Exception {
        OhAllignText line = new OhAllignText();
        Class c = line.getClass();
        Field nameField = null;
        nameField = c.getDeclaredField("_tabpos");
        nameField.setAccessible(true);
        // The no-argument constructor leaves _tabpos null and both _ntab and _column at zero.
        assertEquals("1", null, nameField.get(line));
		nameField = c.getDeclaredField("_ntab");
		nameField.setAccessible(true);
        assertEquals("2", 0, nameField.getInt(line));
		nameField = c.getDeclaredField("_column");
		nameField.setAccessible(true);
        assertEquals("3", 0, nameField.getInt(line));

		int[] tabpos = {4, 16, 24};
        line = new OhAllignText(tabpos);
        c = line.getClass();
        nameField = c.getDeclaredField("_tabpos");
        nameField.setAccessible(true);
		int[] ntabpos = null;
		ntabpos = (int[]) (nameField.get(line));
		// The stored tab array holds the three positions passed in.
		assertEquals("11", 3, ntabpos.length);
    }

    public void test_put() {
		int[] tabpos = {4, 16, 24};
		OhAllignText line = new OhAllignText(tabpos);
		// On an empty line, put first pads to tab position 4, so "t." lands after four spaces;
		// later text is appended directly.
		line.put("t.");
		assertEquals("1", "    t.", line.toString());
		line.put(" yamada");
		assertEquals("2", "    t. yamada", line.toString());
	}

	public void test_nextColumn() {
		int[] tabpos1 = {2, 14, 26};
		OhAllignText line = new OhAllignText(tabpos1);
		// nextColumn pads to the next tab stop. Two spaces plus "yamada" is 8 wide, and 6 spaces
		// reach 14; 14 plus "takahashi" is 23, and 3 spaces reach 26.
		line.put("yamada");
		line.nextColumn();
		line.put("takahashi");
		line.nextColumn();
		line.put("old");

		assertEquals("1", "  yamada      takahashi   old",line.toString());

		// clear resets the line, so the next put again starts at tab position 2.
		line.clear();
		line.put("endo");
		line.nextColumn();
		line.put("kazuhiko");
		line.nextColumn();
		line.put("middle");
		assertEquals("1", "  endo        kazuhiko    middle",line.toString());

		// With no tab array, the expected gaps become two, one and two spaces.
		line = new OhAllignText();
		line.put("yamada");
		line.nextColumn();
		line.put("takahashi");
		line.nextColumn();
		line.put("old");
		assertEquals("1", "yamada  takahashi old",line.toString());
		line.clear();
		line.put("yamada");
		line.nextColumn();
		line.put("sayaka");
		line.nextColumn();
		line.put("young");
		assertEquals("1", "yamada  sayaka  young",line.toString());
	}
}
