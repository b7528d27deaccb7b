package serie03.cmd;

import java.util.ArrayList;
import java.util.List;

import serie03.Text;

/**
 * Vide le texte en gardant ses lignes ; la défaire les remet.
 */
public class Clear extends AbstractCommand
{
    private final List<String> backup = new ArrayList<String>();

    /**
     * @pre text != null
     */
    public Clear( Text text )
    {
        super( text );
    }

    /**
     * Les lignes du texte avant qu'il soit vidé, dans l'ordre ; vide avant le premier act().
     */
    public List<String> getBackup()
    {
        return this.backup;
    }

    @Override
    protected void doIt()
    {
        // Emptied first, so a redo after an undo takes a fresh copy rather than appending to the
        // previous one.
        this.backup.clear();
        for( int i = 1; i <= this.getText().getLinesNb(); i++ )
            this.backup.add( this.getText().getLine( i ) );
        this.getText().clear();
    }

    @Override
    protected void undoIt()
    {
        // Lines go back at 1, 2, ... in order; this gives back the old text exactly when the text
        // is empty, as doIt leaves it.
        for( int i = 0; i < this.backup.size(); i++ )
            this.getText().insertLine( i + 1, this.backup.get( i ) );
    }
}
