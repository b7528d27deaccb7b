/*
 * Keeps a text and a bounded history of commands that act on that same text. Each edit builds a
 * command, runs it on the text, then records it in the history. The undo count is the history's
 * current position, and the redo count is the number of commands after it. Undo and redo both call
 * act() on one recorded command, which switches that command between doing and undoing its change.
 */
package serie03;

import serie03.cmd.Clear;
import serie03.cmd.Command;
import serie03.cmd.DeleteLine;
import serie03.cmd.InsertLine;

public class StdEditor implements Editor {

	private final Text text;
	private final History<Command> history;

	public StdEditor() {
		this(DEFAULT_HISTORY_SIZE);
	}

	/**
	 * @pre histSize > 0
	 */
	public StdEditor(int histSize) {
		assert histSize > 0;
		text = new StdText();
		history = new StdHistory<Command>(histSize);
	}

	@Override
	public int getTextLinesNb() {
		return text.getLinesNb();
	}

	@Override
	public String getTextContent() {
		return text.getContent();
	}

	@Override
	public int getHistorySize() {
		return history.getMaxHeight();
	}

	@Override
	public int nbOfPossibleUndo() {
		return history.getCurrentPosition();
	}

	@Override
	public int nbOfPossibleRedo() {
		return history.getEndPosition() - history.getCurrentPosition();
	}

	@Override
	public void clear() {
		executeCommand(new Clear(text));
	}

	@Override
	public void insertLine(int numLine, String s) {
		assert 1 <= numLine && numLine <= getTextLinesNb() + 1 && s != null;
		executeCommand(new InsertLine(text, numLine, s));
	}

	@Override
	public void deleteLine(int numLine) {
		assert 1 <= numLine && numLine <= getTextLinesNb();
		executeCommand(new DeleteLine(text, numLine));
	}

	@Override
	public void undo() {
		assert nbOfPossibleUndo() > 0;
		// The current command was last done, so act() undoes it; it must run before goBackward(),
		// which would otherwise point at the previous command.
		history.getCurrentElement().act();
		history.goBackward();
	}

	@Override
	public void redo() {
		assert nbOfPossibleRedo() > 0;
		// The command to redo sits just after the current one, so the history must step forward
		// before act() redoes it.
		history.goForward();
		history.getCurrentElement().act();
	}

	/**
	 * Adding to the history drops any redoable commands, so a new edit after an undo ends the redo
	 * chain; once the history is full, the oldest command is dropped and can no longer be undone.
	 */
	private void executeCommand(Command c) {
		c.act();
		history.add(c);
	}
}
