/*
 * Lets the user draw polygons with the mouse, keeps them in a list, indexes them in an R-tree, and
 * paints the polygons, the tree's rectangles and nearest-neighbour results. A left-drag collects
 * points, and releasing the button turns them into a polygon. A right-press runs an NN or k-NN
 * query from the clicked point, and a middle-press deletes the hovered polygon. The setters for M,
 * split type and structure type rebuild the tree from the list, either by inserting each polygon
 * or by bulk loading. Saving writes only the list; loading reads it back and rebuilds the tree
 * from it.
 */
package Frame;

import RTree.AbstrRTree;
import RTree.Mathematic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;

public class GrafickyPanel extends JPanel {

    /**
     * Polygon list the tree is rebuilt from whenever a setting changes or a file is loaded.
     */
    LinkedList<Polygon> seznam;
    Point zacatek;
    Point konec;
    /**
     * Points of the polygon being dragged; replaced with a fresh list on each left release.
     */
    ArrayList<Point> body;
    /**
     * Counts drag events since the last release; it grows with body, so it equals body.size().
     */
    int pocetBodu = 0;
    /**
     * Polygon under the cursor, or null; it is painted black and is the target of a middle-click
     * delete.
     */
    Polygon nalez = null;
    TypStrukturyEnum typStruktury = TypStrukturyEnum.RTree;
    TypSplitNode typSplitNode = TypSplitNode.Quadratic;
    boolean mrizka = false;
    /**
     * Passed to every AbstrRTree constructor call when the tree is rebuilt.
     */
    int M = 3;
    PanelZobrazeni zobrzPanel;
    AbstrRTree rtree;
    int k = 1;
    /**
     * 1 selects NN, 2 selects BranchBoundkNN, and any other value selects MaxNearestBFkNN.
     */
    int typHledani = 1;
    /**
     * Last right-click point; while null, paintComponent skips the query overlay.
     */
    Point bodQ = null;

    /**
     * Query results; entries may be null, and k-NN modes replace the whole list with the one the
     * tree returns.
     */
    LinkedList<Object> nejblizsiKnn;

    public GrafickyPanel() {

        // Must run before the add at the EAST constraint, because initComponents installs the
        // BorderLayout.
        initComponents();

        zobrzPanel = new PanelZobrazeni();
        add(zobrzPanel, BorderLayout.EAST);

        rtree = new AbstrRTree(M, typSplitNode);

        seznam = new LinkedList<>();
        body = new ArrayList<>();
        nejblizsiKnn = new LinkedList<>();
    }

    @Override
    protected void paintComponent(final Graphics g) {
        // Layers are painted in order (grid, outline being drawn, tree rectangles, polygons, query
        // overlay), so each layer covers the ones before it.
        super.paintComponent(g);
        if (mrizka) {
            int maxX, maxY;
            maxX = getWidth();
            maxY = getHeight();

            g.setColor(Color.BLACK);

            // Lines fall every 38 pixels starting at 38; a width of 100 gives vertical lines at x
            // 38 and 76.
            for (int i = 38; i <= maxX; i += 38) {
                g.drawLine(i, 0, i, maxY);
            }
            for (int i = 38; i <= maxY; i += 38) {
                g.drawLine(0, i, maxX, i);
            }

        }

        // Drawn in the current colour: black when the grid was drawn, otherwise the graphics'
        // starting colour.
        if (body.size() > 0) {
            int[] xPoints = new int[body.size()];
            int[] yPoints = new int[body.size()];

            for (int i = 0; i < body.size(); i++) {
                xPoints[i] = body.get(i).x;
                yPoints[i] = body.get(i).y;
            }

            Polygon novy = new Polygon(xPoints, yPoints, body.size());
            g.drawPolygon(novy);
        }

        g.setColor(Color.blue);
        // The cast below relies on the tree iterator yielding Rectangle objects.
        Iterator itStr = rtree.vytvorIterator();
        while (itStr.hasNext()) {
            Rectangle rec = (Rectangle) itStr.next();
            g.drawRect(rec.x, rec.y, rec.width, rec.height);

        }

        Iterator it = seznam.iterator();

        while (it.hasNext()) {
            Polygon obj = (Polygon) it.next();

            g.setColor(Color.red);
            // Reference comparison, so only the hovered instance turns black.
            if (obj == nalez) {
                g.setColor(Color.BLACK);
            }
            g.fillPolygon(obj);
            g.drawPolygon(obj);
        }

        if (bodQ == null) {
            return;
        }

        // The k-th neighbour is the result with the largest MinDist from q, and that distance sets
        // the circle's radius. A null first entry falls back to the last one. For distances 5, 12
        // and 3 the 12 wins; because max starts at 0, a polygon at distance 0 only stays if it was
        // the fallback.
        if (nejblizsiKnn.size() != 0) {
            Polygon posKth = (Polygon) nejblizsiKnn.getFirst();
            if (posKth == null) {
                posKth = (Polygon) nejblizsiKnn.getLast();
            }
            double max = 0;

            Iterator vnitrni = nejblizsiKnn.iterator();
            while (vnitrni.hasNext()) {
                Polygon p = (Polygon) vnitrni.next();
                if (p != null) {
                    if (Mathematic.MinDist(p.getBounds(), bodQ) > max) {
                        max = Mathematic.MinDist(p.getBounds(), bodQ);
                        posKth = p;
                    }
                }
            }

            Point posQ = new Point((int) bodQ.getX(), (int) bodQ.getY());
            double vd = Mathematic.MinDist(posKth.getBounds(), bodQ);
            // Truncates the distance, so 12.7 gives a radius of 12.
            int v = (int) vd;
            //vykresli q
            int size = 4;
            g.setColor(Color.black);
            g.fillOval(posQ.x - size / 2, posQ.y - size / 2, size, size);
            g.drawOval(posQ.x - size / 2, posQ.y - size / 2, size, size);
            g.drawString("q", posQ.x, posQ.y);

            // vykresli kruznici kth
            g.setColor(Color.green);
            // Bounding box of side 2v centred on q, so the circle passes through the k-th
            // neighbour's nearest MBR point.
            g.drawOval(posQ.x - v, posQ.y - v, 2 * v, 2 * v);

            // vykresli kth
            g.setColor(Color.blue);
            Iterator it2 = nejblizsiKnn.iterator();
            while (it2.hasNext()) {
                Polygon ke = (Polygon) it2.next();
                if (ke != null) {
                    g.fillPolygon(ke);
                    g.drawPolygon(ke);
                }
            }
        }
    }

    public Dimension getPreferredSize() {
        return new Dimension(1024, 768);
    }

    private void initComponents() {

        setBackground(new Color(255, 255, 255));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }

            @Override
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        });

        setLayout(new BorderLayout());

    }

    private void formMousePressed(MouseEvent evt) {

        // Right button; NN wraps its single result in the list, while the k-NN modes take the
        // tree's returned list.
        if (MouseEvent.BUTTON3 == evt.getButton()) {
            bodQ = new Point(evt.getX(), evt.getY());

            if (typHledani == 1) {
                // NN
                Polygon nejblizsi = (Polygon) rtree.BranchBoundNN(bodQ);
                nejblizsiKnn.clear();
                nejblizsiKnn.addFirst(nejblizsi);
            } else if (typHledani == 2) {
                // k-NN df-search
                nejblizsiKnn.clear();
                nejblizsiKnn = rtree.BranchBoundkNN(bodQ, k);
            } else {
                // k-NN bf-search
                nejblizsiKnn.clear();
                nejblizsiKnn = rtree.MaxNearestBFkNN(bodQ, k);
            }
            repaint();
        }

        if (MouseEvent.BUTTON2 == evt.getButton()) {
            if (nalez != null) {
                // Deleting of representation
                if (rtree.Odeber(nalez, nalez.getBounds())) {

                    seznam.remove(nalez);
                    zobrzPanel.setObrazek(rtree.createImage());
                    repaint();
                }
            }
        }
    }

    private void formMouseDragged(MouseEvent evt) {

        // Uses the extended modifier mask so that only drags with the left button held add points.
        if ((evt.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK)
                == InputEvent.BUTTON1_DOWN_MASK) {
            body.add(new Point(evt.getX(), evt.getY()));
            pocetBodu += 1;
            repaint();
        }
    }

    private void formMouseReleased(MouseEvent evt) {

        if (MouseEvent.BUTTON1 == evt.getButton()) {
            // At least three drag points are needed for a polygon; shorter drags are dropped by
            // the reset below.
            if (pocetBodu > 2) {
                int[] xPoints = new int[body.size()];
                int[] yPoints = new int[body.size()];

                for (int i = 0; i < body.size(); i++) {
                    xPoints[i] = body.get(i).x;
                    yPoints[i] = body.get(i).y;
                }
                Polygon novy = new Polygon(xPoints, yPoints, body.size());

                seznam.add(novy);

                // The dynamic tree takes one insert; the static tree is recreated with a null
                // split type and bulk loaded from the whole list.
                if (typStruktury == TypStrukturyEnum.RTree) {
                    rtree.Vloz(novy, novy.getBounds());
                    zobrzPanel.setObrazek(rtree.createImage());
                } else if (typStruktury == TypStrukturyEnum.RTreeStatic) {

                    rtree = new AbstrRTree(M, null);
                    zmenNapln(2);
                    repaint();
                }

            }
            // Runs on every left release, clearing the drawing state and old query results, since
            // the tree may have changed.
            pocetBodu = 0;
            body = new ArrayList<>();
            nejblizsiKnn.clear();
            repaint();

        }
    }

    private void formMouseMoved(MouseEvent evt) {

        Point poziceMys = new Point(evt.getPoint());
        // Cleared on each move so the highlight disappears off any polygon; if polygons overlap,
        // the last one in the list wins.
        nalez = null;
        Iterator it = seznam.iterator();

        while (it.hasNext()) {
            Polygon obj = (Polygon) it.next();

            if (obj.contains(poziceMys)) {
                nalez = obj;
                repaint();
            }
        }

        repaint();

    }

    private void formMouseClicked(MouseEvent evt) {

    }

    /**
     * Fills the current rtree from seznam: 1 inserts each polygon, 2 bulk loads parallel lists of
     * objects and MBRs whose indexes match; other values do nothing. Callers create the fresh tree
     * first.
     */
    private void zmenNapln(final int i) {
        if (i == 1) {
            Iterator it = seznam.iterator();

            while (it.hasNext()) {
                Polygon obj = (Polygon) it.next();
                rtree.Vloz(obj, obj.getBounds());
            }

            zobrzPanel.setObrazek(rtree.createImage());
        }

        if (i == 2) {
            LinkedList<Object> obj = new LinkedList<>();
            LinkedList<Rectangle> mbr = new LinkedList<>();

            Iterator it = seznam.iterator();
            while (it.hasNext()) {
                Polygon obj2 = (Polygon) it.next();
                obj.add(obj2);
                mbr.add(obj2.getBounds());
            }
            rtree.bulkLoading(obj, mbr);
            zobrzPanel.setObrazek(rtree.createImage());

        }

    }

    void setMrizka(boolean b) {
        // Repaints only when the value actually changes.
        if (mrizka != b) {
            mrizka = b;
            repaint();
        }
    }

    public void doSouboru(final String soubor) throws IOException {

        try (ObjectOutputStream fos = new ObjectOutputStream(new FileOutputStream(soubor))) {
            // Only the polygon list is written; the tree is rebuilt on load.
            fos.writeObject(seznam);
        }
    }

    public void zeSouboru(String jmenoSouboru) throws IOException, ClassNotFoundException {

        // The current tree is emptied and then refilled by insertion from the loaded list,
        // whatever the structure type.
        rtree.Zrus();

        try (ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(jmenoSouboru))) {
            // Accepts only LinkedList, Polygon and Rectangle classes; the trailing pattern rejects
            // any other class in the stream.
            inputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.util.LinkedList;java.awt.Polygon;java.awt.Rectangle;!*"));

            seznam = (LinkedList<Polygon>) inputStream.readObject();
        }
        zmenNapln(1);
        repaint();
    }

    /**
     * Rebuilds the tree for the current structure type so the new node capacity applies to every
     * polygon.
     */
    public void setM(int M) {
        this.M = M;
        if (typStruktury == TypStrukturyEnum.RTree) {
            rtree = new AbstrRTree(M, typSplitNode);
            zmenNapln(1);
            repaint();
        } else if (typStruktury == TypStrukturyEnum.RTreeStatic) {

            rtree = new AbstrRTree(M, null);
            zmenNapln(2);
            repaint();
        }
    }

    public void setTypSplitNode(TypSplitNode typSplitNode) {
        // In static mode the chosen split type is not stored; the tree is still rebuilt by bulk
        // loading.
        if (typStruktury == TypStrukturyEnum.RTree) {
            this.typSplitNode = typSplitNode;

            rtree = new AbstrRTree(M, typSplitNode);
            zmenNapln(1);
            repaint();
        } else if (typStruktury == TypStrukturyEnum.RTreeStatic) {

            rtree = new AbstrRTree(M, null);
            zmenNapln(2);

            repaint();
        }
    }

    public void setTypStruktury(TypStrukturyEnum typStruktury) {
        this.typStruktury = typStruktury;
        if (typStruktury == TypStrukturyEnum.RTree) {
            rtree = new AbstrRTree(M, typSplitNode);
            zmenNapln(1);

            repaint();
        } else if (typStruktury == TypStrukturyEnum.RTreeStatic) {
            // The static tree here gets Quadratic, while the other static rebuilds pass null.
            rtree = new AbstrRTree(M, TypSplitNode.Quadratic);
            zmenNapln(2);
            repaint();
        }
    }

    void setTypVyhledavani(int i) {
        typHledani = i;
        // Clears results so an overlay from the old mode isn't painted.
        nejblizsiKnn.clear();
        repaint();
    }

    void setPocetNN(int value) {
        k = value;

        // Reruns the last query with the new k, if a query point exists.
        if (bodQ != null) {
            if (typHledani == 1) {
                // NN
                Polygon nejblizsi = (Polygon) rtree.BranchBoundNN(bodQ);
                nejblizsiKnn.clear();
                nejblizsiKnn.addFirst(nejblizsi);
            } else if (typHledani == 2) {
                // k-NN df-search
                nejblizsiKnn.clear();
                nejblizsiKnn = rtree.BranchBoundkNN(bodQ, k);

            } else {
                // k-NN bf-search
                nejblizsiKnn.clear();
                nejblizsiKnn = rtree.MaxNearestBFkNN(bodQ, k);

            }
        }
        repaint();
    }
}
