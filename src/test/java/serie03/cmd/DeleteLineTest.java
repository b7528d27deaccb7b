package serie03.cmd;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.CoreMatchers.sameInstance;
import static org.hamcrest.Matchers.greaterThan;
import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.junit.Assert.assertThat;
import static util.MultiTester.testCorrectBehaviour;
import static util.MultiTester.testExceptionThrow;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import serie03.Text;

import util.Describe;
import util.MultiTester.Testable;
import util.Type;

public class DeleteLineTest extends AbstractCommandTest 
{
    /**
     * Index 2 targets "bbb", the middle line, so the text has a line on both sides of the one
     * removed.
     */
    private static final int DEL_LINE = 2;
    
    @Override
    protected DeleteLine createCommand( Text text )
    {
        return new DeleteLine( text, DEL_LINE );
    }
    
    @Override
    protected DeleteLine getCommand()
    {
        return (DeleteLine)super.getCommand();
    }
    
    @Describe (signature = "DeleteLine(Text, int)", type = Type.PRE_CONS, 
            value = "Doit lever une AE si le premier argument est null",
            execType = Describe.Exec.ME, execClass = DeleteLineTest.class)
    @Test( expected = AssertionError.class )
    public void preDeleteLine1()
    {
        new DeleteLine( null, DEL_LINE );
    }
    
    @Describe (signature = "DeleteLine(Text, int)", type = Type.PRE_CONS, 
            value = "Doit lever une AE si le deuxième argument est < 1",
            execType = Describe.Exec.ME, execClass = DeleteLineTest.class)
    @Test
    public void preDeleteLine2()
    {
        // Runs the constructor with each of 0 and -10, both below the minimum index 1, and expects
        // AssertionError.
        testExceptionThrow( new Testable<Integer,Void>()
                    {
                        public Void execute( Integer n )
                        {
                            new DeleteLine( getText(), n ); return null;
                        }
                    }, Arrays.asList( 0, -10 ), AssertionError.class );
    }
       
    @Describe (signature = "DeleteLine(Text, int)", type = Type.ERR_CONS, 
            value = "Ne doit pas lever d'exception lorsque les "
                    + "préconditions sont respectées",
            execClass = DeleteLineTest.class)
    @Test
    public void postDeleteLine1()
    {
        // Keys 1 to getLinesNb(), here 1 to 3, are every index a three-line text can delete; the
        // values are null because execute returns Void. No command is acted on, so the shared text
        // keeps three lines for every case.
        Map<Integer,Void> data = new HashMap<>();
        for( int i = 1; i <= this.getText().getLinesNb(); i++ )
            data.put( i, null );
        testCorrectBehaviour( new Testable<Integer,Void>()
                        {
                            public Void execute( Integer n )
                            {
                                new DeleteLine( getText(), n ); return null;
                            }
                        }, data );
    }
    
    @Describe (signature = "DeleteLine(Text, int)", type = Type.POST_CONS, 
            value = "getText() doit être identique à l'argument",
            execType = Describe.Exec.ME, execClass = DeleteLineTest.class)
    @Test
    public void postDeleteLine2()
    {
        assertThat( this.getCommand().getText(), sameInstance(this.getText()) );
    }
    
    @Describe (signature = "DeleteLine(Text, int)", type = Type.POST_CONS, 
            value = "getState() doit être égal à State.DO",
            execType = Describe.Exec.ME, execClass = DeleteLineTest.class)
    @Test
    public void postDeleteLine3()
    {
        assertThat( this.getCommand().getState(), is( State.DO ));
    }
    
    @Describe (signature = "DeleteLine(Text, int)", type = Type.POST_CONS, 
            value = "getIndex() doit être égal au deuxième argument", 
            execType = Describe.Exec.ME, execClass = DeleteLineTest.class)
    @Test
    public void postDeleteLine4()
    {
        assertThat( this.getCommand().getIndex(), is( DEL_LINE ) );
    }
    
    @Describe (signature = "DeleteLine(Text, int)", type = Type.INV_CONS, 
            value = "L'invariant doit être vérifié en sortie",
            execType = Describe.Exec.ME, execClass = DeleteLineTest.class)
    @Test
    public void invDeleteLine1()
    {
        this.inv( this.getCommand() );
    }
    
    @Describe (signature = "void act()", type = Type.POST_CMD, 
            value = "Faire la commande doit retirer la ligne en position getIndex() " 
            + "dans getText()")
    @Test
    public void postAct3()
    {
        String expected = "";
        List<String> lines = this.getInitialText();
        for( int i = 0; i < lines.size(); i++ )
            if( i != 1 ) // il faut virer la ligne 1 de la liste initiale
                expected += lines.get( i ) + Text.NL;
        this.getCommand().act();
        Text text = this.getCommand().getText();
        String content = text.getContent();
        assertThat( content, equalTo( expected ) );
    }
    
    @Override
    public void inv( AbstractCommand c )
    {
        super.inv( c );
        DeleteLine cc = (DeleteLine)c;
        // The index must be at least 1 in every state.
        assertThat( cc.getIndex(), greaterThanOrEqualTo( 1 ) );
        // To be done, the index must name an existing line, so it can be at most the current line
        // count.
        if( cc.canDo() )
            assertThat( cc.getIndex(), 
                    not( greaterThan( this.getText().getLinesNb() ) ) );
        if( cc.canUndo() )
        {
            assertThat( cc.getLine(), notNullValue() );
            assertThat( cc.getIndex(), 
                    not( greaterThan( this.getText().getLinesNb() + 1 ) ) );
        }
    }
}
