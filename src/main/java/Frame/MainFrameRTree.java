/*
 * Builds the main application window: a drawing panel fills the center, and a control strip along
 * the bottom plus a menu bar pass the user's choices to it. Every handler reads a control's
 * current state and passes it straight to the shared grafPanel, so the grid flag, search type,
 * neighbour count and object data all live in that panel and none of them in this frame.
 * initComponents runs before grafPanel exists; this works because the handlers that use grafPanel
 * fire only on user input, which cannot arrive before the constructor returns and main makes the
 * frame visible.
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
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Hlavní formulář aplikace. Slouží k zobrazování základních prvků ovládání a k
 * zobrazování vykreslených bodů.
 */
public class MainFrameRTree extends JFrame {

    /**
     * Drawing panel that receives every setting and file operation; it is assigned only in the
     * constructor, after initComponents has wired the listeners that use it.
     */
    GrafickyPanel grafPanel;
    private JCheckBox jCheckBox1;
    private JComboBox<String> jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JPanel jPanelOvladani;
    private JSeparator jSeparator1;
    private JSlider jSlider1;
    //Konstruktor formuláře
    public MainFrameRTree() {
        super();
        //Inicializace komponent
        initComponents();
        //Vytvoření a přidání panelu
        grafPanel = new GrafickyPanel();
        // The panel takes the center region while the control strip sits at PAGE_END, so the panel
        // gets whatever space the strip and the menu bar leave.
        this.add(grafPanel, BorderLayout.CENTER);
    }

    /**
     * Metoda pro vykreslení objektů včetně panelu.
     */
    @java.lang.Override
    public void paintComponents(Graphics g) {
        // Only delegates to the superclass; the frame adds no drawing of its own.
        super.paintComponents(g);
    }

    /**
     * Metoda zajišťující generování požadované velikosti
     * @return požadovaná velikost
     */
    public Dimension getPreferredSize() {
        // Always returns a new 1024 by 768 size, the same as the minimum size set in
        // initComponents.
        return new Dimension(1024, 768);
    }

    /**
     * Creates every control, lays out the bottom strip with a GroupLayout, installs the menu bar
     * and packs the frame; each anonymous listener only forwards to one of the private handler
     * methods below.
     */
    private void initComponents() {

        jPanelOvladani = new JPanel();
        jCheckBox1 = new JCheckBox();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jSlider1 = new JSlider();
        jLabel3 = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItem3 = new JMenuItem();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(1024, 768));
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });

        jPanelOvladani.setBackground(Color.gray);
        jPanelOvladani.setBorder(BorderFactory.createTitledBorder("Menu"));

        jCheckBox1.setText("Mřížka");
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

        jLabel1.setText("Typ NN:");

        // Item order matters: jComboBox1ActionPerformed turns index 0 into search type 1 and index
        // 1 into type 2, and disables the slider for index 0.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Branch Bound NN", "Branch Bound kNN" }));
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        jComboBox1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jComboBox1PropertyChange(evt);
            }
        });

        jLabel2.setText("k:");

        // k starts at 1 on a slider with the library's default maximum of 100, and the slider
        // starts disabled to match the first combo entry, which is selected initially.
        jSlider1.setMinimum(1);
        jSlider1.setValue(1);
        jSlider1.setEnabled(false);
        jSlider1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jSlider1MouseClicked(evt);
            }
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

        // Shows the slider value in parentheses, so its initial text must agree with setValue(1)
        // above.
        jLabel3.setText("(1)");

        GroupLayout jPanelOvladaniLayout = new GroupLayout(jPanelOvladani);
        jPanelOvladani.setLayout(jPanelOvladaniLayout);
        // Horizontally: the labels form one column, the combo box and slider a second, and in a
        // third column a gap with a preferred width of 365 pixels, which can grow, pushes the grid
        // checkbox right while the k label stays at the left.
        jPanelOvladaniLayout.setHorizontalGroup(
            jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jComboBox1, 0, -1, Short.MAX_VALUE)
                    .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGap(0, 365, Short.MAX_VALUE)
                        .addComponent(jCheckBox1))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically: the combo row sits above the slider row, the checkbox is top-aligned beside
        // them, and a fixed 9 pixel gap closes the bottom.
        jPanelOvladaniLayout.setVerticalGroup(
            jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelOvladaniLayout.createSequentialGroup()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addComponent(jCheckBox1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(9, 9, 9))
        );

        getContentPane().add(jPanelOvladani, BorderLayout.PAGE_END);

        jMenuBar1.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                jMenuBar1MouseMoved(evt);
            }
        });

        jMenu1.setText("Menu");

        jMenuItem1.setText("Vložit objekty");
        // Menu items react to mousePressed and have no ActionListener, so their handlers run on a
        // mouse press over the item; keyboard activation does not reach them.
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

        // pack runs before the constructor adds grafPanel, so the packed size reflects only the
        // strip and the menu; the minimum size keeps the frame at least 1024 by 768.
        pack();
    }

    private void jCheckBox1PropertyChange(PropertyChangeEvent evt) {
        
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        // Forwards the new selection state on every toggle; property changes on the checkbox do
        // nothing.
        grafPanel.setMrizka(jCheckBox1.isSelected());
    }

    private void jMenuItem1MousePressed(MouseEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                "Textový soubor", "txt");
        fileChooser.setFileFilter(filter);
        // Blocks until the dialog closes; cancel or error leaves grafPanel untouched.
        int result = fileChooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            // The extension filter only limits what the dialog lists, so a typed name of any other
            // file still reaches zeSouboru.
            String soubor = fileChooser.getSelectedFile().getAbsolutePath();

            try {
                // Both failure types are only logged at SEVERE with no message; nothing is shown
                // to the user and the frame keeps running.
                try {
                    grafPanel.zeSouboru(soubor);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(MainFrameRTree.class.getName()).log(Level.SEVERE,
                            null, ex);
                }
            } catch (IOException ex) {
                Logger.getLogger(MainFrameRTree.class.getName()).log(Level.SEVERE,
                        null, ex);
            }

        }
    }

    private void jMenuItem2MousePressed(MouseEvent evt) {
        JFileChooser save = new JFileChooser();

        FileNameExtensionFilter filter = new FileNameExtensionFilter("Textový soubor",
                "txt");
        save.setFileFilter(filter);

        int result = save.showSaveDialog(this);

        if (result == JFileChooser.APPROVE_OPTION) {
            // The name is used as entered, with no .txt appended, so typing body saves to a file
            // named body.
            File file = save.getSelectedFile();
            String soubor = file.getAbsolutePath();
            try {
                grafPanel.doSouboru(soubor);
            } catch (IOException ex) {
                Logger.getLogger(MainFrameRTree.class.getName()).log(Level.SEVERE,
                        null, ex);
            }
        }
    }
    private void jMenuItem3MousePressed(MouseEvent evt) {
        // Ends the program with status 0, the same result as closing the window under
        // EXIT_ON_CLOSE.
        System.exit(0);
    }

    private void jMenuBar1MouseMoved(MouseEvent evt) {

    }

    private void formMouseMoved(MouseEvent evt) {

    }

    private void jComboBox1PropertyChange(PropertyChangeEvent evt) {

    }

    private void jSlider1MouseReleased(MouseEvent evt) {
        // The count reaches the panel only on release, so dragging from 1 to 7 updates the label
        // on each move but calls setPocetNN only with 7.
        grafPanel.setPocetNN(jSlider1.getValue());
    }

    private void jSlider1MouseDragged(MouseEvent evt) {
        // Only the label follows the drag, for example (7); the panel is not told yet.
        jLabel3.setText("(" + jSlider1.getValue() + ")");
    }

    private void jSlider1StateChanged(ChangeEvent evt) {
        if (!jSlider1.getValueIsAdjusting()) {
            grafPanel.setPocetNN(jSlider1.getValue());
            jLabel3.setText("(" + jSlider1.getValue() + ")");
        }
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        // Index plus one, so selecting Branch Bound kNN at index 1 sends type 2.
        grafPanel.setTypVyhledavani(jComboBox1.getSelectedIndex() + 1);
        // Choosing the first entry disables the slider but keeps its last value, and the panel
        // keeps whatever count it was last sent.
        if (jComboBox1.getSelectedIndex() == 0) {
            jSlider1.enable(false);
        }
        else {
            jSlider1.enable(true);
        }
    }

    private void jSlider1MouseClicked(MouseEvent evt) {
        // A click without a drag also updates the label; the release that follows the click sends
        // the value to the panel.
        jLabel3.setText("(" + jSlider1.getValue() + ")");
    }

    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainFrameRTree().setVisible(true);
            }
        });
    }
}
