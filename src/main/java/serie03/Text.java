package serie03;

/**
 * Un texte fait de lignes numérotées à partir de 1.
 */
public interface Text {

	/** Le séparateur qui termine chaque ligne. */
	String NL = "\n";

	int getLinesNb();

	/**
	 * Chaque ligne suivie de NL, dans l'ordre ; "" pour un texte vide.
	 */
	String getContent();

	/**
	 * @pre 1 <= i <= getLinesNb()
	 */
	String getLine(int i);

	/**
	 * Met s en ligne i ; les lignes à partir de i descendent d'un cran.
	 * @pre 1 <= i <= getLinesNb() + 1 && s != null
	 */
	void insertLine(int i, String s);

	/**
	 * Retire la ligne i ; les lignes suivantes remontent d'un cran.
	 * @pre 1 <= i <= getLinesNb()
	 */
	void deleteLine(int i);

	/**
	 * Removes every line; getLinesNb() is then 0 and getContent() "".
	 */
	void clear();
}
