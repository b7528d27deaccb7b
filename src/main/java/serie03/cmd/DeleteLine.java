package serie03.cmd;

import serie03.Text;

/**
 * Retire une ligne du texte et la garde ; la défaire la remet.
 */
public class DeleteLine extends AbstractCommand
{
    private final int index;
    private String line;

    /**
     * @pre text != null && index >= 1
     */
    public DeleteLine( Text text, int index )
    {
        super( text );
        assert index >= 1;
        this.index = index;
    }

    public int getIndex()
    {
        return this.index;
    }

    /**
     * La ligne retirée, une fois la commande faite.
     */
    public String getLine()
    {
        return this.line;
    }

    @Override
    public boolean canDo()
    {
        // Deleting needs an existing line at index.
        return super.canDo() && this.index <= this.getText().getLinesNb();
    }

    @Override
    public boolean canUndo()
    {
        // Reinserting may land one past the last line; with 2 lines, index 3 is accepted.
        return super.canUndo() && this.index <= this.getText().getLinesNb() + 1;
    }

    @Override
    protected void doIt()
    {
        // The line is read before the delete so that undoIt can put it back at the same index.
        this.line = this.getText().getLine( this.index );
        this.getText().deleteLine( this.index );
    }

    @Override
    protected void undoIt()
    {
        this.getText().insertLine( this.index, this.line );
    }
}
