package obdatix;

import java.util.ArrayList;

/**
 * ArrayList that also gives its first index in use and its last element.
 */
public class OhArrayList<E> extends ArrayList<E> {

	/**
	 * The index of the first element; the elements always start at 0.
	 */
	public int getStartIndex() {
		return 0;
	}

	public E getLastElement() {
		return get(size() - 1);
	}

}
