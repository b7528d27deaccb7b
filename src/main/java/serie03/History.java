package serie03;

/**
 * Un historique borné d'éléments, avec un élément courant. Les positions vont de 1 à
 * getEndPosition() ; la position 0 veut dire qu'il n'y a pas d'élément courant.
 */
public interface History<E> {

	/**
	 * Le nombre maximal d'éléments, > 0.
	 */
	int getMaxHeight();

	/**
	 * Le nombre d'éléments, au plus getMaxHeight().
	 */
	int getEndPosition();

	/**
	 * La position de l'élément courant, de 0 à getEndPosition().
	 */
	int getCurrentPosition();

	/**
	 * @pre getCurrentPosition() > 0
	 */
	E getCurrentElement();

	/**
	 * Oublie les éléments après le courant, puis met e à la fin et le rend courant ; au-delà de
	 * getMaxHeight() éléments, le plus ancien est oublié.
	 * @pre e != null
	 */
	void add(E e);

	/**
	 * @pre getCurrentPosition() < getEndPosition()
	 */
	void goForward();

	/**
	 * @pre getCurrentPosition() > 0
	 */
	void goBackward();
}
