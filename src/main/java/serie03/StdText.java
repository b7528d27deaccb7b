/*
 * Holds the lines in a list where line i is list index i - 1.
 */
package serie03;

import java.util.ArrayList;
import java.util.List;

public class StdText implements Text {

	private final List<String> lines = new ArrayList<String>();

	@Override
	public int getLinesNb() {
		return lines.size();
	}

	@Override
	public String getContent() {
		StringBuilder sb = new StringBuilder();
		for (String line : lines) {
			// Each line gets its own NL, so lines "x" and "y" give "x\ny\n", and no lines give "".
			sb.append(line).append(NL);
		}
		return sb.toString();
	}

	@Override
	public String getLine(int i) {
		assert 1 <= i && i <= getLinesNb();
		return lines.get(i - 1);
	}

	@Override
	public void insertLine(int i, String s) {
		assert 1 <= i && i <= getLinesNb() + 1 && s != null;
		// The list shifts the old line i and the lines after it down by one.
		lines.add(i - 1, s);
	}

	@Override
	public void deleteLine(int i) {
		assert 1 <= i && i <= getLinesNb();
		lines.remove(i - 1);
	}

	@Override
	public void clear() {
		lines.clear();
	}
}
