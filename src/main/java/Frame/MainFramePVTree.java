/*
 * Builds the main window: a drawing panel of type GrafickyPanelPVTree fills the centre, and a grey
 * control strip along the bottom turns user input into setter calls on that panel. Each Swing
 * listener created in initComponents forwards to a private handler. Each handler reads its widget
 * and passes the value straight to grafPanel, so that panel is the only state the controls share.
 * The constructor must run initComponents before it creates grafPanel, and the handlers rely on
 * grafPanel being set, which holds once the frame is shown. A menu loads and saves the panel's
 * objects through a file chooser and can end the program.
 */
package Frame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainFramePVTree extends JFrame {
    /**
     * The panel that holds the drawing state. Every handler below delegates to it, and it stays
     * null until the constructor's second step.
     */
    GrafickyPanelPVTree grafPanel;
    /**
     * Creates new form MainFramePVTree
     */
    public MainFramePVTree() {
        // Builds and packs the controls first, so grafPanel joins a content pane that already
        // holds the control strip at PAGE_END; the panel then takes the CENTER region.
        initComponents();
        grafPanel = new GrafickyPanelPVTree();
        this.add(grafPanel,BorderLayout.CENTER);
        // Replaces the "(1)" that initComponents put in jLabel6 with the epsilon the panel uses
        // before any epsilon has been entered.
        jLabel6.setText("" + grafPanel.epsilon);
    }

    @Override
    public void paintComponents(Graphics g)
    {
        super.paintComponents(g);
        
        
    }

    public Dimension getPreferredSize() {
        return new Dimension(1024,768);
    }
    
    
    private void initComponents() {

        jPanelOvladani = new JPanel();
        jCheckBox1 = new JCheckBox();
        jComboBox1 = new JComboBox<>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jLabel3 = new JLabel();
        jSlider1 = new JSlider();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextField1 = new JTextField();
        jLabel6 = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItem3 = new JMenuItem();

        // Closing the window ends the JVM, just like the Konec menu item; the minimum size stops
        // the frame from being made smaller than 1024 by 768.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(1024, 768));

        jPanelOvladani.setBackground(Color.gray);
        jPanelOvladani.setBorder(BorderFactory.createTitledBorder("Menu"));

        jCheckBox1.setText("Mřížka");
        // Ticking or clearing the box sends its new state to grafPanel.setMrizka.
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jCheckBox1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jCheckBox1PropertyChange(evt);
            }
        });

        // The index of each entry is what reaches grafPanel.setTypVyhledavani: 0 is the best-first
        // nonincremental search, 1 depth-first, 2 approximate. Reordering or inserting entries
        // changes which search runs.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Best-First nonincremental kNN", "Depth-First basic kNN", "Best-First non-incr Approximate kNN" }));
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Type NN:");

        jLabel2.setText("Typ DS:");

        // Has a single entry, and its handler maps only index 0, to TypStrukturyEnum.PVTreeStatic.
        jComboBox2.setModel(new DefaultComboBoxModel<>(new String[] { "Prioritni vyhledavaci strom static" }));
        jComboBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        jLabel3.setText("k:");

        // With the JSlider default maximum of 100, k ranges from 1 to 100. The value 1 matches the
        // "(1)" first shown in jLabel4.
        jSlider1.setMinimum(1);
        jSlider1.setValue(1);
        // k reaches grafPanel when the mouse button is released; dragging only refreshes the
        // label.
        jSlider1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                jSlider1MouseReleased(evt);
            }
        });
        jSlider1.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                jSlider1MouseDragged(evt);
            }
        });
        // Arrow and Page keys or a click on the track change k without a drag; once the value
        // settles, the change listener sends it as a release does.
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel4.setText("(1)");

        jLabel5.setText("ϵ (cm):");

        // Starts at 1 cm, but the value reaches grafPanel only after the user presses Enter in the
        // field, which fires its action listener.
        jTextField1.setText("1");
        jTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        jLabel6.setText("(1)");

        GroupLayout jPanelOvladaniLayout = new GroupLayout(jPanelOvladani);
        jPanelOvladani.setLayout(jPanelOvladaniLayout);
        // Horizontally the strip has a 20-pixel left gap and a column of labels with their widgets
        // beside them. A stretchable gap of at least 289 pixels pushes the grid checkbox to the
        // far right; vertically that checkbox sits at the top, level with the combo boxes.
        jPanelOvladaniLayout.setHorizontalGroup(
            jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                            .addComponent(jLabel2)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 289, Short.MAX_VALUE)
                            .addComponent(jCheckBox1))
                        .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                            .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel3)
                                .addComponent(jLabel1))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                                    .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(jTextField1, GroupLayout.Alignment.LEADING)
                                        .addComponent(jSlider1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                                    .addGap(14, 14, 14)
                                    .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel6)
                                        .addComponent(jLabel4))))))))
        );
        jPanelOvladaniLayout.setVerticalGroup(
            jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel2))
                            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel1)
                                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel5)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel6)))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jCheckBox1)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Placed at PAGE_END so the constructor can give the CENTER region to grafPanel.
        getContentPane().add(jPanelOvladani, BorderLayout.PAGE_END);

        jMenu1.setText("Menu");

        jMenuItem1.setText("Vložit objekty");
        // The menu items react to a mouse press on the item rather than to an action event, so
        // they run as soon as the button goes down.
        jMenuItem1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jMenuItem1MousePressed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuItem2.setText("Uložit objekty");
        jMenuItem2.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jMenuItem2MousePressed(evt);
            }
        });
        jMenu1.add(jMenuItem2);
        jMenu1.add(jSeparator1);

        jMenuItem3.setText("Konec");
        jMenuItem3.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jMenuItem3MousePressed(evt);
            }
        });
        jMenu1.add(jMenuItem3);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        pack();
    }

    private void jCheckBox1PropertyChange(PropertyChangeEvent evt) {
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {
       // Passes the current selection state, so the grid drawn by the panel follows the checkbox.
       grafPanel.setMrizka(jCheckBox1.isSelected());
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        grafPanel.setTypVyhledavani(jComboBox1.getSelectedIndex());
    }

    private void jComboBox2ActionPerformed(ActionEvent evt) {
        // Any other index would leave the structure unchanged; with one entry, only index 0 can
        // occur.
        if(jComboBox2.getSelectedIndex()==0) grafPanel.setTypStruktury(TypStrukturyEnum.PVTreeStatic);
    }

    private void jSlider1MouseReleased(MouseEvent evt) {
        // Sends the final value only on release, so grafPanel isn't updated for every position
        // passed while dragging.
        grafPanel.setK(jSlider1.getValue());
        jLabel4.setText("(" + jSlider1.getValue() + ")");
    }

    private void jSlider1MouseDragged(MouseEvent evt) {
       // Keeps the label in step during the drag without touching grafPanel.
       jLabel4.setText("(" + jSlider1.getValue() + ")");
    }

    private void jSlider1StateChanged(ChangeEvent evt) {
        if (!jSlider1.getValueIsAdjusting()) {
            grafPanel.setK(jSlider1.getValue());
            jLabel4.setText("(" + jSlider1.getValue() + ")");
        }
    }

    private void jMenuItem1MousePressed(MouseEvent evt) {
        JFileChooser fileChooser = new JFileChooser();

        FileNameExtensionFilter filter = new FileNameExtensionFilter("Textový soubor", "txt"); //Filtr přípon
        fileChooser.setFileFilter(filter);

        // Only an approved selection loads anything. Cancelling or closing the dialog leaves the
        // panel's objects as they are, and the txt filter only limits what is listed.
        int result = fileChooser.showOpenDialog(this);//Zda soubor načíst 
        if (result == JFileChooser.APPROVE_OPTION) {
            String soubor = fileChooser.getSelectedFile().getAbsolutePath(); //uložit název souboru
            try {
                //načíst ze souboru - v parametru je název souboru
                this.grafPanel.zeSouboru(soubor);
            } catch (ClassNotFoundException ex) {
                // Load failures, whether a class that can't be resolved while reading or an I/O
                // error, are only logged at SEVERE; no message is shown to the user.
                Logger.getLogger(MainFramePVTree.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(MainFramePVTree.class.getName()).log(Level.SEVERE, null, ex);

            }

        }   
    }

    private void jMenuItem2MousePressed(MouseEvent evt) {
         JFileChooser save = new JFileChooser();
         FileNameExtensionFilter filter = new FileNameExtensionFilter("Textový soubor", "txt");
         save.setFileFilter(filter);

         int result = save.showSaveDialog(this);
         if (result == JFileChooser.APPROVE_OPTION) {
             // The path is taken exactly as chosen: the txt filter doesn't append an extension,
             // and an existing file is passed on without a confirmation prompt.
             File file = save.getSelectedFile();
             String soubor = file.getAbsolutePath(); //ulozit celou cestu k souboru
             try
             {
                this.grafPanel.doSouboru(soubor); //uložit objekty do souboru

             } catch (IOException ex) {
                 // Save errors are logged the same way as load errors and don't reach the user.
                 Logger.getLogger(MainFramePVTree.class.getName()).log(Level.SEVERE, null, ex);
             }

         }
    }

    private void jMenuItem3MousePressed(MouseEvent evt) {
        // Ends the JVM at once with status 0, without saving the panel's objects first.
        System.exit(0);
    }

    private void jTextField1ActionPerformed(ActionEvent evt) {
       // A decimal comma is read as a point; other text leaves epsilon as it was.
       double zadano;
       try {
           zadano = Double.parseDouble(jTextField1.getText().replace(',', '.'));
       } catch (NumberFormatException ex) {
           jLabel6.setText("(není číslo)");
           return;
       }
       // Multiplies the panel width in pixels by 0.026 to get what the comment calls the window
       // size in cm. Because it reads the current width, the same input gives a different epsilon
       // after a resize.
       double oknoCm = grafPanel.getWidth() * 0.026;//velikost okna v cm
       double pomer = 1/oknoCm;
       // Expresses the entered cm value as a fraction of the window width. For a 1000-pixel panel,
       // oknoCm is 26 and pomer is about 0.0385, so an input of 1 gives about 0.0385 and 13 gives
       // 0.5. At zero width pomer is Infinity, and kolik becomes Infinity, or NaN when 0 is
       // entered.
       double kolik = pomer * zadano;
       // Shows the raw double, so the label may carry many decimal places.
       jLabel6.setText("" + kolik);
       grafPanel.setEpsilon(kolik);
    }

    public static void main(String args[]) {
        // Creates and shows the frame on the Swing event dispatch thread, where Swing components
        // are meant to be built.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainFramePVTree().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private JCheckBox jCheckBox1;
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    /**
     * Shows the slider's k in parentheses, updated while dragging and on release.
     */
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * Shows the computed epsilon fraction, starting at the panel's 0.0 from the constructor.
     */
    private JLabel jLabel6;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JPanel jPanelOvladani;
    private JSeparator jSeparator1;
    private JSlider jSlider1;
    private JTextField jTextField1;
    // End of variables declaration               
}
