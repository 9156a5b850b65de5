package be.ralbenix.cargo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class UpperCaseFieldTest {

	@Test
	void typedTextIsUpperCasedAndKeptToThreeCharacters() throws Exception {
		UpperCaseField field = new UpperCaseField();
		// Typing happens on the event thread, where the caret follows each insert.
		SwingUtilities.invokeAndWait(() -> {
			for (char typed : "abcd".toCharArray())
				field.replaceSelection(String.valueOf(typed));
		});
		assertEquals("ABC", field.getText());
	}
}
