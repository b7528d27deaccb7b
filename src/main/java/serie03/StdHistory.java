/*
 * Stores the elements in a list, where position p is list index p - 1 and currentPosition counts
 * the elements up to and including the current one.
 */
package serie03;

import java.util.ArrayList;
import java.util.List;

public class StdHistory<E> implements History<E> {

	private final int maxHeight;
	private final List<E> elements = new ArrayList<E>();
	private int currentPosition;

	/**
	 * @pre maxHeight > 0
	 */
	public StdHistory(int maxHeight) {
		assert maxHeight > 0;
		this.maxHeight = maxHeight;
	}

	@Override
	public int getMaxHeight() {
		return maxHeight;
	}

	@Override
	public int getEndPosition() {
		return elements.size();
	}

	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	public E getCurrentElement() {
		assert getCurrentPosition() > 0;
		return elements.get(currentPosition - 1);
	}

	@Override
	public void add(E e) {
		assert e != null;
		// Removes everything after the current element, so for a,b,c with current 1, only a is
		// kept before the new element.
		elements.subList(currentPosition, elements.size()).clear();
		elements.add(e);
		// With maxHeight 2 holding a,b, adding c gives a,b,c, then a is dropped, leaving b,c.
		if (elements.size() > maxHeight) {
			elements.remove(0);
		}
		// After any add, the new element is the current one and the last one.
		currentPosition = elements.size();
	}

	@Override
	public void goForward() {
		assert getCurrentPosition() < getEndPosition();
		currentPosition++;
	}

	@Override
	public void goBackward() {
		assert getCurrentPosition() > 0;
		currentPosition--;
	}
}
