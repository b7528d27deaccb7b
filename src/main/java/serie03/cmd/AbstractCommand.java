package serie03.cmd;

import serie03.Text;

/**
 * Une commande sur un texte, qui passe de DO à UNDO à chaque act() et inversement.
 * Les sous-classes font et défont la commande, et restreignent canDo et canUndo.
 */
public abstract class AbstractCommand implements Command
{
    private final Text text;
    private State state;

    /**
     * @pre text != null
     */
    protected AbstractCommand( Text text )
    {
        assert text != null;
        this.text = text;
        // A new command starts as to-do, so its first act() does it.
        this.state = State.DO;
    }

    public Text getText()
    {
        return this.text;
    }

    public State getState()
    {
        return this.state;
    }

    public boolean canDo()
    {
        return this.state == State.DO;
    }

    public boolean canUndo()
    {
        return this.state == State.UNDO;
    }

    /**
     * @pre canDo() || canUndo()
     */
    @Override
    public void act()
    {
        // Subclasses narrow canDo and canUndo to the text bounds, so this assert also rejects an
        // index out of range at the time of the call.
        assert canDo() || canUndo();
        if( this.state == State.DO )
        {
            doIt();
            // The state flips only after doIt returns, so a doIt that throws leaves the command
            // still to be done.
            this.state = State.UNDO;
        }
        else
        {
            undoIt();
            this.state = State.DO;
        }
    }

    protected abstract void doIt();

    protected abstract void undoIt();
}
