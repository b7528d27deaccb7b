/*
 * Inserts a fixed line at a fixed index of the shared text, and undoing deletes at that same
 * index. This only restores the text if nothing else changed the lines around that index in
 * between.
 */
package serie03.cmd;

import serie03.Text;

/**
 * Insère une ligne dans le texte ; la défaire la retire.
 */
public class InsertLine extends AbstractCommand
{
    private final int index;
    private final String line;

    /**
     * @pre text != null && index >= 1 && line != null
     */
    public InsertLine( Text text, int index, String line )
    {
        super( text );
        assert index >= 1 && line != null;
        this.index = index;
        this.line = line;
    }

    public int getIndex()
    {
        return this.index;
    }

    public String getLine()
    {
        return this.line;
    }

    @Override
    public boolean canDo()
    {
        // The index may be one past the end, which appends: with 2 lines, index 3 is allowed.
        return super.canDo() && this.index <= this.getText().getLinesNb() + 1;
    }

    @Override
    public boolean canUndo()
    {
        // After the insert, the line at index must exist, so with 2 lines before inserting at
        // index 3, the text now has 3 lines and 3 <= 3 holds.
        return super.canUndo() && this.index <= this.getText().getLinesNb();
    }

    @Override
    protected void doIt()
    {
        this.getText().insertLine( this.index, this.line );
    }

    @Override
    protected void undoIt()
    {
        this.getText().deleteLine( this.index );
    }
}
