/*
 * Text field whose document uppercases every insert and refuses any insert that would make the
 * text longer than three characters.
 */
package be.ralbenix.cargo;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

@SuppressWarnings("serial")
public class UpperCaseField extends JTextField {
	@Override
    protected Document createDefaultModel() {
        return new UpperCaseDocument();
    }

    @SuppressWarnings("serial")
	private class UpperCaseDocument extends PlainDocument {
		@Override
        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException {

            // A null insert is ignored.
            if (str == null) {
                return;
            }
            char[] upper = str.toCharArray();
            for (int i = 0; i < upper.length; i++) {
                upper[i] = Character.toUpperCase(upper[i]);
            }
            String val =getText(0,getLength());
            //Voor toevoeging
            if(isValid(val.substring(0, offs) + str + val.substring(offs))){
            	super.insertString(offs, new String(upper), a);
            }
        
        }
		//validity check voor text voor toevoeging
        public boolean isValid(String text){
        	if(text.length()>3){ 
                return false; 
            }
        	return true;
        }
    }
}
