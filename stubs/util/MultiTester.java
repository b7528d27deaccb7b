// Stand-in for the outside test library's util.MultiTester, which can't be had here.
package util;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

/**
 * Runs one check over several inputs.
 */
public final class MultiTester {

	@FunctionalInterface
	public interface Testable<T, R> {
		R execute(T t);
	}

	/**
	 * Fails unless every input makes t throw an instance of expected.
	 */
	public static <T, R> void testExceptionThrow(Testable<T, R> t, List<T> inputs,
			Class<? extends Throwable> expected) {
		for (T input : inputs) {
			Throwable thrown = null;
			try {
				t.execute(input);
			} catch (Throwable e) {
				thrown = e;
			}
			if (!expected.isInstance(thrown)) {
				throw new AssertionError("expected " + expected.getName() + " for " + input, thrown);
			}
		}
	}

	/**
	 * Fails unless t gives, for every key of data, the value it maps to.
	 */
	public static <T, R> void testCorrectBehaviour(Testable<T, R> t, Map<T, R> data) {
		for (Map.Entry<T, R> entry : data.entrySet()) {
			assertEquals("for " + entry.getKey(), entry.getValue(), t.execute(entry.getKey()));
		}
	}
}
