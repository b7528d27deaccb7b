import serie03.Editor;
import serie03.StdEditor;

/**
 * Exemple : insère chaque argument en fin de texte, puis supprime la ligne 1, défait, refait,
 * vide le texte et défait, en affichant après chaque étape le texte et les undo et redo possibles.
 */
public class EditorExample {

	public static void main(String[] args) {
		Editor editor = new StdEditor();
		for (String arg : args) {
			// Appending at getTextLinesNb() + 1 keeps the arguments in order; it is the one
			// position past the end that insertLine accepts.
			editor.insertLine(editor.getTextLinesNb() + 1, arg);
			show("insertLine " + arg, editor);
		}
		// Needs at least one argument, since deleteLine(1) requires an existing first line.
		editor.deleteLine(1);
		show("deleteLine 1", editor);
		editor.undo();
		show("undo", editor);
		editor.redo();
		show("redo", editor);
		editor.clear();
		show("clear", editor);
		editor.undo();
		show("undo", editor);
	}

	private static void show(String step, Editor editor) {
		System.out.println("== " + step + " (undo: " + editor.nbOfPossibleUndo()
				+ ", redo: " + editor.nbOfPossibleRedo() + ")");
		System.out.print(editor.getTextContent());
	}
}
