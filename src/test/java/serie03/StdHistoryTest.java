/*
 * Checks the two effects of add on StdHistory: the oldest element is dropped when the history is
 * full, and elements after the current one are dropped.
 */
package serie03;

import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertThat;

import org.junit.Test;

import util.Describe;
import util.Type;

public class StdHistoryTest {

	@Describe(signature="void add(E)",type=Type.POST_CMD,value="Au-delà de getMaxHeight() éléments, le plus ancien doit être oublié")
	@Test
	public void postAdd1() {
		History<String> h = new StdHistory<>(2);
		h.add("a");
		h.add("b");
		// The third add goes over the height of 2, so a is dropped and b,c remain, with c current.
		h.add("c");
		assertThat(h.getEndPosition(),is(2));
		assertThat(h.getCurrentPosition(),is(2));
		h.goBackward();
		assertThat(h.getCurrentElement(),is("b"));
	}

	@Describe(signature="void add(E)",type=Type.POST_CMD,value="Les éléments après l'élément courant doivent être oubliés")
	@Test
	public void postAdd2() {
		History<String> h = new StdHistory<>(5);
		h.add("a");
		h.add("b");
		h.add("c");
		h.goBackward();
		h.goBackward();
		// Two steps back make a current at position 1, so adding d drops b and c and leaves a,d.
		h.add("d");
		assertThat(h.getEndPosition(),is(2));
		assertThat(h.getCurrentElement(),is("d"));
		h.goBackward();
		assertThat(h.getCurrentElement(),is("a"));
	}
}
