/*
 * Holds one list: the one passed in, stored as is, or a new empty ArrayList.
 */
package app.dispatch;

import java.util.ArrayList;

public final class ListHolder {
	public final ArrayList items;

	public ListHolder(ArrayList ms) {
		items = ms;
	}

	public ListHolder() {
		items = new ArrayList<>();
	}
}
