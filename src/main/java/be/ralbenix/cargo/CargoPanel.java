/*
 * Builds the cargo input panel: an editable table over the cargo list held by ShipData, with
 * buttons to add, delete and clear cargo. The table's CargoModel, the cargo list and the cargo and
 * tank compartment lists are kept in step by index. Every delete or clear therefore changes all
 * three lists before the model is refreshed and MainFrame.updateInterface is called. lock and
 * unlock switch the buttons and model editing together. A nested dialog collects an id, a
 * description, an amount given as volume, weight or TMD, and a density, turns the amount into a
 * weight and appends a new Cargo.
 */
package be.ralbenix.cargo;

import be.ralbenix.gui.Log;
import be.ralbenix.gui.MainFrame;
import be.ralbenix.helpers.table.NumberEditor;
import be.ralbenix.helpers.table.NumberRenderer;
import be.ralbenix.settings.Settings;
import be.ralbenix.ship.ShipData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

@SuppressWarnings("serial")
public class CargoPanel extends JPanel {
	/**
	 * Obtained from the ShipData singleton; the add, delete and clear actions change this list and
	 * then refresh the table model built on it.
	 */
	private CargoList cargoList;
	private JTable table;
	private JButton deleteButton,addButton,clearButton;
	private JScrollPane scroll;
	/**
	 * Header tooltips indexed by model column index, as read by the header's getToolTipText below.
	 */
	private String[] columnToolTips;
	private ResourceBundle languageResource =Settings.getInstance().getResourceBundle();
	
	public CargoPanel(){
		super(new BorderLayout());
		this.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder(),languageResource.getString("cargoinput")), new EmptyBorder(5,5,5,5)));
		
		//Maak de array met de tooltips voor de table headers
		columnToolTips = new String[6];
		columnToolTips[0] = languageResource.getString("numberTooltip");
		columnToolTips[1] = languageResource.getString("cargoidTooltip");
		columnToolTips[2] = languageResource.getString("descriptionTooltip");
		columnToolTips[3] = languageResource.getString("volumeTooltip");
		columnToolTips[4] = languageResource.getString("weightTooltip");
		columnToolTips[5] = languageResource.getString("densityTooltip");
		
		cargoList =ShipData.getInstance().getCargoList();
		table=new JTable(new CargoModel(cargoList)){
			
			// Rows alternate light blue for even and white for odd indices, but a cell already
			// painted in the selection colour keeps it.
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		        Component comp=super.prepareRenderer(renderer, row, column);
		        Color bg1=new Color(236,243,254);
		        Color bg2=Color.white;
				if(!comp.getBackground().equals(this.getSelectionBackground())){
					comp.setBackground((row%2==0?bg1:bg2));}
				// Text colour: white on the selected row, black for read-only cells elsewhere, and
				// blue (9,42,212) for editable cells elsewhere; the later check repeats the blue
				// case for cells outside the selected column.
				if(table.getSelectedRow()==row){comp.setForeground(Color.white);}
				if(table.getSelectedRow()!=row && !((CargoModel)table.getModel()).isCellEditable(row, column)){comp.setForeground(Color.black);}
				if(table.getSelectedRow()!=row &&((CargoModel)table.getModel()).isCellEditable(row, column)){comp.setForeground(new Color(9,42,212));}
				if(((CargoModel)table.getModel()).isCellEditable(row,column) && table.getSelectedColumn()!=column && table.getSelectedRow()!=row){comp.setForeground(new Color(9,42,212));}
				// Only editable cells get the click-to-edit tooltip.
				if(comp instanceof JComponent && ((CargoModel)table.getModel()).isCellEditable(row, column))
					((JComponent)comp).setToolTipText(Settings.getInstance().getResourceBundle().getString("clickEdit"));
		        return comp;
			}
			
			// The editor uses the same blue as editable cells, so a cell keeps its colour while
			// being edited.
			@Override
			public Component prepareEditor(TableCellEditor editor, int row, int column) {
				Component comp=super.prepareEditor(editor, row, column);
				comp.setForeground(new Color(9,42,212));
				return comp;
			}
			
			//De header die de tooltip toont voor de kolommen
			@Override
			protected JTableHeader createDefaultTableHeader() {
			    return new JTableHeader(columnModel) {
			        @Override
					public String getToolTipText(MouseEvent e) {
			            Point p = e.getPoint();
			            // The mouse x position gives a view column, which is mapped to its model
			            // index so the tooltip follows the column's data rather than its screen
			            // position.
			            int index = columnModel.getColumnIndexAtX(p.x);
			            int realIndex = columnModel.getColumn(index).getModelIndex();
			            return columnToolTips[realIndex];
			        }
			    };
			}
		};
		
		// Columns must stay in place, because the widths, editors and renderers below are assigned
		// by column index.
		table.getTableHeader().setReorderingAllowed(false);
		((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER); //Kolomheaders zelf in het midden
		scroll = new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Switches between filling the viewport and horizontal scrolling whenever the scroll pane
		// is resized.
		scroll.addComponentListener(new ScrollResizeListener());
		
		//Even aanduiden dat het kolommen zijn die een minimum breedte hebben (geen verschuiving mogelijk)
		TableColumn col = table.getColumnModel().getColumn(0);
		col.setMaxWidth(20); //Maximum breedte 20 pixels
		col.setMinWidth(20); //Minimum breedte 20 pixels
		col=table.getColumnModel().getColumn(1);
		col.setMaxWidth(35); //Maximum breedte 35 pixels
		col.setMinWidth(35); //Minimum breedte 35 pixels
		// The id column edits through UpperCaseEditor, so ids typed into the table are uppercased
		// and capped at three characters.
		col.setCellEditor(new UpperCaseEditor());
		table.getColumnModel().getColumn(2).setMinWidth(150); //Minimum breedte 150 pixels
		// Columns 3 onwards get at least 80 pixels; when auto-resize is off, these minimums decide
		// when the horizontal scrollbar appears.
		for (int i=3;i<table.getColumnCount();i++)
			table.getColumnModel().getColumn(i).setMinWidth(80); //Minimum breedte 80 pixels
		
		// Float columns default to two decimals. Column 5 gets its own three-decimal editor and
		// renderer below, and a column-specific setting takes precedence over these class
		// defaults.
		table.setDefaultRenderer(Float.class, new NumberRenderer(2)); //Rekening met het aantal digits
		table.setDefaultEditor(Float.class, new NumberEditor(2));
		table.setRowHeight(22); //Grootte van de rijen in pixels
			
		col=table.getColumnModel().getColumn(5);
		col.setCellEditor(new NumberEditor(3)); //Densiteit met 3 digits
		col.setCellRenderer(new NumberRenderer(3));
		
		JTableHeader cargoheader = table.getTableHeader();
		Dimension headersize = cargoheader.getPreferredSize();
		// The header is made 5 pixels taller than its preferred height.
		headersize.height += 5;
		cargoheader.setPreferredSize(headersize);
			
		JPanel insidebuttons = new JPanel ();
		insidebuttons.setLayout(new BoxLayout(insidebuttons,BoxLayout.Y_AXIS));
		insidebuttons.setBorder(new EmptyBorder(0,6,0,0));
			
			
			//acties op de knoppen
			addButton = new JButton(new ImageIcon(getClass().getResource("/images/add.png")));
			addButton.setToolTipText(languageResource.getString("addTooltip"));
			addButton.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the dialog returned by AddFrame.getInstance().
					AddFrame.getInstance().setVisible(true);
				}
			});
			
			deleteButton = new JButton(new ImageIcon(getClass().getResource("/images/delete.png")));
			deleteButton.setToolTipText(languageResource.getString("deleteTooltip"));
			deleteButton.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Nothing happens when no row is selected.
					if(table.getSelectedRowCount()!=0){
						int[] rows=table.getSelectedRows();
						// Selected indices come in ascending order, and each removal shifts later
						// rows up by one, so the i-th deletion uses rows[i]-i. For example,
						// selecting rows 2 and 5 removes index 2 and then index 4, which now holds
						// the old row 5. The cargo and tank compartments at the same index are
						// removed with each cargo, so the three lists stay aligned.
						for(int i=0;i<table.getSelectedRowCount();i++){
							ShipData.getInstance().getCargoCompList().deleteComp(rows[i]-i);
							ShipData.getInstance().getTankCompList().deleteComp(rows[i]-i);
							cargoList.remove(rows[i]-i);}
						((CargoModel)table.getModel()).fireTableDataChanged();
						MainFrame.getInstance().updateInterface();
					}
				}
			});
			
			insidebuttons.add(addButton);
			insidebuttons.add(Box.createVerticalStrut(5));
			insidebuttons.add(deleteButton);

		JPanel outsidebuttons = new JPanel();
		outsidebuttons.setLayout(new BoxLayout(outsidebuttons,BoxLayout.Y_AXIS));
		outsidebuttons.setBorder(new EmptyBorder(0,6,0,0));
			
			//acties op de knoppen
			clearButton = new JButton(new ImageIcon(getClass().getResource("/images/cross.png")));
			clearButton.setToolTipText(languageResource.getString("clearTooltip"));
			clearButton.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Both compartment lists are emptied together with the cargo list, so all
					// three stay the same length; the refresh then follows the same steps as
					// delete.
					ShipData.getInstance().getCargoCompList().clear();
					ShipData.getInstance().getTankCompList().clear();
					cargoList.clear();
					((CargoModel)table.getModel()).fireTableDataChanged();
					MainFrame.getInstance().updateInterface();
				}
			});
			
			outsidebuttons.add(clearButton);
			outsidebuttons.add(Box.createVerticalStrut(1));

		JPanel buttonpanel = new JPanel(new BorderLayout());
			
		// Add and delete sit at the top of the button column, and clear sits alone at the bottom.
		buttonpanel.add(BorderLayout.NORTH,insidebuttons);
		buttonpanel.add(BorderLayout.SOUTH,outsidebuttons);
			
		add(BorderLayout.CENTER,scroll);
		add(BorderLayout.EAST,buttonpanel);
	}
	
	/**
	 * Disables all three buttons and cell editing in the model; unlock restores both.
	 */
	public void lock(){
		deleteButton.setEnabled(false);
		addButton.setEnabled(false);
		clearButton.setEnabled(false);
		((CargoModel)table.getModel()).setEditable(false);
	}
	
	public void unlock(){
		deleteButton.setEnabled(true);
		addButton.setEnabled(true);
		clearButton.setEnabled(true);
		((CargoModel)table.getModel()).setEditable(true);
	}
	
	/**
	 * Redraws the table from cargoList after changes made elsewhere.
	 */
	public void update(){
		((CargoModel)table.getModel()).fireTableDataChanged();
	}
	
	/**
	 * On each resize of the scroll pane, columns are stretched to fill the viewport when the
	 * table's preferred width fits. Otherwise auto-resize is turned off, so columns keep their
	 * widths and the horizontal scrollbar takes over.
	 */
	@SuppressWarnings("serial")
	private class ScrollResizeListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			if (table.getPreferredSize().width <= scroll.getViewport().getExtentSize().width)
				table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			else
				table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
	}
	
	/**
	 * Cell editor for the id column built on UpperCaseField, so table edits follow the same
	 * uppercase, three-character limit as the dialog's id field.
	 */
	private class UpperCaseEditor extends DefaultCellEditor {
		public UpperCaseEditor(){
			super(new UpperCaseField());
		}
	}

	//Tekstveld dat alles in hoofdletters zet, maximum 3 tekens
	private class UpperCaseField extends JTextField {
		public UpperCaseField(){}

		@Override
		protected Document createDefaultModel() {
			return new UpperCaseDocument();
		}

		private class UpperCaseDocument extends PlainDocument {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				// A null insert is ignored.
				if (str == null) {
					return;
				}
				char[] upper = str.toCharArray();
				for (int i = 0; i < upper.length; i++) {
					upper[i] = Character.toUpperCase(upper[i]);
				}
				String val = getText(0, getLength());
				// The length is checked on the text as it would read after the insert, so an
				// insert that would pass three characters is rejected whole, not cut. Pasting
				// "ABCD" into an empty field inserts nothing, and a fourth character typed after
				// "AB1" is dropped. Uppercasing goes char by char, so the inserted text has the
				// same length as the checked one.
				if(isValid(val.substring(0, offs) + str + val.substring(offs))){
					super.insertString(offs, new String(upper), a);
				}
			}

			public boolean isValid(String text){
				if(text.length()>3){
					return false;
				}
				return true;
			}
		}
	}

//FRAME TOE TE VOEGEN LADING
	private class addFrame extends JDialog {
		private UpperCaseField inputid;
		private JFormattedTextField inputcargo;
		private JSpinner density;
		private JTextField inputdescription;
		private JFormattedTextField densityfield;
		/**
		 * The selected index decides how the amount is read: 0 volume, 1 weight, 2 TMD, in the
		 * order of the comm array; addCargo branches on these indices.
		 */
		private JComboBox	volumeorweight;
		
		//constructor van de frame
		public addFrame(){
			// Builds a four-row form, with labels in grid column 0 and inputs spanning columns 1
			// to 3, then the three buttons below it. Construction ends by packing, centring and
			// showing the dialog.
			setTitle("Add Cargo");
			
			JPanel maininput = new JPanel(new GridBagLayout());
			maininput.setBorder(new CompoundBorder(new EtchedBorder(),new EmptyBorder(10,10,10,10)));
			

			//ENTER KNOP
			KeyAdapter enterKey = new KeyAdapter(){
				@Override
				public void keyPressed(KeyEvent ke){
					if(ke.getKeyCode()==KeyEvent.VK_ENTER){
						try {
							// Commits text still being typed in the amount and density fields so
							// that getValue sees it. On a parse error the error is logged, the
							// density commit is skipped if the amount failed, and addCargo still
							// runs with the last committed values.
							inputcargo.commitEdit();
							densityfield.commitEdit();
						} catch (ParseException pe) {
							Log.getInstance().add(0,pe);
						}
						addCargo(true);
					}
				}			
			};
			
			// One shared preferred size of 120 by 22 pixels lines up all the inputs.
			Dimension d1 = new Dimension(120,22);
			GridBagConstraints c = new GridBagConstraints();

			//place the cargo id
			c.insets = new Insets(2,2,2,2);
			c.anchor = GridBagConstraints.WEST;
			//Basiselementen
			JLabel labelid = new JLabel(" "+languageResource.getString("id")+":");
			maininput.add(labelid,c);
			//add the textfield for the cargo id
			//let's use the upcase field
			inputid = new UpperCaseField();
			inputid.setHorizontalAlignment(JTextField.RIGHT);
			inputid.setToolTipText(languageResource.getString("descriptionTooltip"));
			inputid.addKeyListener(enterKey);
			inputid.setPreferredSize(d1);
			//Plaatsingselementen
			c.gridx=1;
			c.gridwidth=3;
			maininput.add(inputid,c);
			
		
			//create the cargo description
			//Description
			//reset the width of the cells
			JLabel labeldescription = new JLabel(" "+languageResource.getString("description")+":");
			// The same GridBagConstraints is reused for every cell, so gridwidth goes back to 1
			// before each label and to 3 before each input.
			c.gridwidth=1;
			c.gridx=0;
			c.gridy=1;
			maininput.add(labeldescription,c);
			
			//Input text field description
			inputdescription = new JTextField();
			inputdescription.setHorizontalAlignment(JTextField.RIGHT);
			inputdescription.setToolTipText(languageResource.getString("descriptionTooltip"));
			inputdescription.addKeyListener(enterKey);
			inputdescription.setPreferredSize(d1);
			c.gridx=1;
			c.gridwidth=3;
			maininput.add(inputdescription,c);
			
			//Create the Volume or weight selector
			//Vastgelegd JCombobox
			String[] comm={languageResource.getString("volumeLabel"),languageResource.getString("weight")+":",languageResource.getString("tmd")+":"};
			volumeorweight=new JComboBox(comm);
			volumeorweight.setToolTipText(languageResource.getString("inputTooltip"));
			c.gridwidth=1;
			c.gridx=0;
			c.gridy=2;
			maininput.add(volumeorweight,c);
			
			//Input text field cargo
			inputcargo = new JFormattedTextField(NumberFormat.getInstance());
			inputcargo.setHorizontalAlignment(JTextField.RIGHT);
			inputcargo.setToolTipText(languageResource.getString("inputFieldTooltip"));
			inputcargo.addKeyListener(enterKey);
			inputcargo.setPreferredSize(d1);
			c.gridx=1;
			c.gridwidth=3;
			maininput.add(inputcargo,c);
			
			//Density
			JLabel labeldensity = new JLabel(languageResource.getString("densityLabel"));
			c.gridwidth=1;
			c.gridx=0;
			c.gridy=3;
			maininput.add(labeldensity,c);
			
			//Spinner voor de densiteit
			SpinnerNumberModel model = new SpinnerNumberModel(1.000, 0.499, 2.001, 0.001);
			// The spinner starts at 1.000 and steps by 0.001 between 0.499 and 2.001, shown with
			// three decimals. Its text field is kept so that addCargo and the Enter handler can
			// read and commit it directly.
			density = new JSpinner(model);
			density.setToolTipText(languageResource.getString("densityFieldTooltip"));
			JSpinner.NumberEditor editor=new JSpinner.NumberEditor(density,"0.000");
			density.setEditor(editor);
			densityfield=((JSpinner.DefaultEditor)density.getEditor()).getTextField();
			densityfield.setFont(new Font(Font.DIALOG,Font.PLAIN,12));
			densityfield.addKeyListener(enterKey);
			density.setPreferredSize(d1);
			c.gridx=1;
			c.gridwidth=3;
			maininput.add(density,c);
			
			
			//BUTTONS!
			//Buttons toevoegen om lading toe te voegen
			JButton ok = new JButton(languageResource.getString("addLabel"));
			// A successful add here closes the dialog.
			ok.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					addCargo(true);
				}
			});
			
			JButton okAndAnother = new JButton(languageResource.getString("addAnotherLabel"));
			// A successful add here keeps the dialog open with emptied fields for the next cargo.
			okAndAnother.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					addCargo(false);
				}
			});
			
			JButton cancel = new JButton(languageResource.getString("cancelLabel"));
			cancel.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					terminate();
				}
			});

			JPanel buttonpanel = new JPanel();
			buttonpanel.add(ok);
			buttonpanel.add(okAndAnother);
			buttonpanel.add(cancel);
			
			JPanel main = new JPanel(new BorderLayout());
			main.setBorder(new EmptyBorder(5,5,5,5));
			main.add(BorderLayout.CENTER,maininput);
			main.add(BorderLayout.SOUTH,buttonpanel);
			getContentPane().add(main);
			
			setResizable(false);
			pack();
			setLocationRelativeTo(null);
			setVisible(true);
		}
		
		/**
		 * Checks in order that the description is present, the id is present and not already in
		 * cargoList, and the amount is present and positive; a TMD must also lie within the ship's
		 * draught range. Each failure shows a message and stops. The amount is then converted to a
		 * weight and a Cargo is appended. Only if cargoList accepts it are one cargo and one tank
		 * compartment added and the views refreshed.
		 */
		public void addCargo(boolean broadcast){
			// Set only in the TMD branch, which is also the only branch below that reads it.
			ShipData data = null;
			if(inputdescription.getText().equals("")){
				JOptionPane.showMessageDialog(null,languageResource.getString("messageDescription"));
				return;
			}
			if(inputid.getText().equals("")){
				JOptionPane.showMessageDialog(null,languageResource.getString("messageId"));
				return;
			}
			// A true result stops the add with the id-in-use message.
			if(cargoList.checkId(inputid.getText())){
				JOptionPane.showMessageDialog(null,languageResource.getString("messageIdinuse"));
				return;
			}
			
			if(inputcargo.getValue()==null){
				JOptionPane.showMessageDialog(null,languageResource.getString("messageInput"));
				return;
			}
			// A zero or negative amount is rejected, and the message names the chosen kind of
			// input.
			if(((Number)inputcargo.getValue()).floatValue()<=0){
				String invul = "";
				if(volumeorweight.getSelectedIndex()==0){
					invul = languageResource.getString("volume");
				}else if(volumeorweight.getSelectedIndex()==1){
					invul = languageResource.getString("weight");
				}else{
					invul = "TMD";
				}
				JOptionPane.showMessageDialog(null,languageResource.getString("notvalid")+" "+invul+".");
				return;				
			}
			//TMD moet tussen de minimum en maximum diepgang liggen
			if (volumeorweight.getSelectedIndex()==2){
				float tmd = ((Number)inputcargo.getValue()).floatValue();
				data = ShipData.getInstance();
				if(tmd>data.getMaxdraught() || tmd<data.getMindraught()){
					NumberFormat f = NumberFormat.getInstance();
					f.setMaximumFractionDigits(2);
					f.setMinimumFractionDigits(2);
					JOptionPane.showMessageDialog(null,String.format(languageResource.getString("messageTMDBetween"),f.format(data.getMindraught()),f.format(data.getMaxdraught())));
					return;
				}
				
			}
			float density=((Number)densityfield.getValue()).floatValue();
			float cargo = ((Number)inputcargo.getValue()).floatValue();
			float weight=0;
			// Volume times density gives the weight (100 at density 0.850 gives 85). A weight is
			// taken as entered. A TMD is turned into the deadweight ShipData reports for that
			// draught, which must be positive.
			if(volumeorweight.getSelectedIndex()==0){
				weight=cargo*density;
			}else if(volumeorweight.getSelectedIndex()==1){
				weight=cargo;
			}else{
				weight= data.getDeadweight(cargo);
				if(weight<=0){
					NumberFormat f = NumberFormat.getInstance();
					f.setMaximumFractionDigits(2);
					f.setMinimumFractionDigits(2);
					JOptionPane.showMessageDialog(null,String.format(languageResource.getString("messageTMDMin"), f.format(weight)));
					return;
				}
			}
			// Id and description are stored as typed, and density is stored with the derived
			// weight.
			Cargo temp = new Cargo(inputid.getText(),inputdescription.getText(),weight,density);
			if(cargoList.add(temp)){
				//Compartments toevoegen aan de cargo- en tanklijst
				ShipData.getInstance().getCargoCompList().addComp();
				ShipData.getInstance().getTankCompList().addComp();
				((CargoModel)table.getModel()).fireTableDataChanged();
				MainFrame.getInstance().updateInterface();
				if(broadcast){
					terminate();
				}else{
					// The fields are emptied and focus returns to the description, so the next
					// cargo can be typed at once.
					inputcargo.setValue(null);
					inputdescription.setText("");
					inputid.setText("");
					densityfield.setValue(null);
					inputdescription.requestFocus();					
				}
			}
		}

		//sluit de frame op basis van knop ok of cancel
		public void terminate(){
			// Hides and releases the dialog; called after a successful add and by cancel.
			setVisible(false);
			dispose();
		}		
	}
}
