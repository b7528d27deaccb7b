package serie03.cmd;

/**
 * DO : la commande est à faire ; UNDO : elle est faite, et peut être défaite.
 */
public enum State
{
    /**
     * A command is DO when created or undone, and UNDO once it has been done.
     */
    DO, UNDO
}
