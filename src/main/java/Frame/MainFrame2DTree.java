/*
 * Builds the main application window: a drawing panel in the centre and a bottom control bar for a
 * grid toggle, the choice between three kNN search variants, the neighbour count k and an epsilon
 * value in centimetres, plus a menu to load, save and quit. initComponents creates the controls
 * and wires each listener to a private handler; the constructor then adds GrafickyPanel2DTree.
 * Every handler reads its control and forwards the value through a setter on that one shared
 * panel, so the frame keeps no search state of its own. File loading and saving pass a chosen
 * absolute path to the panel and only log failures.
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainFrame2DTree extends JFrame {

    /**
     * The single drawing panel that every control handler forwards its value to; it is null while
     * initComponents runs and is set only once that call returns.
     */
    GrafickyPanel2DTree grafPanel;
    private JCheckBox jCheckBox1;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JPanel jPanelOvladani;
    private JSeparator jSeparator1;
    private JSlider jSlider1;
    private JTextField jTextField1;

    public MainFrame2DTree() {
        // initComponents must run first because it builds the control bar, the menu and the
        // listeners; the panel is created afterwards, which is safe only because no listener can
        // fire before the frame is shown from main.
        initComponents();
        grafPanel = new GrafickyPanel2DTree();
        // JFrame.add goes to the content pane, whose BorderLayout already holds the control bar at
        // PAGE_END, so the panel takes the remaining centre area; it is added after pack(), so the
        // packed size did not include it.
        this.add(grafPanel, BorderLayout.CENTER);
    }

    @Override
    public void paintComponents(Graphics g) {
        super.paintComponents(g);
    }

    public Dimension getPreferredSize() {
        return new Dimension(1024, 768);
    }

    /**
     * Creates and lays out every control and menu item and connects each listener to its handler;
     * it touches only the frame's own widgets, never grafPanel, so it can run before the panel
     * exists.
     */
    private void initComponents() {

        jPanelOvladani = new JPanel();
        jCheckBox1 = new JCheckBox();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jSlider1 = new JSlider();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jTextField1 = new JTextField();
        jLabel5 = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItem3 = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // The minimum size keeps the window at 1024 by 768 or larger, which also sets the panel
        // width used by the epsilon conversion.
        setMinimumSize(new java.awt.Dimension(1024, 768));
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });

        jPanelOvladani.setBackground(Color.gray);
        jPanelOvladani.setBorder(BorderFactory.createTitledBorder("Menu"));

        jCheckBox1.setText("Mřížka");
        jCheckBox1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jCheckBox1.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                jCheckBox1PropertyChange(evt);
            }
        });

        jLabel1.setText("Typ NN:");

        // The order of these three entries matters: jComboBox1ActionPerformed sends index plus
        // one, so the first entry becomes search type 1 and the last becomes 3.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"Best-First nonincremental kNN", "Depth-First basic kNN", "Best-First non-incr Approximate kNN"}));
        jComboBox1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        jComboBox1.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                jComboBox1PropertyChange(evt);
            }
        });

        jLabel2.setText("k:");

        // With the JSlider default maximum of 100, k ranges from 1 to 100 and starts at 1,
        // matching the "(1)" shown in jLabel3.
        jSlider1.setMinimum(1);
        jSlider1.setValue(1);
        // Click, release and drag all run the same update, so the panel and the "(k)" label track
        // the slider while it is dragged and again when the mouse is let go.
        jSlider1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jSlider1MouseClicked(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                jSlider1MouseReleased(evt);
            }
        });
        jSlider1.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jSlider1MouseDragged(evt);
            }
        });
        // Arrow and Page keys or a click on the track change k without a drag; once the value
        // settles, the change listener sends it as a release does.
        jSlider1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel3.setText("(1)");

        jLabel4.setText("ϵ (cm):");

        // The default of 1 cm only appears in the field; nothing reaches the panel until the user
        // presses Enter in the field, which fires the action listener.
        jTextField1.setText("1");
        jTextField1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        jLabel5.setText("(1)");

        GroupLayout jPanelOvladaniLayout = new GroupLayout(jPanelOvladani);
        jPanelOvladani.setLayout(jPanelOvladaniLayout);
        // Horizontally, the labels form a right-aligned column on the left, and the combo box,
        // slider and epsilon field form a second column. The 311 pixel stretchable gap pushes the
        // grid checkbox to the far right of the first row.
        jPanelOvladaniLayout.setHorizontalGroup(
            jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2, GroupLayout.Alignment.TRAILING)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                                .addGap(0, 311, Short.MAX_VALUE)
                                .addComponent(jCheckBox1))
                            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3)
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the combo and slider rows stack beside the checkbox, with the epsilon row
        // underneath; the 3 pixel gap lines the text field up with its label.
        jPanelOvladaniLayout.setVerticalGroup(
            jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelOvladaniLayout.createSequentialGroup()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addComponent(jCheckBox1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5))))
                .addContainerGap())
        );

        // PAGE_END places the control bar along the bottom of the window, below the drawing panel.
        getContentPane().add(jPanelOvladani, BorderLayout.PAGE_END);

        jMenuBar1.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                jMenuBar1MouseMoved(evt);
            }
        });

        jMenu1.setText("Menu");

        jMenuItem1.setText("Vložit objekty");
        // The menu actions run on mousePressed instead of through an ActionListener, so each one
        // fires as soon as the mouse button goes down on the item.
        jMenuItem1.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jMenuItem1MousePressed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuItem2.setText("Uložit objekty");
        jMenuItem2.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jMenuItem2MousePressed(evt);
            }
        });
        jMenu1.add(jMenuItem2);
        jMenu1.add(jSeparator1);

        jMenuItem3.setText("Konec");
        jMenuItem3.addMouseListener(new MouseAdapter() {
            @Override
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
        // Sends the checkbox state straight through, so ticking it passes true to setMrizka and
        // clearing it passes false.
        grafPanel.setMrizka(jCheckBox1.isSelected());
    }

    /**
     * Opens a modal dialog that lists only .txt files and, once the user approves, passes the
     * absolute path to grafPanel.zeSouboru. Cancelling does nothing.
     */
    private void jMenuItem1MousePressed(MouseEvent evt) {
        final JFileChooser fileChooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Textový soubor", "txt");
        fileChooser.setFileFilter(filter);
        int result = fileChooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String soubor = fileChooser.getSelectedFile().getAbsolutePath();
            try {
                // The inner try catches ClassNotFoundException and the outer try catches
                // IOException; both are only logged at SEVERE, so the user sees no message and the
                // panel keeps whatever state zeSouboru leaves.
                try {
                    grafPanel.zeSouboru(soubor);

                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(MainFrame2DTree.class.getName()).log(Level.SEVERE, null, ex);
                }
            } catch (IOException ex) {
                Logger.getLogger(MainFrame2DTree.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Works like the load handler with a save dialog. The txt filter only affects which files are
     * listed, so the path goes to doSouboru exactly as the user typed it, with no extension added.
     */
    private void jMenuItem2MousePressed(MouseEvent evt) {
        final JFileChooser save = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Textový soubor", "txt");
        save.setFileFilter(filter);
        int result = save.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            File file = save.getSelectedFile();
            String soubor = file.getAbsolutePath();

            try {
                grafPanel.doSouboru(soubor);
            } catch (IOException ex) {
                Logger.getLogger(MainFrame2DTree.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void jMenuItem3MousePressed(MouseEvent evt) {
        // Ends the JVM at once with status 0, the same result as closing the window under
        // EXIT_ON_CLOSE.
        System.exit(0);
    }

    private void jMenuBar1MouseMoved(MouseEvent evt) {

    }

    private void formMouseMoved(MouseEvent evt) {

    }

    private void jComboBox1PropertyChange(PropertyChangeEvent evt) {

    }

    /**
     * Sends the current slider value as k and shows it in brackets, so a release at 5 calls
     * setPocetNN(5) and the label reads "(5)".
     */
    private void jSlider1MouseReleased(MouseEvent evt) {

        grafPanel.setPocetNN(jSlider1.getValue());
        jLabel3.setText("(" + jSlider1.getValue() + ")");

    }

    private void jSlider1MouseDragged(MouseEvent evt) {
        grafPanel.setPocetNN(jSlider1.getValue());
        jLabel3.setText("(" + jSlider1.getValue() + ")");

    }

    private void jSlider1StateChanged(ChangeEvent evt) {
        if (!jSlider1.getValueIsAdjusting()) {
            grafPanel.setPocetNN(jSlider1.getValue());
            jLabel3.setText("(" + jSlider1.getValue() + ")");
        }
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        // Turns the zero-based combo index into the one-based type code: "Depth-First basic kNN"
        // at index 1 is sent as 2.
        grafPanel.setTypVyhledavani(jComboBox1.getSelectedIndex() + 1);

    }

    private void jSlider1MouseClicked(MouseEvent evt) {
        grafPanel.setPocetNN(jSlider1.getValue());
        jLabel3.setText("(" + jSlider1.getValue() + ")");

    }

    /**
     * Converts the epsilon from centimetres into a fraction of the panel width. The width is taken
     * at the moment Enter is pressed, so resizing the window later does not recompute a value that
     * was already sent.
     */
    private void jTextField1ActionPerformed(ActionEvent evt) {
        
        // prevod zadanych cm na pomer vuci sirce panelu (cca 0.026 cm na pixel)
        double zadano;
        try {
            // A decimal comma is read as a point; other text leaves epsilon as it was.
            zadano = Double.parseDouble(jTextField1.getText().replace(',', '.'));
        } catch (NumberFormatException ex) {
            jLabel5.setText("(není číslo)");
            return;
        }
        // The panel width in centimetres, using 0.026 cm per pixel; a panel 1000 pixels wide gives
        // 26 cm.
        double oknoCm = grafPanel.getWidth() * 0.026;
        double pomer = 1/oknoCm;
        // Multiplying by the reciprocal is the same as dividing by the width in centimetres: 1 cm
        // on a 1000 pixel panel gives 1/26, about 0.0385, which is shown in jLabel5 and passed to
        // setEpsilon.
        double kolik = (pomer*zadano);
        jLabel5.setText("" + kolik);
        grafPanel.setEpsilon(kolik);
    }

    /**
     * Builds and shows the frame inside invokeLater, so all Swing components are created on the
     * event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame2DTree().setVisible(true);
            }
        });
    }
}
