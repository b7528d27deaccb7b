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

public class InsertLineTest extends AbstractCommandTest 
{
    /**
     * The new line goes at position 2, between "aaa" and "bbb".
     */
    private static final int INS_LINE = 2;
    private static final String LINE = "lkjsdflkjsdf";
    
    @Override
    protected InsertLine createCommand( Text text )
    {
        return new InsertLine( text, INS_LINE, LINE );
    }
    
    @Override
    protected InsertLine getCommand()
    {
        // The cast holds because createCommand is overridden to return an InsertLine.
        return (InsertLine)super.getCommand();
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.PRE_CONS, 
            value = "Doit lever une AE si le premier argument est null",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test( expected = AssertionError.class )
    public void preInsertLine1()
    {
        new InsertLine( null, INS_LINE, LINE );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.PRE_CONS, 
            value = "Doit lever une AE si le deuxième argument est < 1",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test
    public void preInsertLine2()
    {
        // Runs the constructor with each of 0 and -10, both below the minimum index 1, and expects
        // AssertionError.
        testExceptionThrow( new Testable<Integer,Void>()
                            {
                                public Void execute( Integer n )
                                {
                                    new InsertLine( getText(), n, LINE ); return null;
                                }
                            }, Arrays.asList( 0, -10 ), AssertionError.class );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.PRE_CONS, 
            value = "Doit lever une AE si le troisième argument est null",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test( expected = AssertionError.class )
    public void preInsertLine4()
    {
        // Only the line argument is null here; the text and index are valid, so any AssertionError
        // must come from the null line.
        new InsertLine( getText(), INS_LINE, null );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.ERR_CONS,
            value = "Ne doit pas lever d'exception lorsque les préconditions sont respectées",
            execClass = InsertLineTest.class)
    @Test
    public void postInsertLine1()
    {
        // Unlike DeleteLine, valid indexes go one past the end: keys 1 to 4 for a three-line text,
        // where 4 appends after the last line. No command is acted on, so the line count stays 3
        // for every case.
        Map<Integer,Void> data = new HashMap<>();
        for( int i = 1; i <= this.getText().getLinesNb()+1; i++ )
            data.put( i, null );
        testCorrectBehaviour( new Testable<Integer,Void>()
                        {
                            public Void execute( Integer n )
                            {
                                new InsertLine( getText(), n, LINE ); return null;
                            }
                        }, data );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.POST_CONS, 
            value = "getText() doit être identique au premier argument",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test
    public void postInsertLine2()
    {
        assertThat( this.getCommand().getText(), sameInstance(this.getText()) );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.POST_CONS, 
            value = "getState() doit être égal à State.DO",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test
    public void postInsertLine3()
    {
        assertThat( this.getCommand().getState(), is( State.DO ));
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.POST_CONS, 
            value = "getIndex() doit être égal au deuxième argument",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test
    public void postInsertLine4()
    {
        assertThat( this.getCommand().getIndex(), is( INS_LINE ) );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.POST_CONS, 
            value = "getLine() doit correspondre au troisième argument",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test
    public void postInsertLine5()
    {
        assertThat( this.getCommand().getLine(), equalTo( LINE ) );
    }
    
    @Describe (signature = "InsertLine(Text, int, String)", type = Type.INV_CONS, 
            value = "L'invariant doit être vérifié en sortie",
            execType = Describe.Exec.ME, execClass = InsertLineTest.class)
    @Test
    public void invInsertLine1()
    {
        this.inv( this.getCommand() );
    }
    
    @Describe (signature = "void act()", type = Type.POST_CMD, 
            value = "Faire la commande doit insérer getLine() en position getIndex()"
            + " dans getText()")
    @Test
    public void postDoIt1()
    {
        String expected = "";
        List<String> lines = this.getInitialText();
        for( int i = 0; i < lines.size(); i++ )
        {
            // i == INS_LINE - 1 converts the 1-based position to a list index, and the new line is
            // written before the original line at that spot, giving aaa, LINE, bbb, ccc. The loop
            // only reaches positions up to the list size, so this expected string is right only
            // while INS_LINE is at most the initial line count.
            if( i == (INS_LINE - 1) ) // il faut insérer la nouvelle ligne à la position demandée
                expected += LINE + Text.NL;
            expected += lines.get( i ) + Text.NL;
        }
        this.getCommand().act();
        Text text = this.getCommand().getText();
        String content = text.getContent();
        assertThat( content, equalTo( expected ) );
    }
    
    @Override
    public void inv( AbstractCommand c )
    {
        super.inv( c );
        InsertLine cc = (InsertLine)c;
        // The index must be at least 1 and the line non-null in every state.
        assertThat( cc.getIndex(), greaterThanOrEqualTo( 1 ) );
        assertThat( cc.getLine(), notNullValue() );
        // Before insertion, any position up to one past the last line is allowed.
        if( cc.canDo() )
            assertThat( cc.getIndex(), 
                    not( greaterThan( this.getText().getLinesNb()+1 ) ) );
        // After insertion the text has one line more and the inserted line sits at the index, so
        // the index is at most the line count. For example, inserting at 4 into 3 lines leaves 4
        // lines with index 4.
        if( cc.canUndo() )
            assertThat( cc.getIndex(), 
                    not( greaterThan( this.getText().getLinesNb() ) ) );
    }
}
