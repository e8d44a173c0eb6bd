package Frame;

import JalreZo.Abstr2DTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.vecmath.Point2d;

/**
 * Kreslicí plocha 2D stromu: levé tlačítko přidá bod do stromu, pravé nastaví
 * bod q a spustí zvolené vyhledávání k nejbližších bodů.
 */
public class GrafickyPanel2DTree extends JPanel {

    boolean mrizka = false;
    int typVyhledavani = 1; // 1=NoIncNearestKNNBF, 2=KNearestDF, 3=NoIncApproximateNearestKNNBF
    LinkedList<Object> seznamObj = new LinkedList<>(); // přidané objekty (body typu Point)
    Abstr2DTree strom = new Abstr2DTree(new Point2d(0, 0), new Point2d(1006, 650));
    Point2d bodQ = null; // bod Q pro výpočty kNN (nastaví se pravým tlačítkem myši)
    LinkedList<Object> kNN = new LinkedList<>(); // seznam nalezených nejbližších sousedů
    int k = 1; // kolik nejbližších bodů má nalézt
    double epsilon = 0; // pro approximate nearest neighbor search

    public GrafickyPanel2DTree() {
        setBackground(new Color(255, 255, 255));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        setLayout(new BorderLayout());
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        // vykresli mrizku, pokud je treba
        if (mrizka) {
            g.setColor(Color.BLACK);
            for (int i = 38; i <= getWidth(); i += 38) // verticalni cary
                g.drawLine(i, 0, i, getHeight());
            for (int i = 38; i <= getHeight(); i += 38) // horizontalni cary
                g.drawLine(0, i, getWidth(), i);
        }

        // vykresli oblasti vsech uzlu stromu
        g.setColor(Color.blue);
        Iterator it = strom.vytvorIterator();
        while (it.hasNext()) {
            Rectangle2D rec = (Rectangle2D) it.next();
            g.drawRect((int) rec.getX(), (int) rec.getY(), (int) rec.getWidth(), (int) rec.getHeight());
        }

        // vykresli vsechny body
        g.setColor(Color.red);
        for (Object o : seznamObj) {
            Point bod = (Point) o;
            g.drawOval(bod.x - 2, bod.y - 2, 4, 4);
        }

        // vykresli bod q, nalezene sousedy a kruznici vzdalenosti Dk k nejvzdalenejsimu z nich
        if (bodQ != null && kNN.size() > 0) {
            Point posQ = new Point((int) bodQ.x, (int) bodQ.y);
            double max = 0;
            g.setColor(Color.blue);
            for (Object o : kNN) {
                Point p = (Point) o;
                max = Math.max(max, posQ.distance(p));
                g.fillOval(p.x - 2, p.y - 2, 4, 4);
            }
            int v = (int) max;
            g.drawOval(posQ.x - v, posQ.y - v, 2 * v, 2 * v);
            g.setColor(Color.black);
            g.fillOval(posQ.x - 2, posQ.y - 2, 4, 4);
            g.drawString("q", posQ.x, posQ.y);
        }
    }

    private void formMousePressed(MouseEvent evt) {
        //POKUD je stisknuto levé tlačítko, bod se vloží do stromu
        if (MouseEvent.BUTTON1 == evt.getButton()) {
            Point bod = new Point(evt.getX(), evt.getY());
            seznamObj.add(bod);
            strom.Vloz(bod, new Point2d(bod.x, bod.y));
            //vynuluj Kandidáta
            bodQ = null;
            kNN.clear();
            repaint();
        }

        //POKUD je stisknuto pravé tlačítko
        if (MouseEvent.BUTTON3 == evt.getButton()) {
            bodQ = new Point2d(evt.getX(), evt.getY());
            vyhledej();
        }
    }

    // spusti vyhledavani podle typu vyhledavani, pokud je bod q zadan a strom neni prazdny
    private void vyhledej() {
        if (bodQ == null || strom.jePrazndy()) {
            return;
        }
        if (typVyhledavani == 1) {
            kNN = strom.NoIncNearestKNNBF(bodQ, k);
        } else if (typVyhledavani == 2) {
            kNN = strom.KNearestDF(bodQ, k);
        } else {
            kNN = strom.NoIncApproximateNearestKNNBF(bodQ, k, epsilon);
        }
        repaint();
    }

    // změna stavu checkboxu Mrizka
    void setMrizka(boolean b) {
        if (mrizka != b) {
            mrizka = b;
            repaint();
        }
    }

    // ComboBox typ vyhledavani (index + 1)
    void setTypVyhledavani(int typ) {
        typVyhledavani = typ;
        vyhledej();
    }

    // změna proměnné pro počet k
    void setPocetNN(int value) {
        k = value;
        vyhledej();
    }

    //nastavi epsilon
    void setEpsilon(double kolik) {
        epsilon = kolik;
        vyhledej();
    }

    // ulozi soubor
    public void doSouboru(String soubor) throws IOException {
        try (ObjectOutputStream fos = new ObjectOutputStream(new FileOutputStream(soubor))) {
            fos.writeObject(seznamObj);
        }
    }

    // nacte body ze souboru a vybuduje z nich novy strom
    public void zeSouboru(String jmenoSouboru) throws IOException, ClassNotFoundException {
        try (ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(jmenoSouboru))) {
            inputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.LinkedList;java.awt.Point;!*"));
            seznamObj = (LinkedList<Object>) inputStream.readObject();
        }
        LinkedList<Point2d> seznamPolohy = new LinkedList<>();
        for (Object o : seznamObj) {
            seznamPolohy.add(new Point2d(((Point) o).x, ((Point) o).y));
        }
        strom.Zrus();
        if (!seznamObj.isEmpty()) {
            strom.Vybuduj(seznamObj, seznamPolohy);
        }
        bodQ = null;
        kNN.clear();
        repaint();
    }
}
