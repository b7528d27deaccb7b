/*
 * Runs the shared command tests against Clear, which empties a Text and keeps the removed lines in
 * getBackup so that the next act can put them back. The constructor tests check that a null text
 * raises AssertionError, that the given text is kept by identity, that the state is DO and that
 * the backup starts empty. The act tests check that the text becomes empty, that the backup holds
 * the old lines, and that a second act restores the content. inv adds the rule that the backup is
 * never null.
 */
package serie03.cmd;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.CoreMatchers.sameInstance;
import static org.junit.Assert.assertThat;

import java.util.List;

import org.junit.Test;

import serie03.Text;

import util.Describe;
import util.Type;

public class ClearTest extends AbstractCommandTest 
{   
    @Override
    protected Clear createCommand( Text text )
    {
        return new Clear( text );
    }
    
    @Override
    protected Clear getCommand()
    {
        // The cast holds because createCommand is overridden to return a Clear.
        return (Clear)super.getCommand();
    }
    
    @Describe (signature = "Clear(Text)", type = Type.PRE_CONS, 
            value = "Doit lever une AE si l'argument est null",
            execType = Describe.Exec.ME, execClass = ClearTest.class)
    @Test( expected = AssertionError.class )
    public void preClear1()
    {
        // The test passes only if the constructor throws AssertionError; any other outcome fails
        // it.
        new Clear( null );
    }
    
    @Describe (signature = "Clear(Text)", type = Type.POST_CONS, 
            value = "getText() doit être identique à l'argument",
            execType = Describe.Exec.ME, execClass = ClearTest.class)
    @Test
    public void postClear1()
    {
        assertThat( this.getCommand().getText(), sameInstance(this.getText()) );
    }
    
    @Describe (signature = "Clear(Text)", type = Type.POST_CONS, 
            value = "getState() doit être égal à State.DO",
            execType = Describe.Exec.ME, execClass = ClearTest.class)
    @Test
    public void postClear2()
    {
        assertThat( this.getCommand().getState(), is( State.DO ));
    }
    
    @Describe (signature = "Clear(Text)", type = Type.POST_CONS, 
            value = "getBackup() doit être vide",
            execType = Describe.Exec.ME, execClass = ClearTest.class)
    @Test
    public void postClear3()
    {
        // Before the first act the backup must already exist and be empty; it only receives lines
        // when the command is done.
        assertThat( this.getCommand().getBackup().size(), is( 0 ) );
    }
    
    @Describe (signature = "Clear(Text)", type = Type.INV_CONS, 
            value = "L'invariant doit être vérifié en sortie",
            execType = Describe.Exec.ME, execClass = ClearTest.class)
    @Test
    public void invClear1()
    {
        this.inv( this.getCommand() );
    }
    
    @Describe (signature = "void act()", type = Type.POST_CMD, 
            value = "Faire la commande doit effacer le texte")
    @Test
    public void postAct3()
    {
        this.getCommand().act();
        assertThat( this.getCommand().getText().getLinesNb(), is( 0 ) );
    }
      
    @Describe (signature = "void act()", type = Type.POST_CMD,
            value = "Faire la commande doit remplir getBackup() avec le contenu du texte")
    @Test
    public void postAct4()
    {
        String content = this.getCommand().getText().getContent();
        this.getCommand().act();
        List<String> backup = this.getCommand().getBackup();
        // Rebuilds the text by putting Text.NL after each backup line, for example "aaa" NL "bbb"
        // NL "ccc" NL. The comparison therefore assumes getContent also ends every line, the last
        // one included, with Text.NL.
        StringBuffer sb = new StringBuffer();
        for( int i=0; i < backup.size(); i++ )
            sb.append( backup.get( i ) + Text.NL );
        assertThat( sb.toString(), equalTo( content ) );
    }
    
    @Describe (signature = "void act()", type = Type.POST_CMD, 
            value = "Défaire la commande doit remettre le contenu du texte")
    @Test
    public void postAct6()
    {
        String content1 = this.getCommand().getText().getContent();
        this.getCommand().act();
        // The second act undoes the clear and must put back exactly the captured content.
        this.getCommand().act();
        String content2 = this.getCommand().getText().getContent();
        assertThat( content1, equalTo( content2 ) );
    }

    @Override
    public void inv( AbstractCommand c )
    {
        super.inv( c );
        // The cast assumes inv is only given Clear commands; the backup must be non-null in both
        // states, not just after act.
        Clear cc = (Clear)c;
        assertThat( cc.getBackup(), notNullValue() );
    }
}
