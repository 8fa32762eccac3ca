/*
 * Makes LinkedList's protected removeRange public, removing indices aFrom up to but excluding aTo.
 */
package obdatix;

import java.util.LinkedList;

class OhLinkedList extends LinkedList {
	public void removeRange(int aFrom, int aTo) {
		super.removeRange(aFrom, aTo);
	}
	
}
