/*
 * Stores data items at 3D points in a k-d tree whose levels split on x, y and z in turn, and
 * answers nearest-neighbour queries on it. Vybuduj sorts all nodes on x to pick the root, then
 * rekurzeVybuduj keeps taking medians of sublists sorted on the next axis and feeds them to Vloz,
 * which walks down from koren comparing the axis that belongs to each depth. The searches write
 * each visited node's distance to the query into that node's distance field, which Prvek3DTree's
 * ordering reads. Overlapping queries on one tree would therefore overwrite each other's
 * distances. TreeIterator and createImage both walk the tree breadth first.
 */
package ZenriTor;

import BriviTor.AbstractMinMaxHeap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;

import javax.vecmath.Point3d;

public class Abstr3DTree {
      /**
       * Root node, and null means an empty tree. Vybuduj stores the x-median node object itself
       * here, while every later node is a fresh one made by Vloz.
       */
      private Prvek3DTree koren = null;  // v korenu je median, odkud se dale rozdeli strom podle rovin

      /**
       * Each query checks this first, so none of them dereferences a null root.
       */
      public boolean jePrazndy()
      {
          if(koren==null)
            return true;
          else return false;
      }

      public void Zrus()
      {
          // Nodes are reached only through koren, so dropping it discards the whole tree; Vybuduj
          // calls this before rebuilding.
          koren = null;
      }
    //prirad souradnicim postupne data a uloz do stromu
      public void Vybuduj(LinkedList<Object> data, LinkedList<Point3d> souradnice)
      {

          // Wraps each data item in a node first, then gives the i-th point of souradnice to the
          // i-th node. souradnice must not be longer than data, or get(i) throws
          // IndexOutOfBoundsException, and every node needs a point before the x comparator reads
          // it.
          LinkedList<Prvek3DTree> seznamObjektu = new LinkedList<Prvek3DTree>();
          Iterator it = data.iterator();
          while(it.hasNext()) {
              Prvek3DTree p = new Prvek3DTree();
              p.setData(it.next());
              seznamObjektu.add(p);
          }
          it = souradnice.iterator();
          int i =0;
          while(it.hasNext()) {
              Point3d bod = (Point3d)it.next();
              seznamObjektu.get(i).setSouradnice(bod);
              i++;
          }
          Zrus(); //zrus strom
          if (seznamObjektu.size() == 0) // z prazdneho seznamu zustane prazdny strom
              return;
          int uroven = 1;
      // souradnice x,y,z slouzi k rozdeleni dat podle roviny

       //budeme postupne ukladat data ke stromu
          // budu rozdelovat strom podle osy x, tedy vždy okraj levý menší, okraj pravý větší než střed
       Comparator<Prvek3DTree> comparatorX = new RazeniDleX();
       // Polling this queue empties it in ascending x order, which yields the sorted list below;
       // the order among equal x values is not defined.
       PriorityQueue<Prvek3DTree> priorFronta = new PriorityQueue(seznamObjektu.size(), comparatorX);
       priorFronta.addAll(seznamObjektu); //včechny ty data tam dám

          LinkedList<Prvek3DTree> listPrvku = new LinkedList<Prvek3DTree>();  //serazeny seznam prvku
          while(priorFronta.size()!=0)
          listPrvku.add(priorFronta.poll());

          int median = listPrvku.size() / 2;
          // The root is the x-median; with 5 points the index is 5/2 = 2, and with 4 points it is
          // 4/2 = 2 (the upper of the two middle nodes).
          koren = listPrvku.get(listPrvku.size() / 2);

          uroven = 2;  // dalsi uroven deli podle osy y
          Comparator<Prvek3DTree> comparatorY= new RazeniDleY();
          // Nodes before the median in x order go to leva and those after it go to prava, each
          // reordered by y for depth 2; the capacity is only an initial size hint.
          PriorityQueue<Prvek3DTree> leva = new PriorityQueue<Prvek3DTree>(listPrvku.size()/2 + 1 ,comparatorY);
          PriorityQueue<Prvek3DTree> prava = new PriorityQueue<Prvek3DTree>(listPrvku.size()/2 + 1 ,comparatorY);

          // do leveho prvky pred medianem a do pravého zbytek seznamu
          for (int j = 0 ; j < median ; j++)
                  leva.add(listPrvku.get(j));
          for  (int j = median +1 ; j < listPrvku.size() ; j++)
          prava.add(listPrvku.get(j));

          // The left sublist is fully inserted before the right one. Each call inserts its median
          // before recursing, so every subtree median reaches Vloz after all of its ancestors.
          if(leva.size()>0)
              rekurzeVybuduj(leva, uroven);
          if(prava.size()>0)
              rekurzeVybuduj(prava, uroven);
      }

      /**
       * Takes a queue ordered on the axis of level uroven, drains it into a sorted list and
       * inserts its median through Vloz from the root. The rest is split around that median and
       * re-sorted on the next axis for the two recursive calls. Example with sorted y values 1, 4,
       * 6, 9: cisloMediana = 4/2 = 2, so 6 is inserted, 1 and 4 go left and 9 goes right.
       */
      private void rekurzeVybuduj(PriorityQueue<Prvek3DTree> frontaPrvku, int uroven)
      {
           LinkedList<Prvek3DTree> listPrvku = new LinkedList<Prvek3DTree> ();
          while(frontaPrvku.size()!=0)
            listPrvku.add(frontaPrvku.poll());

        //vezmu frontuPlnou prvku do listu, seradim, vytahnu stredni prvek, stredni prvek vlozim do stromu
        //prvky pred strednim prvkem jdou do leve fronty, prvky za nim do prave
           int cisloMediana = listPrvku.size() / 2;
           Prvek3DTree median = listPrvku.get(cisloMediana);
           // Vloz creates a new node with the median's data and point; the median node object
           // itself is not linked into the tree.
           Vloz(median.getData(),median.getSouradnice());

          // uroven se cyklicky stridá x -> y -> z
          uroven++;
          // A call at level 3 (z) wraps to 1, so its sublists are ordered with RazeniDleX.
          if (uroven>3)
              uroven = 1;
          Comparator<Prvek3DTree> comparator;
          if(uroven == 1)
              comparator = new Abstr3DTree.RazeniDleX();
          else if (uroven == 2)
              comparator  = new Abstr3DTree.RazeniDleY();
          else
              comparator = new Abstr3DTree.RazeniDleZ();

          //rozdel seznam a vol rekurzi
          PriorityQueue<Prvek3DTree> leva = new PriorityQueue<Prvek3DTree>(listPrvku.size()/2 + 1 ,comparator);
          PriorityQueue<Prvek3DTree> prava = new PriorityQueue<Prvek3DTree>(listPrvku.size()/2 + 1 ,comparator);
              for(int i=0; i<cisloMediana; i++ ){
           leva.add(listPrvku.get(i));}
        for(int i=cisloMediana + 1; i<listPrvku.size(); i++ ){
             prava.add(listPrvku.get(i));}

          if(leva.size()>0)
              rekurzeVybuduj(leva,uroven);
          if (prava.size()>0)
              rekurzeVybuduj(prava,uroven);
     }
      /**
       * Descends from koren choosing the axis by depth: depth 1 compares x, 2 compares y and 3
       * compares z, then uroven is reset to 0 so the next depth compares x again. A step goes left
       * only when the current node's coordinate is strictly greater, so equal coordinates go
       * right. Example: a root at x = 5 sends a new point with x = 3 left and one with x = 5
       * right. The new node is always attached as a leaf under misto, the last non-null node
       * visited.
       */
      public void Vloz(Object data,Point3d souradnice)
      {
          if(jePrazndy())
          {
           koren= new Prvek3DTree(data,souradnice);
          }
          else
            {
                 int uroven =  0;
                Prvek3DTree novy =  new Prvek3DTree(data,souradnice);  //vytvor novej prvek
                Prvek3DTree traverz = koren;
                Prvek3DTree misto = null;
                // Holds the direction of the last step and is read after the loop to pick the side
                // of misto that gets the leaf.
                boolean vlevo = true;

                while(traverz != null)
                {
                    misto  = traverz;
                    uroven++;

                    if (uroven==1)
                    {
                        if (traverz.getSouradnice().x> novy.getSouradnice().x) {
                            traverz = traverz.getLevy();
                            vlevo = true;
                        } else {
                            traverz = traverz.getPravy();
                            vlevo = false;
                        }
                    }
                    else
                    if(uroven == 2)
                    {
                        if (traverz.getSouradnice().y> novy.getSouradnice().y) {
                            traverz = traverz.getLevy();
                            vlevo = true;
                        } else {
                            traverz = traverz.getPravy();
                            vlevo = false;
                        }
                    }
                    else
                    {
                        if (traverz.getSouradnice().z> novy.getSouradnice().z) {
                            traverz = traverz.getLevy();
                            vlevo = true;
                        } else {
                            traverz = traverz.getPravy();
                            vlevo = false;
                        }
                        uroven = 0;
                    }
                }
                if (vlevo)
                    misto.setLevy(novy);
                else
                    misto.setPravy(novy);
            }
      }
      /////////////////// DISTANCE ////////////////////////////////////////////
      public Object IncNearestNNBF(Point3d q)
      {
          if(jePrazndy())
              return null;
          Object oNN = null;
          Prvek3DTree aktZprac = null;
          double distOnnQ = Double.MAX_VALUE;
          PriorityQueue<Prvek3DTree> queue = new PriorityQueue();

          // The distance must be set before add, because the queue places the node using
          // Prvek3DTree.compareTo on this stored field.
          koren.setDistance(q.distance(koren.getSouradnice())); //koren - data node distance
          queue.add(koren);

          while (queue.size()>0) {
              aktZprac = queue.poll();
              if(aktZprac.getLevy() != null) {
                  aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice())); //levy dite distance
                  queue.add(aktZprac.getLevy());
              }

              if (aktZprac.getPravy() != null) {
                  aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));//pravy dite distance
                  queue.add(aktZprac.getPravy());
              }
              if(aktZprac.getDistance() <= distOnnQ){
                  oNN = aktZprac.getData();
                  distOnnQ = aktZprac.getDistance();
              }
          }
          return oNN;
      }

    /**
     * Does the same full best-first walk but keeps up to k nodes in L. Until L is full, every node
     * closer than Dk (still Double.MAX_VALUE) is inserted. Once L is full, Dk becomes the distance
     * of the node vratMax returns, and a strictly closer node replaces that node through odeberMax
     * and then vloz. Dk only controls insertion, because children are queued regardless.
     */
    public LinkedList<Object> NoIncNearestKNNBF(Point3d q, int k) {
        double Dk = Double.MAX_VALUE;
        PriorityQueue<Prvek3DTree> queue = new PriorityQueue<Prvek3DTree>();
        AbstractMinMaxHeap L  = new AbstractMinMaxHeap(k);
        Prvek3DTree aktZprac = null;

        // As in IncNearestNNBF, an empty tree has no neighbours.
        if (jePrazndy())
            return L.vratFrontu();
        koren.setDistance(q.distance(koren.getSouradnice()));
        queue.add(koren);


        while (queue.size() > 0) {
            aktZprac = queue.poll();
            // Example with k = 2: nodes at 3 and 7 fill L, and Dk becomes the distance of the node
            // vratMax returns. If that is 7, a later node at 5 passes 5 < 7 and replaces it.
            if (aktZprac.getDistance() < Dk) {
                if(!L.jePlny()){
                    L.vloz(aktZprac);
                    if(L.jePlny())
                    Dk = ((Prvek3DTree) L.vratMax()).getDistance();
                }
                else {
                    L.odeberMax();
                    L.vloz(aktZprac);
                    Dk = ((Prvek3DTree) L.vratMax()).getDistance();
                }
            }

            if (aktZprac.getLevy() != null) {
                aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
                queue.add(aktZprac.getLevy());
            }

            if (aktZprac.getPravy() != null) {
                aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
                queue.add(aktZprac.getPravy());
            }

        }
        // L obsahuje knn
        return L.vratFrontu();
    }




    /**
     * Selects up to k nodes in the same way as NoIncNearestKNNBF, but uses activeList as a stack.
     * Children are pushed on the front and the right child, pushed last, is popped first, which
     * gives a depth-first order. No subtree is skipped, so every node is compared against Dk.
     */
    public LinkedList<Object> KNearestDF(Point3d q, int k) {
        double Dk = Double.MAX_VALUE;
        AbstractMinMaxHeap L  = new AbstractMinMaxHeap(k);
        if (jePrazndy())
            return L.vratFrontu();
        koren.setDistance(q.distance(koren.getSouradnice()));

        Prvek3DTree aktZprac = null;
        LinkedList<Prvek3DTree> activeList = new LinkedList<Prvek3DTree>();
        activeList.addFirst(koren);

        while (activeList.size() > 0) {
            aktZprac = activeList.removeFirst();

            if(aktZprac.getDistance() < Dk){
                if(!L.jePlny()){
                    L.vloz(aktZprac);
                    if(L.jePlny())
                        Dk = ((Prvek3DTree) L.vratMax()).getDistance();
                }
                else {
                    L.odeberMax();
                    L.vloz(aktZprac);
                    Dk = ((Prvek3DTree) L.vratMax()).getDistance();
                }
            }

            if (aktZprac.getLevy() != null) {
                aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
                activeList.addFirst(aktZprac.getLevy());
            }

            if (aktZprac.getPravy() != null) {
                aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
                activeList.addFirst(aktZprac.getPravy());
            }
        }
        return L.vratFrontu();
    }




    /**
     * Works like NoIncNearestKNNBF, except that a node is accepted only when its distance is below
     * Dk/(1+epsilon). Before L fills, Dk is Double.MAX_VALUE, so every node qualifies. Example:
     * with Dk = 6 and epsilon = 0.5 the bar is 4, so a node at 5 is rejected even though it is
     * closer than the current farthest. With epsilon = 0 this matches the exact version.
     */
    public LinkedList<Object> NoIncApproximateNearestKNNBF(Point3d q, int k, double epsilon) {
        double Dk = Double.MAX_VALUE;
        PriorityQueue<Prvek3DTree> queue = new PriorityQueue<Prvek3DTree>();
        AbstractMinMaxHeap L  = new AbstractMinMaxHeap(k);
        Prvek3DTree aktZprac = null;

        if (jePrazndy())
            return L.vratFrontu();
        koren.setDistance(q.distance(koren.getSouradnice()));
        queue.add(koren);


        while (queue.size() > 0) {
            aktZprac = queue.poll();

            if (aktZprac.getDistance() < Dk/(1+epsilon)) {
                if(!L.jePlny()){
                    L.vloz(aktZprac);
                    if(L.jePlny())
                        Dk = ((Prvek3DTree) L.vratMax()).getDistance();
                }
                else {
                    L.odeberMax();
                    L.vloz(aktZprac);
                    Dk = ((Prvek3DTree) L.vratMax()).getDistance();
                }
            }
            if (aktZprac.getLevy() != null) {
                aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice()));
                queue.add(aktZprac.getLevy());
            }

            if (aktZprac.getPravy() != null) {
                aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));
                queue.add(aktZprac.getPravy());
            }
        }
        return L.vratFrontu();
    }







      /**
       * Visits every node best first as IncNearestNNBF does and returns null for an empty tree.
       * Since distOnnQ never rises, the returned data comes from the last popped node within
       * 1+epsilon times the smallest distance seen up to that point.
       */
      public Object IncApproximateNearestNNBF(Point3d q, double epsilon)
      {
          if(jePrazndy())
              return null;

          Object oNN = null;
          Prvek3DTree aktZprac = null;
          double distOnnQ = Double.MAX_VALUE;
          PriorityQueue<Prvek3DTree> queue = new PriorityQueue();
          koren.setDistance(q.distance(koren.getSouradnice())); //koren - data node distance
          queue.add(koren);


          while(queue.size()>0){
              aktZprac = queue.poll();
              if(aktZprac.getLevy() != null) {
                  aktZprac.getLevy().setDistance(q.distance(aktZprac.getLevy().getSouradnice())); //levy dite distance
                  queue.add(aktZprac.getLevy());
              }

              if (aktZprac.getPravy() != null) {
                  aktZprac.getPravy().setDistance(q.distance(aktZprac.getPravy().getSouradnice()));//pravy dite distance
                  queue.add(aktZprac.getPravy());
              }

              // Accepting up to distOnnQ*(1+epsilon) lets a slightly farther node replace the
              // best; for example, with a best distance of 4 and epsilon = 0.5, a node at 5.9 is
              // taken, but the bound stays at the nearest distance, 4.
              if(aktZprac.getDistance() <= distOnnQ*(1+epsilon)){
                  oNN = aktZprac.getData();
                  distOnnQ = Math.min(distOnnQ, aktZprac.getDistance());
              }

          }
          return oNN;
      }



      public Iterator vytvorIterator()
      {

          // Each call returns a new iterator that starts again at the root.
          return new TreeIterator();

      }

      /**
       * Level-order iterator over node data: fronta holds the nodes still to be returned, and each
       * next() removes the first one and appends its children, left before right. remove() does
       * nothing, and next() on an exhausted iterator throws NoSuchElementException from
       * removeFirst.
       */
      public class TreeIterator implements Iterator
      {
          LinkedList fronta = new LinkedList();

          public TreeIterator()
          {
              if(!jePrazndy())
                    fronta.addLast(koren);
          }
          public boolean hasNext() {

              if (fronta.size()==0)
                  return false;
              else
               return true;
          }

          public Object next() {

              Prvek3DTree vypsanej = (Prvek3DTree) fronta.removeFirst();

              // pruchod do sirky
               if(vypsanej.getLevy()!=null)
               fronta.addLast(vypsanej.getLevy());

               if(vypsanej.getPravy()!=null)
               fronta.addLast(vypsanej.getPravy());

               return vypsanej.getData();

          }

          public void remove() {

          }
      }

      private class RazeniDleZ implements Comparator<Prvek3DTree>{
          public int compare(Prvek3DTree o1, Prvek3DTree o2) {
              // With NaN coordinates both tests fail, so such points compare equal to everything.
              if(o1.getSouradnice().z > o2.getSouradnice().z)
                  return 1;
              else
              if(o1.getSouradnice().z < o2.getSouradnice().z)
                  return -1;

              return 0;
          }
      }
      /**
       * Ascending order on y, used for the depth-2 splits.
       */
      private class RazeniDleY implements Comparator<Prvek3DTree>{
          public int compare(Prvek3DTree o1, Prvek3DTree o2) {
              if(o1.getSouradnice().y > o2.getSouradnice().y)
                  return 1;
              else
              if(o1.getSouradnice().y < o2.getSouradnice().y)
                  return -1;

              return 0;
          }
      }
      /**
       * Ascending order on x, used for the root split and again at every third level below it.
       */
      private class RazeniDleX implements Comparator<Prvek3DTree>{
          public int compare(Prvek3DTree o1, Prvek3DTree o2) {
              if(o1.getSouradnice().x > o2.getSouradnice().x)
                  return 1;
              else
              if(o1.getSouradnice().x < o2.getSouradnice().x)
                  return -1;

              return 0;
          }
      }

 /**
  * Draws a 400 by 400 gray image with one white labelled box per child slot. A breadth-first pass
  * first builds frontaCisla: "1" for the root, then for each node "L" or "No" followed by "P" or
  * "No", so n nodes give 1 + 2n labels. The second loop lays the labels out in rows of 1, 2, 4 and
  * so on, cutting rows by count alone rather than by node depth.
  */
 public BufferedImage createImage() {
        int width = 400;
        int height = 400;
        BufferedImage img;
        img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.drawRect(0, 0,  img.getWidth(), img.getHeight());

        g.setColor(Color.WHITE);
        LinkedList<Object> frontaCisla = new LinkedList();

        LinkedList<Prvek3DTree> fronta = new LinkedList(); //jen vykreslim strom
        Rectangle rec = new Rectangle(0, 0, 20, 20);
        int x = img.getWidth() / 2;
        int y = 40;
        int uroven = 0;
        int i = 0;
        // An empty tree draws no boxes.
        if (!jePrazndy()) {
            fronta.add(koren);
            frontaCisla.add("1");
        }
        while (fronta.size() > 0) {
            Prvek3DTree prv = fronta.removeFirst();

            if (prv.getLevy() != null) {
                fronta.addLast(prv.getLevy());
                frontaCisla.addLast("L");
            } else {
                frontaCisla.addLast("No");
            }
            if (prv.getPravy() != null) {
                fronta.addLast(prv.getPravy());
                frontaCisla.addLast("P");
            } else {
                frontaCisla.addLast("No");
            }
        }

        // Worked layout: the root box is drawn at x = 205, y = 40. Since i = 1 equals 2^0, the row
        // ends: uroven becomes 1, y becomes 70 and x = 200 - 12.5*2 = 175, and adding 20 gives 195
        // for the next box. The second box is drawn at 215 and also ends that row.
        x = img.getWidth() / 2 + 5;
        while (frontaCisla.size() > 0) {
            Object je = frontaCisla.removeFirst();
            i++;
            g.drawRect(x, y, rec.width, rec.height);
            g.drawString("" + je.toString(), x + 5, y + 15);
            // Labels after the root come in pairs from one node and every row after the first has
            // an even size, so this extra gap separates sibling pairs.
            if (i % 2 == 0) // posuň se doprava o 10
                x += 10;
            if (i == Math.pow(2, uroven)) {
                // dalsi radek stromu
                i = 0;
                uroven++;
                y += 30;
                // Centres the new row by moving left 12.5 pixels per box in it, which is half a
                // 20-pixel box plus 2.5.
                x = (int) (img.getWidth() / 2 - ((rec.width / 2) + 2.5) * Math.pow(2, uroven));
            }

            x += rec.width;

        }

        // Releases the Graphics2D, while the image keeps everything drawn on it.
        g.dispose();
        return img;
    }

}
