/*
 * A Swing panel that lists files in a non-editable two-column table (file and CRS), with add and
 * remove buttons and an optional leading label. The add button opens the multi-select file chooser
 * and, once the user approves in open mode, sends "LoadData" to observers; they are expected to
 * read getSelectedFiles and fill rows through getJModelComponent. Removing a row first sends
 * "Delete", and changing the selection sends "Select". The remove button is enabled whenever the
 * model has rows and disabled when it has none.
 */
package org.solvelin.seismic.swing.impl.gui.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.solvelin.andami.PluginServices;
import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.seismic.swing.SeismicSwingLocator;
import org.solvelin.seismic.swing.SeismicSwingManager;
import org.solvelin.seismic.swing.gui.ServiceDefinition;
import org.solvelin.tools.observer.Observable;
import org.solvelin.tools.observer.Observer;

public class JFileField extends JPanel implements Observable{

	private static final long serialVersionUID = 3492826158688074766L;
	private String textFieldLabel;
	private String buttonLabel; 
	private JLabel label;
	private JTable tableField;
	private JButton addbutton;
	private JFileChooser fileChooser;
	private List<Observer> observers = new ArrayList<Observer>();
	/**
	 * Starts at 0, which is neither MODE_OPEN nor MODE_SAVE, so the add button shows no dialog
	 * until setMode is called.
	 */
	private int mode;
	private JButton removebutton;
	private ListSelectionListener listener;
    private SeismicSwingManager swingManager = SeismicSwingLocator.getDriverSwingManager();

    
    public static final int MODE_OPEN=1;
	public static final int MODE_SAVE=2;	

	
	public JFileField (String textFieldLabel, String buttonLabel) {
        
		this.textFieldLabel = textFieldLabel;
		this.buttonLabel = buttonLabel;

		 // Reacts to each selection event, with no check of getValueIsAdjusting, so one mouse drag
		 // can send several "Select" notifications.
		 listener = new ListSelectionListener() {
			 
	            public void valueChanged(ListSelectionEvent e) {
	              
	            	tableField.getSelectedRow();
	            	
								    
	                notifyObservers(JFileField.this, "Select");
	          
	            }
	       };		
		
		fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(true);
		
		//Layout
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		
		//Initialize label if it is not null
		if(textFieldLabel!=null) {
		
        label = new JLabel(textFieldLabel);   
        add(label);
       
		} 
		
		// create a table model with non-editable cells
		DefaultTableModel tableModel = new DefaultTableModel()
		{
			// Rows can only change through the model, never by editing cells in the table.
			public boolean isCellEditable(int row, int column)
	             {
	                 return false;
	             }
		};
		
		//Set table's columns 
		tableModel.addColumn(swingManager.getTranslation("File"));
		tableModel.addColumn(swingManager.getTranslation("CRS"));

		//Initialize JTable
		tableField = new JTable(tableModel) {

		    /**
		     * Show rows without a parser in red and the CRS column in a smaller bold font.
		     */	
			@Override
		    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		        Component c = super.prepareRenderer(renderer, row, column);
		        // Renderer components are reused across cells, so the colour is reset to black
		        // first; otherwise a red row would stay red on later cells.
		        c.setForeground(Color.BLACK);

		        // Only rows whose first column holds a ServiceDefinition are checked; a row
		        // holding a plain String stays black.
		        if (tableField.getValueAt(row, 0) instanceof ServiceDefinition) {
		          
		        	ServiceDefinition sd = (ServiceDefinition) tableField.getValueAt(row, 0);
		        	if (sd.getParser() == null) {
		        		c.setForeground(Color.RED);
		        	}
		        }
			 if (column == 1) {

			    	// Keeps the current font family but forces bold at size 10, so only the CRS
			    	// column looks different.
			    	Font font = new Font(c.getFont().getFontName(), Font.BOLD, 10);
			    	c.setFont(font);
			    }
		        return c;
		    }
		};

		//Set tableField's CRS column size
	     TableColumn column = tableField.getColumnModel().getColumn(1);
	     // Caps the CRS column at 200 pixels so the file column takes the rest of the width.
	     column.setMaxWidth(200);
		
		// With single selection, getSelectedRow names the one row the remove button acts on.
		tableField.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel cellSelectionModel = tableField.getSelectionModel();
		cellSelectionModel.addListSelectionListener(listener);
		

		tableField.getModel().addTableModelListener(new TableModelListener (){
			public void tableChanged(TableModelEvent e) {
			
				// Fires on every model change, including rows added by observers, so the button
				// follows the row count.
				if (tableField.getModel().getRowCount() > 0) {
					
					removebutton.setEnabled(true);
				}
				else {
					removebutton.setEnabled(false);
				}
			}
						
		});		
		
		//Add tableField to ScrollPane
		JScrollPane scroll = new JScrollPane(tableField);
		scroll.setPreferredSize(new Dimension(400, 125));
		
        //Add table and button to panel
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEADING));
		
		
		JPanel subpanel = new JPanel (new BorderLayout ());
        
	    addbutton = new JButton();
	    addbutton.setIcon(PluginServices.getIconTheme().get("seismic-table-add"));	   
	    addbutton.setPreferredSize(new Dimension(35,22));
	    subpanel.add(addbutton, BorderLayout.NORTH);
	    
        addbutton.addActionListener(new java.awt.event.ActionListener() {
        	    public void actionPerformed(java.awt.event.ActionEvent evt) {
        	    	// The listener is detached while rows are added, so selection changes caused
        	    	// by observers filling the table send no "Select". It is attached again
        	    	// afterwards.
        	    	tableField.getSelectionModel().removeListSelectionListener(listener);
        	
        	    	addbuttonActionPerformed(evt);
        	    	
        	    	
        	    	tableField.getSelectionModel().addListSelectionListener(listener);
        	    }
  	  });		
	    
	    JPanel gap = new JPanel(); 	    
		subpanel.add(gap, BorderLayout.CENTER);	    
	    
	    removebutton = new JButton();
   	removebutton.setEnabled(false);
	    removebutton.setIcon(PluginServices.getIconTheme().get("seismic-table-delete"));
		removebutton.setPreferredSize(new Dimension(35,22));	    
		subpanel.add(removebutton, BorderLayout.SOUTH);
	    subpanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
	    
	    removebutton.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	    	// Detached for the same reason: removeRow moves the selection, and that must not
    	    	// send "Select".
    	    	tableField.getSelectionModel().removeListSelectionListener(listener);
        	
	    	    removebuttonActionPerformed(evt);
	    	    
	    	    
	    	    tableField.getSelectionModel().addListSelectionListener(listener);
    	    }
	  });
	    	    
	    removebutton.setAlignmentY(TOP_ALIGNMENT);	    
		panel.add(subpanel);
	    
	    //Add table and button to JFileChooserPanel	
	    
	    add(scroll);
	    add(panel);
	}
	

	
    private void addbuttonActionPerformed(ActionEvent evt) {           
        //Open a dialog to select the files


        if (this.mode == MODE_OPEN) { 	

        	//Open dialog to select multiple files
        	if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            
        		fileChooser.getSelectedFiles();

            	// The chosen files are not put into the table here; observers fetch them through
            	// getSelectedFiles.
            	notifyObservers(this, "LoadData");
        	}


        	
        	
        } else if (this.mode == MODE_SAVE) {
        	// Save mode shows the save dialog but notifies no observer.
        	if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
        		fileChooser.getSelectedFiles();
        	}
        }
    } 
    
    
    private void removebuttonActionPerformed(ActionEvent evt) {

    	//Remove selected row
    	int index=tableField.getSelectedRow();  	
    	// getSelectedRow returns -1 when nothing is selected, so the button does nothing then.
    	// "Delete" goes out before removeRow. For example, with row 2 selected, observers still
    	// see row 2 in the model and as the selection, and only then is it removed.
    	if (index>-1) {
        notifyObservers(this, "Delete");
    		((DefaultTableModel) tableField.getModel()).removeRow(index);
    	}
    	
    }
	
	public void addFileTypeFilter(String extension, String description) { 
		// Add filters to fileChooser
		FileTypeFilter filter = new FileTypeFilter (extension, description);
		// Each call adds one more filter to the chooser's list; calling again with the same
		// extension adds it a second time.
		fileChooser.addChoosableFileFilter(filter);
	}

	
	public void setMode (int mode) {
        this.mode = mode;
    }
	
	
	/**
	 * Returns the chooser's latest selection, not the table rows, so after a cancelled dialog it
	 * still holds whatever the chooser kept.
	 */
	public File[] getSelectedFiles() { 
		return fileChooser.getSelectedFiles();
		
	}
	

	public JFileChooser getFileChooser () {
		return fileChooser;
	}

	
	public void addObserver(Observer o) {
		observers.add(o);
	}
	
	public void deleteObserver (Observer o) {
		observers.remove(o);
	}

	public void deleteObservers () {
		observers.clear();
	}
	
	/**
	 * Each observer receives this panel as the source, not the observable argument passed in.
	 */
	public synchronized void notifyObservers(Observable observable,
    	Object notification) {
		
		// Uses an index loop over the live list, so an observer added during notification is also
		// called in the same pass.
		for (int i = 0; i < observers.size(); i++) {
			Observer o = observers.get(i);

			o.update(this, notification);
			
		}

	}
	
    public JTable getJListComponent() {
        return this.tableField;
    }
    
    /**
     * Returns the abbreviation of the given projection, or "---" if there is no projection.
     */
   public String getCorrectProjection (Projection projection) {
	
	   // A missing projection shows as "---" in the CRS column, not as an empty cell.
	   if (projection == null) {
		   return "---";
	   }
	   else {
		   return projection.getAbbrev();
	   }
   }

   public DefaultTableModel getJModelComponent() {
   	// The cast works because the constructor always installs a DefaultTableModel.
   	return (DefaultTableModel) getJListComponent().getModel();
   } 
   

 }
