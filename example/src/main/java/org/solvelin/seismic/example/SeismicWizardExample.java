/*
 * Builds the wizard with the map context's default CRS and lays it out above a row with OK and
 * Cancel. The modal dialog holds main until it closes, after which the process exits.
 */
package org.solvelin.seismic.example;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.solvelin.fmap.mapcontext.MapContextLocator;
import org.solvelin.seismic.swing.SeismicSwingLocator;
import org.solvelin.seismic.swing.gui.JSeismicWizard;
import org.solvelin.seismic.swing.gui.ServiceDefinition;
import org.solvelin.tools.library.LibrariesInitializer;

/**
 * Does the host application's part: starts the libraries and shows the import wizard in a dialog
 * with OK and Cancel. OK prints what each file gave once the wizard accepts.
 */
public class SeismicWizardExample {

    public static void main(String[] args) throws Exception {
        new LibrariesInitializer().fullInitialize();
        final JSeismicWizard wizard = SeismicSwingLocator.getDriverSwingManager()
                .createWizard(MapContextLocator.getMapContextManager().getDefaultCRS());

        // Modal with no owner frame, so setVisible below blocks main until the dialog is disposed
        // or closed.
        final JDialog dialog = new JDialog((Frame) null, "Add seismic layer", true);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // When the wizard refuses, the dialog stays open so the user can change the file
                // list. Only an accepted wizard is read and closed.
                if (wizard.accept()) {
                    for (ServiceDefinition entry : wizard.getData()) {
                        System.out.println(entry.getFile().getName() + ": parser "
                                + entry.getParser().getName() + ", CRS " + entry.getCorrectProjection()
                                + ", " + entry.getData().size() + " records, fields "
                                + Arrays.toString(entry.getParser().getOrderedFieldNames()));
                    }
                    dialog.dispose();
                }
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        dialog.add(wizard.getJComponent(), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        // pack sizes the dialog to the wizard's and buttons' preferred sizes before it is centred
        // on screen.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Reached after either button or the window's close box ends the modal loop. The exit
        // stops the process even if Swing threads still run.
        System.exit(0);
    }
}
