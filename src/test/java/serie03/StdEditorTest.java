/*
 * Tests the StdEditor contract: constructors, queries, the clear/deleteLine/insertLine commands
 * and undo/redo. Most tests build a real StdEditor and then swap its Text and History<Command>
 * fields for jMock mocks through reflection (changeField), so each test states exactly which
 * collaborator calls an editor method must make. The "Commandes sur un éditeur réel" tests instead
 * check resulting content and undo/redo counts on an editor without mocks. Each test runs in
 * order: setUp builds a fresh mockery and mocks, createEditor or prepareForCommand injects and
 * stubs them, the test sets its own expectations, and tearDown checks that every expectation was
 * met.
 */
package serie03;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.Matchers.greaterThan;
import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.junit.Assert.assertThat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jmock.Expectations;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import serie03.cmd.Clear;
import serie03.cmd.Command;
import serie03.cmd.DeleteLine;
import serie03.cmd.InsertLine;

import util.Describe;
import util.Describe.Exec;
import util.MultiTester;
import util.Type;

public class StdEditorTest {   

	/**
	 * Four lines, the second one empty; they serve both as the stubbed text content and as the
	 * strings the InsertLine commands in prepareForCommand insert, and LINES.length (4) is used as
	 * the history end position.
	 */
	private final static String[] LINES = {"Un conte à dormir debout","","Il était une fois...","... et ils eurent beaucoup d'enfants."};
	/**
	 * Capacity given to the editor by createEditor and returned by the stubbed getMaxHeight in
	 * config.
	 */
	private final static int HIST_SIZE  = 5;

	private JUnit4Mockery context;
	private StdEditor editor;
	private Text text;
	private History<Command> history;

	@Before
	public void setUp() throws Exception {
		// A new mockery for each test, so expectations from one test never carry into the next.
		context = new JUnit4Mockery();
		text = context.mock(Text.class,"tInit");
		// History is generic, so the mock is created from the raw class and assigned to a
		// History<Command> field unchecked.
		history = context.mock(History.class,"hInit");
	}

	private void createEditor() {
		createEditor(HIST_SIZE);
	}
	
	/**
	 * The constructor must run first: changeField picks the field to replace by the type of its
	 * current value, and a null field never matches.
	 */
	private void createEditor(int histSize) {
		editor =  new StdEditor(histSize);
		changeField(editor,text);
		changeField(editor,history);
	}

	@After
	public void tearDown() throws Exception {
		// Fails the test if any oneOf expectation was not invoked, so a missing collaborator call
		// is caught even when the tested method returned normally.
		context.assertIsSatisfied();
		editor = null;
		history = null;
		text = null;
		context = null;
	}

	// ---- StdEditor()

	@Describe(signature="StdEditor()",type=Type.ERR_CONS,value="Lève des erreurs inattendues",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public  void errStdEditor1(){
		// Passes only if the constructor throws nothing.
		new StdEditor();
	}

	@Describe(signature="StdEditor()",type=Type.POST_CONS,value="Le nombre de lignes du texte doit être 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor1() {
		assertThat(new StdEditor().getTextLinesNb(),is(0));
	}
	
	@Describe(signature="StdEditor()",type=Type.POST_CONS,value="La taille de l'historique doit être égale à Editor.DEFAULT_HISTORY_SIZE",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor2() {
		assertThat(new StdEditor().getHistorySize(),is(Editor.DEFAULT_HISTORY_SIZE));
	}
	
	@Describe(signature="StdEditor()",type=Type.POST_CONS,value="Le nombre de undo possibles doit être 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor3() {
		assertThat(new StdEditor().nbOfPossibleUndo(),is(0));
	}

	@Describe(signature="StdEditor()",type=Type.POST_CONS,value="Le nombre de redo possibles doit être 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor4() {
		assertThat(new StdEditor().nbOfPossibleRedo(),is(0));
	}

	@Describe(signature="StdEditor()",type=Type.INV_CONS,value="L'invariant doit être satisfait en sortie",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void invStdEditor1() {
		inv(new StdEditor());
	}

	// ---- StdEditor(int)

	@Describe(signature="StdEditor(int)",type=Type.ERR_CONS,value="Lève des erreurs inattendues",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public  void errStdEditor2() throws Exception {
		new StdEditor(HIST_SIZE);
	}
	
	@Describe(signature="StdEditor(int)",type=Type.PRE_CONS,value="Doit lever une AE si l'argument est <= 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public  void preStdEditor1() {
		// Each of 0 and -10 must raise an AssertionError; the lambda returns null only to fit the
		// function shape MultiTester expects.
		MultiTester.testExceptionThrow((Integer i) -> { new StdEditor(i); return null;},Arrays.asList(0,-10), AssertionError.class);
	}

	@Describe(signature="StdEditor(int)",type=Type.POST_CONS,value="Le nombre de lignes du texte doit être 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor6() {
		assertThat(new StdEditor(HIST_SIZE).getTextLinesNb(),is(0));
	}
	
	@Describe(signature="StdEditor(int)",type=Type.POST_CONS,value="La taille de l'historique doit être égale à l'argument",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor7() {
		assertThat(new StdEditor(HIST_SIZE).getHistorySize(),is(HIST_SIZE));
	}
	
	@Describe(signature="StdEditor(int)",type=Type.POST_CONS,value="Le nombre de undo possibles doit être 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor8() {
		assertThat(new StdEditor(HIST_SIZE).nbOfPossibleUndo(),is(0));
	}

	@Describe(signature="StdEditor(int)",type=Type.POST_CONS,value="Le nombre de redo possibles doit être 0",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void postStdEditor9() {
		assertThat(new StdEditor(HIST_SIZE).nbOfPossibleRedo(),is(0));
	}

	@Describe(signature="StdEditor(int)",type=Type.INV_CONS,value="L'invariant doit être satisfait en sortie",execType=Exec.ME,execClass=StdEditorTest.class)
	@Test
	public void invStdEditor2() {
		inv(new StdEditor(HIST_SIZE));
	}
	
	// ---- Requêtes
	
	@Describe(signature="int getTextLinesNb()",type=Type.ERR_REQ,value="Lève des erreurs inattendues")
	@Test
	public void errGetTextLinesNb1() {
		createEditor();
		// The query must delegate exactly once to the text's getLinesNb; a second call would also
		// fail the mock.
		context.checking(new Expectations() {
			{
				oneOf(text).getLinesNb();
			}
		});
		editor.getTextLinesNb();
	}

	@Describe(signature="String getTextContent()",type=Type.ERR_REQ,value="Lève des erreurs inattendues")
	@Test
	public void errGetTextContent1() {
		createEditor();
		context.checking(new Expectations() {
			{
				oneOf(text).getContent();
			}
		});
		editor.getTextContent();
	}

	@Describe(signature="String getHistorySize()",type=Type.ERR_REQ,value="Lève des erreurs inattendues")
	@Test
	public void errGetHistorySize1() {
		createEditor();
		context.checking(new Expectations() {
			{
				oneOf(history).getMaxHeight();
			}
		});
		editor.getHistorySize();
	}

	@Describe(signature="int nbOfPossibleUndo()",type=Type.ERR_REQ,value="Lève des erreurs inattendues")
	@Test
	public void errNbOfPossibleUndo1() {
		createEditor();
		context.checking(new Expectations() {
			{
				// The undo count is expected to come from the current position alone, with no read
				// of the end position.
				oneOf(history).getCurrentPosition();
			}
		});
		editor.nbOfPossibleUndo();
	}

	@Describe(signature="int nbOfPossibleRedo()",type=Type.ERR_REQ,value="Lève des erreurs inattendues")
	@Test
	public void errNbOfPossibleRedo1() {
		createEditor();
		context.checking(new Expectations() {
			{
				// The redo count is expected to read each of the two positions exactly once.
				oneOf(history).getCurrentPosition();
				oneOf(history).getEndPosition();
			}
		});
		editor.nbOfPossibleRedo();
	}

	// --- Commandes
	
	/**
	 * Crée un éditeur dont le text correspond à LINES et dont l'historique a comme élément courant
	 * l'élément d'indice (1-based) curIndex, le dernier élément a comme indice lastIndex (et donc 
	 * curIndex <= lastIndex).
	 * Crée les attentes gérant l'exécution des n=curIndex premières commandes (de type InsertLine)
	 * faisant croître le texte.
	 * 
	 * @param curIndex
	 * @param lastIndex
	 */
	private void prepareForCommand(int curIndex, int lastIndex) {
		// Replaces the editor's collaborators by mocks before any stubbing, so every following
		// expectation targets the injected objects.
		createEditor();

		// Prépare l'attente concernant l'attribut text de editor;
		// ici un simple accès au content.
		config(text,Arrays.asList(LINES));
		
		// Stays null when curIndex is 0, which makes config stub getCurrentElement to throw.
		List<Command> list = null;
		if(curIndex!=0) {
			// Simule l'exécution des curIndex premières commandes faisant croitre le texte
			list = new ArrayList<>();
			context.checking(new Expectations() {
				{
					// These expectations must exist before the commands below act, because each
					// InsertLine.act calls insertLine on the mock text.
					for(int i=0;i<curIndex;i++) {
						oneOf(text).insertLine(i+1,LINES[i]);
					}
				}
			});

			// For prepareForCommand(2,4) this builds InsertLine(1, "Un conte à dormir debout") and
			// InsertLine(2, ""), and the history stub then reports current position 2, end 4 and
			// the second command as current element.
			for(int i=0;i<curIndex;i++) {
				Command c = new InsertLine(text, i+1, LINES[i]);
				list.add(c);
				c.act();
			}
		}
		
		// Prépare l'attente concernant l'atribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		config(history,list,curIndex,lastIndex,HIST_SIZE);
		
	}
	
	@Describe(signature="void clear()",type=Type.ERR_CMD,value="La commande doit réaliser le diagramme executeCommand de l'énoncé")
	@Test
	public void errClear1() {
		// Prépare l'attente concernant l'attribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		context.checking(new Expectations(){
			{
				allowing(history).getCurrentElement();
				will(returnValue(new Clear(text)));
				allowing(history).getCurrentPosition();
				will(returnValue(3));
				allowing(history).getEndPosition();
				will(returnValue(3));
			}
		});
		// Prépare l'attente concernant editor.
		prepareForCommand(2,LINES.length);
		// Prépare l'attente dans le adéquat à executeCommand
		context.checking(new Expectations(){{
			// The Clear instance is created inside the editor, so any Clear is accepted; the
			// command must be added to the history once and must clear the text once.
			oneOf(history).add(with(any(Clear.class)));
			oneOf(text).clear();
		}});
		editor.clear();
	}
	
	@Describe(signature="void clear()",type=Type.INV_CMD,value="L'invariant doit être satisfait en sortie")
	@Test
	public void invClear1() {
		// Prépare l'attente concernant l'attribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		context.checking(new Expectations(){
			{
				allowing(history).getCurrentElement();
				will(returnValue(new Clear(text)));
				allowing(history).getCurrentPosition();
				will(returnValue(3));
				allowing(history).getEndPosition();
				will(returnValue(3));
			}
		});
		// Prépare l'attente concernant editor.
		prepareForCommand(2,LINES.length);
		// Prépare l'attente dans le adéquat à executeCommand
		context.checking(new Expectations(){{
			oneOf(history).add(with(any(Clear.class)));
			oneOf(text).clear();
		}});
		editor.clear();
		inv(editor);
	}
	
	@Describe(signature="void deleteLine(int)",type=Type.PRE_CMD,value="Doit lever une AE si l'argument est < 1")
	@Test
	public void preDeleteLine1() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations() {
			{
				// Each rejected argument must fail before any history.add or text.deleteLine runs.
				never(history).add(with(any(DeleteLine.class)));
				never(text).deleteLine(with(any(int.class)));
			}
		});
		// The existing never expectations are still checked in tearDown, so a rejected argument
		// that reached history or text fails the test too.
		MultiTester.testExceptionThrow((Integer i) -> { editor.deleteLine(i); return null;},Arrays.asList(0,-10), AssertionError.class);
	}

	@Describe(signature="void deleteLine(int)",type=Type.PRE_CMD,value="Doit lever une AE si l'argument est > getTextLinesNb()")
	@Test
	public void preDeleteLine2() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations() {
			{
				never(history).add(with(any(DeleteLine.class)));
				never(text).deleteLine(with(any(int.class)));
			}
		});
		// Rejects 5 and 14, both above the 4 lines returned by the stubbed getLinesNb.
		MultiTester.testExceptionThrow((Integer i) -> { editor.deleteLine(i); return null;},Arrays.asList(LINES.length+1,LINES.length+10), AssertionError.class);
	}

	@Describe(signature="void deleteLine(int)",type=Type.POST_CMD,value="La commande doit réaliser le diagramme executeCommand de l'énoncé")
	@Test
	public void postDeleteLine1() {
		// Prépare l'attente concernant l'attribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		context.checking(new Expectations(){
			{
				allowing(history).getCurrentElement();
				// Same first-match arrangement as in errClear1, with a DeleteLine as the current
				// element after execution.
				will(returnValue(new DeleteLine(text,2)));
				allowing(history).getCurrentPosition();
				will(returnValue(3));
				allowing(history).getEndPosition();
				will(returnValue(3));
			}
		});
		
		// Prépare l'attente concernant editor.
		prepareForCommand(2,LINES.length);
		// Prépare l'attente dans le adéquat à executeCommand
		context.checking(new Expectations(){
			{
				oneOf(history).add(with(any(DeleteLine.class)));
				// Any line number is accepted here; only that exactly one deletion reaches the
				// text is checked.
				oneOf(text).deleteLine(with(any(int.class)));
			}
		});
		editor.deleteLine(2);
	}
	
	@Describe(signature="void deleteLine(int)",type=Type.INV_CMD,value="L'invariant doit être satisfait en sortie")
	@Test
	public void invDeleteLine1() {
		// Prépare l'attente concernant l'attribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		context.checking(new Expectations(){
			{
				allowing(history).getCurrentElement();
				will(returnValue(new DeleteLine(text,2)));
				allowing(history).getCurrentPosition();
				will(returnValue(3));
				allowing(history).getEndPosition();
				will(returnValue(3));
			}
		});
		
		// Prépare l'attente concernant editor.
		prepareForCommand(2,LINES.length);
		// Prépare l'attente dans le adéquat à executeCommand
		context.checking(new Expectations(){
			{
				oneOf(history).add(with(any(DeleteLine.class)));
				oneOf(text).deleteLine(with(any(int.class)));
			}
		});
		editor.deleteLine(2);
		inv(editor);
	}
	
	@Describe(signature="void insertLine(int, String)",type=Type.PRE_CMD,value="Doit lever une AE si le premier argument est < 1")
	@Test
	public void preInsertLine1() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations() {
			{
				never(history).add(with(any(InsertLine.class)));
				never(text).insertLine(with(any(int.class)),with(any(String.class)));
			}
		});
		// The inserted string is arbitrary; only the position 0 or -10 must be refused.
		MultiTester.testExceptionThrow((Integer i) -> { editor.insertLine(i,"mlsdfmlksdf"); return null;},Arrays.asList(0,-10), AssertionError.class);

	}

	@Describe(signature="void insertLine(int, String)",type=Type.PRE_CMD,value="Doit lever une AE si le premier argument est > getTextLinesNb() + 1")
	@Test
	public void preInsertLine2() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations() {
			{
				never(history).add(with(any(InsertLine.class)));
				never(text).insertLine(with(any(int.class)),with(any(String.class)));
			}
		});
		// Uses 6 and 14, since position 5 (getTextLinesNb() + 1) is a valid insertion at the end
		// of a 4-line text.
		MultiTester.testExceptionThrow((Integer i) -> { editor.insertLine(i,"mlsdfmlksdf"); return null;},Arrays.asList(LINES.length+2,LINES.length+10), AssertionError.class);
	}

	@Describe(signature="void insertLine(int, String)",type=Type.PRE_CMD,value="Doit lever une AE si le deuxième argument est null")
	@Test(expected=AssertionError.class)
	public void preInsertLine3() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations() {
			{
				never(history).add(with(any(InsertLine.class)));
				never(text).insertLine(with(any(int.class)),with(any(String.class)));
			}
		});
		// Position 2 is valid, so the null string alone must trigger the AssertionError.
		editor.insertLine(2,null);
	}
	
	@Describe(signature="void insertLine(int, String)",type=Type.POST_CMD,value="La commande doit réaliser le diagramme executeCommand de l'énoncé")
	@Test
	public void postInsertLine1() {
		// Prépare l'attente concernant l'attribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		context.checking(new Expectations(){
			{
				allowing(history).getCurrentElement();
				// Same first-match arrangement, with an InsertLine at position 2 as the current
				// element.
				will(returnValue(new InsertLine(text,2,"mlsdfmlksdf")));
				allowing(history).getCurrentPosition();
				will(returnValue(3));
				allowing(history).getEndPosition();
				will(returnValue(3));
			}
		});
		
		// Prépare l'attente concernant editor.
		prepareForCommand(2,LINES.length);
		// Prépare l'attente dans le adéquat à executeCommand
		context.checking(new Expectations(){
			{
				oneOf(history).add(with(any(InsertLine.class)));
				oneOf(text).insertLine(with(any(int.class)),with(any(String.class)));
			}
		});
		editor.insertLine(2,"mlsdfmlksdf");
	}
	
	@Describe(signature="void insertLine(int, String)",type=Type.INV_CMD,value="L'invariant doit être satisfait en sortie")
	@Test
	public void invInsertLine1() {
		// Prépare l'attente concernant l'attribut history de editor;
		// ici liste des éléments e, l'élément courant indice c
		context.checking(new Expectations(){
			{
				allowing(history).getCurrentElement();
				will(returnValue(new InsertLine(text,2,"mlsdfmlksdf")));
				allowing(history).getCurrentPosition();
				will(returnValue(3));
				allowing(history).getEndPosition();
				will(returnValue(3));
			}
		});
		
		// Prépare l'attente concernant editor.
		prepareForCommand(2,LINES.length);
		// Prépare l'attente dans le adéquat à executeCommand
		context.checking(new Expectations(){
			{
				oneOf(history).add(with(any(InsertLine.class)));
				oneOf(text).insertLine(with(any(int.class)),with(any(String.class)));
			}
		});
		editor.insertLine(2,"mlsdfmlksdf");
		inv(editor);
	}
	
	@Describe(signature="void undo()",type=Type.PRE_CMD,value="Doit lever une AE si nbOfPossibleUndo() <= 0")
	@Test(expected=AssertionError.class)
	public void preUndo1() {
		// Current position 0 means nothing to undo; getCurrentElement is stubbed to throw
		// IllegalStateException here, which would not satisfy the expected AssertionError.
		prepareForCommand(0,LINES.length);
		editor.undo();
	}

	@Describe(signature="void undo()",type=Type.INV_CMD,value="L'invariant doit être satisfait en sortie")
	@Test
	public void invUndo1() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations(){
			{
				// Undoing the stubbed current element, an InsertLine, must step the history back
				// once and remove one line from the text.
				oneOf(history).goBackward();
				oneOf(text).deleteLine(with(any(int.class)));
			}
		});
		editor.undo();
		inv(editor);

	}

	@Describe(signature="void redo()",type=Type.PRE_CMD,value="Doit lever une AE si nbOfPossibleRedo() <= 0")
	@Test(expected=AssertionError.class)
	public void preRedo1() {
		// Current position 4 equals end position 4, so no redo is possible.
		prepareForCommand(LINES.length,LINES.length);
		editor.redo();
	}

	@Describe(signature="void redo()",type=Type.INV_CMD,value="L'invariant doit être satisfait en sortie")
	@Test
	public void invRedo1() {
		prepareForCommand(2,LINES.length);
		context.checking(new Expectations(){
			{
				// Redo must move the history forward exactly once.
				oneOf(history).goForward();
				oneOf(text).deleteLine(with(any(int.class)));
			}
		});
		editor.redo();
		inv(editor);
	}

	// ---- Commandes sur un éditeur réel (son StdText et son StdHistory, sans mock)

	@Describe(signature="void insertLine(int, String)",type=Type.POST_CMD,value="La ligne doit être insérée à sa place dans le texte")
	@Test
	public void postInsertLine2() {
		StdEditor e = realEditor("a","c");
		e.insertLine(2,"b");
		// Each line in the real content ends with Text.NL, including the last one.
		assertThat(e.getTextContent(),is("a"+Text.NL+"b"+Text.NL+"c"+Text.NL));
	}

	@Describe(signature="void deleteLine(int)",type=Type.POST_CMD,value="La ligne doit être retirée du texte")
	@Test
	public void postDeleteLine2() {
		StdEditor e = realEditor("a","b","c");
		e.deleteLine(2);
		assertThat(e.getTextContent(),is("a"+Text.NL+"c"+Text.NL));
	}

	@Describe(signature="void clear()",type=Type.POST_CMD,value="Le texte doit être vide")
	@Test
	public void postClear1() {
		StdEditor e = realEditor("a","b");
		e.clear();
		// An emptied text has the empty string as content.
		assertThat(e.getTextContent(),is(""));
	}

	@Describe(signature="void undo()",type=Type.POST_CMD,value="La dernière commande doit être défaite")
	@Test
	public void postUndo1() {
		StdEditor e = realEditor("a","b");
		e.deleteLine(1);
		e.undo();
		assertThat(e.getTextContent(),is("a"+Text.NL+"b"+Text.NL));
		// Three commands were recorded (two inserts from realEditor, one delete); undoing the
		// delete leaves 2 undoable and 1 redoable.
		assertThat(e.nbOfPossibleUndo(),is(2));
		assertThat(e.nbOfPossibleRedo(),is(1));
	}

	@Describe(signature="void redo()",type=Type.POST_CMD,value="La dernière commande défaite doit être refaite")
	@Test
	public void postRedo1() {
		StdEditor e = realEditor("a","b");
		e.deleteLine(1);
		e.undo();
		e.redo();
		assertThat(e.getTextContent(),is("b"+Text.NL));
		// Redoing the delete restores the state after it: 3 undoable, 0 redoable, and "a" removed
		// again.
		assertThat(e.nbOfPossibleUndo(),is(3));
		assertThat(e.nbOfPossibleRedo(),is(0));
	}

	// ---- Invariant de la classe StdEditor
	
	public void inv(Editor e) {
		// 1ere partie de l'invariant : contraintes sur les attributs de l'éditeur
		// les tests sur le texte
		assertThat(e.getTextLinesNb(),greaterThanOrEqualTo(0));
		// The content may be empty but never null.
		assertThat(e.getTextContent(),notNullValue());
		// Content is empty exactly when the line count is 0.
		assertThat(e.getTextContent().equals(""),is(e.getTextLinesNb()==0));
		// les test sur history
		assertThat(e.nbOfPossibleUndo(),greaterThanOrEqualTo(0));
		assertThat(e.nbOfPossibleRedo(),greaterThanOrEqualTo(0));
		assertThat(e.getHistorySize(),greaterThan(0));
		// Undo and redo counts together never exceed the history capacity; after postUndo1, 2 + 1
		// = 3 must fit in the default size.
		assertThat(e.nbOfPossibleRedo()+e.nbOfPossibleUndo(),not(greaterThan(e.getHistorySize())));
	}
	
	// ---- Utilitaires

	/**
	 * Un éditeur réel dont chaque ligne de lines est insérée en fin de texte.
	 */
	private static StdEditor realEditor(String... lines) {
		// Each line is appended at getTextLinesNb() + 1, the last accepted insertion position, and
		// every insertion is recorded in the history, so realEditor("a","b") starts with 2
		// possible undos.
		StdEditor e = new StdEditor();
		for(String line: lines) {
			e.insertLine(e.getTextLinesNb()+1,line);
		}
		return e;
	}
	
	/**
	 * Scans the declared fields of StdEditor and replaces the first whose current value is an
	 * instance of the first interface implemented by the class of attrib.
	 */
	private void changeField(StdEditor ed, Object attrib) {
		Class<?> clazz = StdEditor.class;
		Field field = null;
		for(Field f: clazz.getDeclaredFields()) {
			f.setAccessible(true);
			Object value = null;
			try {
				value = f.get(ed);
			}catch(Exception e) {
				// Fields whose value cannot be read are skipped rather than ending the search.
				continue;
			}
			Class<?>[] interfaces = attrib.getClass().getInterfaces();
			// Only the first interface is tested, and a field whose current value is null never
			// matches.
			if(interfaces.length>0 && interfaces[0].isInstance(value)) {
				field = f;
				break;
			}
		}
		// No field of a matching type means the mock cannot be injected, so the test stops with
		// IllegalStateException.
		if(field == null) {
			System.err.println("Impossible de trouver des attributs du type adéquat");
			throw new IllegalStateException ();
		}
		try {
			field.set(ed,attrib);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed write is reported as an AssertionError so the test fails rather than
			// erroring.
			throw new AssertionError(e.getMessage());
		}
	}

	/**
	 * Stubs history h with commands x, 1-based current position c, end position e and capacity m;
	 * every stub uses allowing, so any number of calls is accepted.
	 */
	private void config(History<Command> h, List<Command> x, int c, int e, int m) {
		context.checking(new Expectations() {
			{
				if(x==null) {
					allowing(h).getCurrentElement();
					will(throwException(new IllegalStateException()));					
				}else {
					allowing(h).getCurrentElement();
					// c is 1-based, so position 2 returns the second command of the list, index 1.
					will(returnValue(x.get(c-1)));
				}
				allowing(h).getCurrentPosition();
				will(returnValue(c));
				allowing(h).getEndPosition();
				will(returnValue(e));
				allowing(h).getMaxHeight();
				will(returnValue(m));
			}
		});		
	}

	/**
	 * Stubs text t to report content as its lines: joined content, each line by its 1-based
	 * number, and the line count.
	 */
	private void config(Text t, List<String> content) {
		context.checking(new Expectations() {
			{
				allowing(t).getContent();
				will(returnValue(concatenate(content)));
				for(int i=0;i<content.size();i++) {
					// Only numbers 1 to content.size() are stubbed; any other getLine argument has
					// no matching expectation and fails the mock.
					allowing(t).getLine(i+1); will(returnValue(content.get(i))); 
				}
				allowing(t).getLinesNb();
				will(returnValue(content.size()));
			}
		});				
	}
	
	/**
	 * Joins with "\n" between elements only: ["a","b"] gives "a\nb" with no trailing separator,
	 * and an empty list gives "".
	 */
	private static String concatenate(List<String> list) {
		String result = "";
		for(int i=0;i<list.size();i++) {
			result += list.get(i);
			if(i<list.size()-1) {
				result += "\n";
			}
		}
		return result;
	}
}
