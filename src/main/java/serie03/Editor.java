package serie03;

/**
 * Un éditeur de texte dont les lignes sont numérotées à partir de 1, et dont les modifications
 * peuvent être défaites et refaites dans la limite de son historique.
 */
public interface Editor {

	/**
	 * The history size used by StdEditor(); once that many commands are recorded, adding another
	 * drops the oldest for good.
	 */
	int DEFAULT_HISTORY_SIZE = 5;

	int getTextLinesNb();

	String getTextContent();

	int getHistorySize();

	int nbOfPossibleUndo();

	int nbOfPossibleRedo();

	void clear();

	/**
	 * @pre 1 <= numLine <= getTextLinesNb() + 1 && s != null
	 */
	void insertLine(int numLine, String s);

	/**
	 * @pre 1 <= numLine <= getTextLinesNb()
	 */
	void deleteLine(int numLine);

	/**
	 * @pre nbOfPossibleUndo() > 0
	 */
	void undo();

	/**
	 * @pre nbOfPossibleRedo() > 0
	 */
	void redo();
}
