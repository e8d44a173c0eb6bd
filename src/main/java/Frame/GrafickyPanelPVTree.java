package Frame;

import BelviVo.AbstrPVTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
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

public class GrafickyPanelPVTree extends JPanel {

   
    boolean mrizka = false;
    int typVyhledavani = 0; // 0=NoIncNearestKNNBF, 1=KNearestDF, 2=NoIncApproximateNearestKNNBF
    LinkedList<Object> seznamObj = new LinkedList<>(); // přidané objekty (body typu Point)
    LinkedList<Point2d> seznamPolohy = new LinkedList<>(); //polohy vsech polozek pridanych do pvtree
    TypStrukturyEnum typStruktury = TypStrukturyEnum.PVTreeStatic; // zvolený typ struktury
    AbstrPVTree pvtree; // celý PVTree (defaultní typ je statický PVTree)
    Point2d bodQ = null; // bod Q pro výpočty kNN (nastaví se pravým tlačítkem myši)
    LinkedList<Object> kNN = new LinkedList<>(); // seznam nalezených nejbližších sousedů
    int k = 1; // kolik nejbližších bodů má nalézt
    double epsilon = 0; // pro approximate nearest neighbor search
    
    public GrafickyPanelPVTree() {
        initComponents();
        pvtree = new AbstrPVTree(new Point2d(0,0), new Point2d(1006,650));
    }
    
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g); 
        
        // vykresli mrizku, pokud je treba
        if (mrizka) {
            int maxX = getWidth();
            int maxY = getHeight();
            g.setColor(Color.BLACK);    
            // Grid spacing is 38 pixels; the first line is at 38, not 0.
            for (int i = 38; i <= maxX; i += 38) // verticalni cary
                g.drawLine(i, 0, i, maxY);    
            for (int i = 38; i <= maxY; i += 38) // horizontalni cary
                g.drawLine(0, i, maxX, i);              
        }
        
        
        // vykresleni v prostoru
        
        // vykresli vsechny MBB v pvtree
        Iterator it = pvtree.vytvorIterator();
        while (it.hasNext()) {
           // The tree iterator yields the bounding rectangles (MBB) of the tree nodes, which are
           // drawn as outlines.
           Rectangle2D rec = (Rectangle2D) it.next();
           g.setColor(Color.blue);
           g.drawRect((int) rec.getX(), (int) rec.getY(), (int) rec.getWidth(), (int) rec.getHeight());
        }
        
        // vykresli vsechny prvky (nahrazuji objekty)
        it = seznamPolohy.iterator();
        while (it.hasNext()) {
            Point2d bod = (Point2d) it.next();
            g.setColor(Color.red);
            g.drawOval((int) bod.getX()-2, (int) bod.getY()-2, 4, 4);
    
        }
        
        // vykreslí vstupní bod q a jeho nalezené nejbližší sousedy
        if (bodQ != null && kNN.size() > 0) {
            double vzd1; 
            int v;
            
                // zjisti nejvzdálenější bod nn od Q
                Point posKth = (Point) kNN.getFirst(); //do neho ulozim prvni bod v seznamu kNN
                Point posQ = new Point((int)bodQ.x,(int)bodQ.y);
                double max= 0; //nejvetsi vzdálenost bodu q od nejbližších bodů
                Iterator vnitrni = kNN.iterator();
                while (vnitrni.hasNext()) {
                    Point p = (Point) vnitrni.next();
                    if (posQ.distance(p) > max) 
                    {
                        max = posQ.distance(p);
                        posKth = p; //posKth je bod kn
                    }
                }
                
                vzd1 = posQ.distance(posKth); //vzdálenost kandidáta kn od Q
                // Truncating to int makes the circle radius whole pixels, so it can pass slightly
                // inside the k-th point.
                v = (int) vzd1;
                g.setColor(Color.black);
                g.fillOval(posQ.x - 2, posQ.y - 2, 4, 4);
                g.drawOval(posQ.x - 2, posQ.y - 2, 4, 4);
                g.drawString("q", posQ.x, posQ.y);
                
                //vykresleni kruznice vzdalenosti Dk
                g.setColor(Color.blue);
                // drawOval takes the bounding box, so the top-left corner is Q shifted by the
                // radius and the size is twice the radius.
                g.drawOval(posQ.x -v, posQ.y -v, 2*v, 2*v);
                
                //vykresli nejlepsich k
                g.setColor(Color.blue);
                Iterator it2 = kNN.iterator();
                while (it2.hasNext()) {
                   Point p = (Point) it2.next();
                   g.fillOval(p.x - 2, p.y - 2, 4, 4);
                   g.drawOval(p.x - 2, p.y - 2, 4, 4);
                }
                

                //vykresli k-tý bod a vzdalenost Dk
                g.setColor(Color.black);
                g.fillOval(posKth.x - 2, posKth.y - 2, 4, 4);
                g.drawOval(posKth.x - 2, posKth.y - 2, 4, 4);
                g.setColor(Color.green);
                g.drawLine(posQ.x, posQ.y, posKth.x, posKth.y);
                // The label sits at the midpoint of the Q-to-k-th line, raised 10 pixels so it
                // does not overlap the line.
                g.drawString("Dk", posQ.x + (posKth.x - posQ.x)/2, posQ.y + (posKth.y - posQ.y)/2 - 10);

        }
        
       
       
    }
    
    /**
     * Preferred size of the drawing area, asked for by the layout.
     */
    public Dimension getPreferredSize() {
        return new Dimension(1024, 768); 
    }
    
    private void initComponents() {
        // init komponent Formu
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
        //vytvor bod
        //pointy jsou ulozeny ve dvou seznamech (Point a Point2d)
        
        //POKUD je stisknuto levé tlačítko
        if (MouseEvent.BUTTON1 == evt.getButton()) {
            Point bod = new Point(evt.getX(), evt.getY());
            Point2d bod2d = new Point2d(evt.getX(), evt.getY());
            seznamObj.add(bod);
            seznamPolohy.add(bod2d);
            
            //statický PVTREE
            if (typStruktury == TypStrukturyEnum.PVTreeStatic) {
             // The static tree is rebuilt from scratch on every added point instead of having the
             // point inserted, with the fixed area (0,0)-(1006,650) also used in the constructor.
             pvtree = new AbstrPVTree(new Point2d(0,0), new Point2d(1006,650));
            zmenNapln(2);
            } 
            
            //vynuluj Kandidáta
            bodQ = null;
            kNN.clear();
            repaint();
        }
        
        //POKUD je stisknuto pravé tlačítko
        if (MouseEvent.BUTTON3 == evt.getButton()) {
            bodQ = new Point2d(evt.getX(), evt.getY());
            
            //spusti vyhledavani podle typu vyhledavani
            if (typVyhledavani == 0)
            {
                kNN.clear();
                // kNN is replaced by the returned list, so the clear() just before only empties
                // the previous list object.
                kNN = pvtree.NoIncNearestKNNBF(bodQ, k);
            } else
                if (typVyhledavani ==1)
            {
                kNN.clear();
                kNN = pvtree.KNearestDF(bodQ, k);
            }else
            {
                kNN.clear();
                kNN = pvtree.NoIncApproximateNearestKNNBF(bodQ, k, epsilon);
            }
            
               repaint();
        }

    }
    
    //ostatni udalosti jsou prazdne, jelikoz nejsou treba
    private void formMouseDragged(MouseEvent evt) { }
    private void formMouseReleased(MouseEvent evt){}
    private void formMouseMoved(MouseEvent evt)  {}
    private void formMouseClicked(MouseEvent evt) {}
    
    // změna stavu checkboxu Mrizka 
    void setMrizka(boolean b) {
        if (mrizka != b) {
            mrizka = b;
            repaint();
        }
    }       
    
    // ComboBox typ vyhledavani (0=NoIncNearestKNNBF, 1=KNearestDF, 2=NoIncApproximateNearestKNNBF)
    void setTypVyhledavani(int selectedIndex) {
       typVyhledavani = selectedIndex;
       //pokud je vstupní bod zadán
       if (bodQ != null) {
        if (typVyhledavani == 0)
           {
              kNN.clear();
              kNN = pvtree.NoIncNearestKNNBF(bodQ, k);
           } else
              if (typVyhledavani ==1)
              {
                 kNN.clear();
                 kNN = pvtree.KNearestDF(bodQ, k);
              }else
              {
                 kNN.clear();
                 kNN = pvtree.NoIncApproximateNearestKNNBF(bodQ, k, epsilon);
              }
            
               repaint();
       }
    }    
        
    // ComboBox podle typu struktury
    void setTypStruktury(TypStrukturyEnum typStrukturyEnum) {
        typStruktury = typStrukturyEnum;
        if (typStruktury == TypStrukturyEnum.PVTreeStatic) {
            pvtree = new AbstrPVTree(new Point2d(0,0), new Point2d(1006,650));
            zmenNapln(2);
            repaint();
        } 
      
         
    } 
   
    
   // 2 = vybuduje strom ze stávajících seznamů, 3 = nejprve doplní polohy ze seznamu objektů
   private void zmenNapln(int i) {
        // Mode 2 assumes seznamObj and seznamPolohy are already filled in matching order.
        if ((i == 2)) { 
            pvtree.Vybuduj(seznamObj, seznamPolohy);
            }
        
        if ((i == 3)) {
            kNN.clear();
            Iterator it = seznamObj.iterator();
            while (it.hasNext()) {
               Point data = (Point) it.next();
               Point2d poloha = new Point2d(data.x, data.y);
               seznamPolohy.add(poloha);
            }
            pvtree.Vybuduj(seznamObj, seznamPolohy);
        }
    
    }
    
    // změna promměnné pro počet k
    void setK(int value){
        k = value;
        //pokud je vstupní bod zadán
        if (bodQ != null) {
        if (typVyhledavani == 0)
           {
              kNN.clear();
              kNN = pvtree.NoIncNearestKNNBF(bodQ, k);
           } else
              if (typVyhledavani ==1)
              {
                 kNN.clear();
                 kNN = pvtree.KNearestDF(bodQ, k);
              }else
              {
                 kNN.clear();
                 kNN = pvtree.NoIncApproximateNearestKNNBF(bodQ, k, epsilon);
              }
            
               repaint();
        }  
        
    }     
    
    // ulozi soubor
    public void doSouboru(String soubor) throws IOException {
        try (ObjectOutputStream fos = new ObjectOutputStream(new FileOutputStream(soubor))) {
            fos.writeObject(seznamObj); 
        }
    }
    
    // nacte ze souboru
    public void zeSouboru(String jmenoSouboru) throws IOException, ClassNotFoundException {
        // The tree and both lists are emptied before reading, so if the read throws, the panel is
        // left empty rather than holding the old points.
        pvtree.Zrus();
        seznamObj.clear();
        seznamPolohy.clear();
        try (ObjectInputStream inputStream = new ObjectInputStream (new FileInputStream (jmenoSouboru))) {
            // The filter admits only LinkedList and Point and rejects every other class, so a file
            // holding any other type fails in readObject instead of building it.
            inputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.LinkedList;java.awt.Point;!*"));
            seznamObj = (LinkedList<Object>) inputStream.readObject();
        }
        // Mode 3 rebuilds seznamPolohy from the loaded Point objects, because only seznamObj is
        // written to the file; both lists must stay the same length and order for Vybuduj.
        zmenNapln(3);
        repaint();
         
    }
    
    //nastavi epsilon
    void setEpsilon(double kolik)
    {
       epsilon = kolik;
        // epsilon only affects the approximate search (type 2).
       if (bodQ != null) {
        if (typVyhledavani == 0)
           {
              kNN.clear();
              kNN = pvtree.NoIncNearestKNNBF(bodQ, k);
           } else
              if (typVyhledavani ==1)
              {
                 kNN.clear();
                 kNN = pvtree.KNearestDF(bodQ, k);
              }else
              {
                 kNN.clear();
                 kNN = pvtree.NoIncApproximateNearestKNNBF(bodQ, k, epsilon);
              }
            
               repaint();
       }
    }
    

    
}
