/*
 * Shared JUnit fixture and tests for undoable text commands. Before each test, setUp fills a
 * StdText with three lines and then asks the subclass's createCommand for the command under test,
 * so the command and the test work on that same Text instance. The tests defined here check that
 * the getters and canDo/canUndo run without throwing, that act flips the state DO, UNDO, DO, and
 * that two act calls leave the content as it was. Subclasses override inv, call super.inv first
 * and then add their own checks.
 */
package serie03.cmd;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.junit.Assert.assertThat;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import serie03.StdText;
import serie03.Text;

import util.Describe;
import util.Type;

public abstract class AbstractCommandTest 
{
    /**
     * Every test starts from these three lines; subclasses build their expected content from them
     * through getInitialText.
     */
    private static final String[] INIT_TEXT = { "aaa", "bbb", "ccc" };
    
    private Text text;
    private AbstractCommand command;
    
    protected AbstractCommand getCommand()
    {
        return this.command;
    }
    
    /**
     * Subclasses must override this; setUp calls it, so this class is abstract and its tests run
     * only through its subclasses.
     */
    protected AbstractCommand createCommand( Text text )
    {
        throw new UnsupportedOperationException();
    }
    
    protected Text getText()
    {
        return this.text;
    }
    
    protected List<String> getInitialText()
    {
        // Arrays.asList gives a fixed-size view backed by INIT_TEXT: add or remove throws, and set
        // would change the fixture for later tests.
        return Arrays.asList( INIT_TEXT );
    }
    
    @Before
    public void setUp() throws Exception 
    {
        this.text = new StdText();
        // Line numbers are 1-based: the pre-increment passes 1, 2, 3, so each line goes after the
        // previous one and the text reads aaa, bbb, ccc.
        int i = 0;
        for( String s : INIT_TEXT )
            this.text.insertLine( ++i, s );
        // The command is built only after the text is filled, so index checks made against
        // getLinesNb see all three lines.
        this.command = createCommand( this.text );
    }

    @After
    public void tearDown() throws Exception 
    {
        this.command = null;
    }
    
    /**
     * Checks that the text and state are never null, that canDo implies state DO and that canUndo
     * implies state UNDO; nothing here requires exactly one of canDo or canUndo to be true.
     */
    public void inv( AbstractCommand c )
    {
        assertThat( c.getText(), notNullValue() );
        assertThat( c.getState(), notNullValue() );
        if( c.canDo() )
            assertThat( (c.getState() == State.DO), is( true) );
        if( c.canUndo() )
            assertThat( (c.getState() == State.UNDO), is( true) );
    }
    
    @Describe (signature = "Text getText()", type = Type.ERR_REQ, 
            value = "Ne doit pas lever d'exception",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test
    public void errGetText1()
    {
        this.getCommand().getText();
    }
    
    @Describe (signature = "State getState()", type = Type.ERR_REQ, 
            value = "Ne doit pas lever d'exception",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test 
    public void errGetState1()
    {
        this.getCommand().getState();
    }
    
    @Describe (signature = "boolean canDo()", type = Type.ERR_REQ, 
            value = "Ne doit pas lever d'exception",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test 
    public void errCanDo1()
    {
        this.getCommand().canDo();
    }
    
    @Describe (signature = "boolean canUndo()", type = Type.ERR_REQ, 
            value = "Ne doit pas lever d'exception",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test 
    public void errCanUndo1()
    {
        this.getCommand().canUndo();
    }
    
    @Describe (signature = "void act()", type = Type.POST_CMD, 
            value = "L'état interne de la commande doit changer cycliquement entre DO et UNDO",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test
    public void postAct1()
    {
        // A new command starts in DO, and each act toggles the state, so two calls bring it back
        // to DO.
        assertThat( this.getCommand().getState(), is( State.DO ) );
        this.getCommand().act();
        assertThat( this.getCommand().getState(), is( State.UNDO ) );
        this.getCommand().act();
        assertThat( this.getCommand().getState(), is( State.DO ) );
    }
    
    @Describe (signature = "void act()", type = Type.POST_CMD, 
            value = "Exécuter deux fois act() consécutivement doit laisser le texte inchangé",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test
    public void postAct2()
    {
        // The content is captured before act runs; the first act does the command, the second
        // undoes it, and the two strings must then match exactly.
        String expected = this.text.getContent();
        this.getCommand().act();
        this.getCommand().act();
        String content = this.text.getContent();
        assertThat( expected, equalTo( content ) );
    }
    
    @Describe (signature = "void act()", type = Type.INV_CMD, value = "L'invariant doit être vérifié en sortie",
            execType=Describe.Exec.SUB, execClass = AbstractCommandTest.class)
    @Test
    public void invAct1()
    {
        this.getCommand().act();
        this.inv( this.getCommand() );
    }
}
