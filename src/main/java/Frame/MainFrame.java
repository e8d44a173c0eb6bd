/*
 * Builds a ten-point Abstr3DTree, shows it in a MainZobrazeni panel at the window centre, and adds
 * a bottom control panel for running nearest-neighbour queries against the same tree. The control
 * panel holds a search-type combo box, a k slider, an epsilon slider and three coordinate sliders
 * for the query point q. Dragging a slider only refreshes its label, and the epsilon slider also
 * stores its value in the epsilon field. Pressing the button reads all sliders, runs one of three
 * tree searches and passes the query point and the result list to the display panel.
 */
package Frame;

import ZenriTor.Abstr3DTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.vecmath.Point3d;

/**
 * Hlavni okno aplikace
 * @brief Třída uchovávající informaci o okně.
 */
public class MainFrame extends javax.swing.JFrame {

    /**
     * @brief Členy třídy.
     */
    private MainZobrazeni zobraz;
    /**
     * Filled once in the constructor and only queried afterwards, by the button handler; the
     * display panel is given this same reference.
     */
    private Abstr3DTree strom;
    /**
     * Written by the epsilon slider's drag handler and by the approximate search, as slider
     * value / 100, so 0.0 to 1.0 with the slider's default 0–100 range. Only the third search
     * type reads it. It starts at 0 to match the initial "(0)" label.
     */
    private double epsilon = 0;

    /**
    * @brief Konstruktor okna hlavního programu.
    */
    public MainFrame(){
        // Creates all controls and places the control panel before the tree exists. This is
        // harmless because handlers touch strom only when the user acts.
        initComponents();
        strom = new Abstr3DTree();
        // Each of the ten sample points is passed as both arguments of Vloz. All coordinates lie
        // between 5 and 98, while the query sliders allow -200 to 200.
        strom.Vloz(new Point3d(5,5,5),new Point3d(5,5,5));
        strom.Vloz(new Point3d(5,5,51),new Point3d(5,5,51));
        strom.Vloz(new Point3d(51,5,5),new Point3d(51,5,5));
        strom.Vloz(new Point3d(51,5,51),new Point3d(51,5,51));
        strom.Vloz(new Point3d(5,51,5),new Point3d(5,51,5));
        strom.Vloz(new Point3d(5,51,51),new Point3d(5,51,51));
        strom.Vloz(new Point3d(51,51,5),new Point3d(51,51,5));
        strom.Vloz(new Point3d(51,51,98),new Point3d(51,51,98));
        strom.Vloz(new Point3d(34,69,22),new Point3d(34,69,22));
        strom.Vloz(new Point3d(84,30,76),new Point3d(84,30,76));
        

        Container c = this.getContentPane();
        c.setLayout(new BorderLayout());
        // The new layout must know the control panel that initComponents put at the bottom edge.
        c.add(jPanelOvladani, BorderLayout.PAGE_END);
        // The display is created only after the inserts, so it receives the already filled tree.
        zobraz = new MainZobrazeni(strom);
        c.add(zobraz,BorderLayout.CENTER);
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // A second pack is needed because the display panel was added after initComponents packed.
        // pack sizes the frame from getPreferredSize, which returns 1000x750 here.
        pack();
        
    }

    /**
     * Only delegates to the superclass and adds no drawing of its own.
     */
    public void paintComponents(Graphics g){
        super.paintComponents(g);
    }
    
    /**
     * Overrides the 1000x700 passed to setPreferredSize in initComponents, because this method
     * ignores the stored value and pack asks this method.
     */
    public Dimension getPreferredSize(){
        return new Dimension(1000,750);
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every control is constructed before any property or listener is set, since the layout
        // code below refers to all of them.
        jPanelOvladani = new JPanel();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jSlider1 = new JSlider();
        jLabel3 = new JLabel();
        jButtonZobrazit = new JButton();
        jSliderX = new JSlider();
        jSliderY = new JSlider();
        jSliderZ = new JSlider();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        jSlider2 = new JSlider();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem3 = new JMenuItem();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Keeps the frame from being resized below 400x300.
        setMinimumSize(new Dimension(400, 300));
        setPreferredSize(new Dimension(1000, 700));
        // Routes frame mouse motion to formMouseMoved, which is empty.
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });

        jPanelOvladani.setBackground(Color.gray);
        jPanelOvladani.setBorder(BorderFactory.createTitledBorder("Menu"));

        jLabel1.setText("Typ NN:");

        // Entry order matters: indices 0, 1 and 2 select the three branches in
        // jButtonZobrazitActionPerformed. Reordering these strings changes which search runs for
        // each label.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Best-First nonincremental kNN", "Depth-First basic kNN", "Best-First non-incr Approximate kNN" }));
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

        // The maximum stays at the JSlider default of 100, so k ranges from 1 to 100. The minimum
        // of 1 means a search is never asked for zero neighbours.
        jSlider1.setMinimum(1);
        jSlider1.setValue(1);
        // The label is refreshed on click and on drag. The release handler is empty, so keyboard
        // changes leave the "(k)" label stale.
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

        // Matches the slider's initial value of 1; jSlider1MouseDragged and jSlider1MouseClicked
        // overwrite it.
        jLabel3.setText("(1)");

        jButtonZobrazit.setText("Zobrazit");
        jButtonZobrazit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonZobrazitActionPerformed(evt);
            }
        });

        // The X, Y and Z sliders each give integer coordinates from -200 to 200 and start at 0.
        // That matches the initial text "Bod q: (0,0,0)".
        jSliderX.setMaximum(200);
        jSliderX.setMinimum(-200);
        jSliderX.setValue(0);
        jSliderX.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                jSliderXMouseDragged(evt);
            }
        });

        jSliderY.setMaximum(200);
        jSliderY.setMinimum(-200);
        jSliderY.setValue(0);
        jSliderY.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                jSliderYMouseDragged(evt);
            }
        });

        jSliderZ.setMaximum(200);
        jSliderZ.setMinimum(-200);
        jSliderZ.setValue(0);
        jSliderZ.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                jSliderZMouseDragged(evt);
            }
        });

        jLabel4.setText("x:");

        jLabel5.setText("y:");

        jLabel7.setText("z:");

        jLabel9.setText("Bod q: (0,0,0)");

        // With the default 0–100 range, this gives epsilon values 0.00 to 1.00 in steps of 0.01
        // once divided in jSlider2MouseDragged.
        jSlider2.setValue(0);
        jSlider2.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                jSlider2MouseDragged(evt);
            }
        });

        jLabel6.setText("epsilon:");

        jLabel8.setText("(0)");

        // The horizontal group makes one label column, then a column with the epsilon slider,
        // combo box and k slider sharing a stretchable width. It then makes a row with the k
        // label, the x/y/z sliders at a fixed 116 pixels each and the q label, and places the
        // epsilon label and the button below them.
        GroupLayout jPanelOvladaniLayout = new GroupLayout(jPanelOvladani);
        jPanelOvladani.setLayout(jPanelOvladaniLayout);
        jPanelOvladaniLayout.setHorizontalGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(Alignment.TRAILING, jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel6)
                        .addComponent(jLabel2)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jSlider2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jComboBox1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addGap(51, 51, 51))
                            .addGroup(Alignment.TRAILING, jPanelOvladaniLayout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(ComponentPlacement.RELATED)))
                        .addComponent(jSliderX, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel5)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jSliderY, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel7)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jSliderZ, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel9)
                        .addContainerGap(42, Short.MAX_VALUE))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonZobrazit)))));
        // The vertical group aligns the combo box row with the x slider and the k row beneath it.
        // It puts the epsilon row and the button in the last band, and keeps the y and z labels in
        // a separate sequence padded by container gaps.
        jPanelOvladaniLayout.setVerticalGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelOvladaniLayout.createSequentialGroup()
                .addGap(0, 6, Short.MAX_VALUE)
                .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jSliderY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel1)
                                .addComponent(jLabel4))
                            .addComponent(jSliderX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)))
                    .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel9)
                        .addComponent(jSliderZ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(jButtonZobrazit))
                    .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel6)
                            .addComponent(jSlider2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel8)))))
            .addGroup(jPanelOvladaniLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelOvladaniLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel7))
                .addContainerGap()));

        // Adds the control panel to the bottom edge of the content pane.
        getContentPane().add(jPanelOvladani, BorderLayout.PAGE_END);

        jMenuBar1.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                jMenuBar1MouseMoved(evt);
            }
        });

        jMenu1.setText("Menu");

        jMenuItem3.setText("Konec");
        // Exit is bound to a mouse press rather than an ActionListener, so only pressing the mouse
        // on the item triggers System.exit.
        jMenuItem3.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jMenuItem3MousePressed(evt);
            }
        });
        jMenu1.add(jMenuItem3);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        pack();
    }// </editor-fold>

    /**
     * Empty target of the menu-bar motion listener; nothing happens on mouse movement over the
     * menu bar.
     */
    private void jMenuBar1MouseMoved(MouseEvent evt) {
        
    }

    /**
     * Empty target of the frame motion listener.
     */
    private void formMouseMoved(MouseEvent evt) {
        
    }

    /**
     * Empty, so releasing the k slider does not refresh jLabel3.
     */
    private void jSlider1MouseReleased(MouseEvent evt) {
        
    }

    private void jSlider1MouseDragged(MouseEvent evt) {
        // Shows the current k in parentheses, for example "(7)" for a value of 7;
        // jSlider1MouseClicked below does the same.
        jLabel3.setText("("+jSlider1.getValue()+")");
    }

    private void jSlider1MouseClicked(MouseEvent evt){
        jLabel3.setText("("+jSlider1.getValue()+")");
    }
    /**
     * Empty targets for both combo box listeners; selection is read only when the button is
     * pressed.
     */
    private void jComboBox1PropertyChange(PropertyChangeEvent evt) {
        
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Reads all sliders at press time, so the search always uses their current values even when a
     * label is stale.
     */
    private void jButtonZobrazitActionPerformed(ActionEvent evt) {
        int x = jSliderX.getValue();
        int y = jSliderY.getValue();
        int z = jSliderZ.getValue();
        // The value is 1 to 100 because of the slider range set in initComponents.
        int k = jSlider1.getValue();
        // Example: x=10, y=-20, z=30, k=3 with index 0 calls NoIncNearestKNNBF(new
        // Point3d(10,-20,30), 3). The resulting list and the same point then go to
        // zobraz.setZadany.
        if(jComboBox1.getSelectedIndex() == 0){ 
            Point3d zadany = new Point3d(x,y,z);
            LinkedList<Object> listNej = strom.NoIncNearestKNNBF(zadany,k);
            zobraz.setZadany(zadany,listNej);
        }
        else if (jComboBox1.getSelectedIndex() == 1){
            Point3d zadany = new Point3d(x,y,z);
            // Index 1 runs KNearestDF with the same point and k and ignores epsilon.
            LinkedList<Object> listNej = strom.KNearestDF(zadany,k);
            zobraz.setZadany(zadany,listNej);
        }
        else{
            Point3d zadany = new Point3d(x,y,z);
            // Epsilon is read from the slider now, for example 0.25 at 25, however it was set.
            epsilon = jSlider2.getValue() / 100.0;
            LinkedList<Object> listNej = strom.NoIncApproximateNearestKNNBF(zadany,k,epsilon);
            zobraz.setZadany(zadany,listNej);
        }
    }

    private void jSliderXMouseDragged(MouseEvent evt) {
        // This handler and the Y and Z handlers below build the same label from all three sliders.
        // That way the label shows the full point no matter which slider moved.
        jLabel9.setText("Bod q: ("+jSliderX.getValue()+","+jSliderY.getValue()+","+jSliderZ.getValue()+")");
        
    }

    private void jSliderYMouseDragged(MouseEvent evt) {
        jLabel9.setText("Bod q: ("+jSliderX.getValue()+","+jSliderY.getValue()+","+jSliderZ.getValue()+")");
    }

    private void jSliderZMouseDragged(MouseEvent evt) {
        jLabel9.setText("Bod q: ("+jSliderX.getValue()+","+jSliderY.getValue()+","+jSliderZ.getValue()+")");
    }

    private void jMenuItem3MousePressed(MouseEvent evt) {
        // Ends the JVM, the same result as closing the window under EXIT_ON_CLOSE.
        System.exit(0);
    }

    private void jSlider2MouseDragged(MouseEvent evt) {
        // Reading into a double makes the division non-integer: as ints, 25/100 would be 0, but
        // here 25.0/100 gives 0.25. Dragging back to 0 shows "(0.0)", not the initial "(0)".
        double value = jSlider2.getValue();
        epsilon = value/100;
        jLabel8.setText("("+epsilon+")");
    }

    // Variables declaration - do not modify
    private JButton jButtonZobrazit;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem3;
    private JPanel jPanelOvladani;
    /**
     * k slider, read by the button handler and mirrored in jLabel3.
     */
    private JSlider jSlider1;
    /**
     * Epsilon slider, mirrored in jLabel8 and converted into the epsilon field.
     */
    private JSlider jSlider2;
    /**
     * Query-point coordinate sliders, shown together in jLabel9.
     */
    private JSlider jSliderX;
    private JSlider jSliderY;
    private JSlider jSliderZ;
    // End of variables declaration
    
    
    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event dispatch thread. This keeps component
        // creation on the thread that later runs all the handlers above.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }
    
}
