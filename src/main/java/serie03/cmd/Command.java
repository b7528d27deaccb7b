package serie03.cmd;

/**
 * Each act() flips between doing and undoing, so the editor's undo and redo both call act().
 */
public interface Command
{
    /**
     * Fait la commande si elle est à faire, la défait sinon.
     */
    void act();
}
