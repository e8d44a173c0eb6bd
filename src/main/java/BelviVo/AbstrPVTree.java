package BelviVo;

import BriviTor.AbstractMinMaxHeap;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;

import javax.vecmath.Point2d;

/**
 * Tree over 2D points. Each node holds the point with the largest y among its subtree. The
 * remaining points are split at their x median into a left and a right subtree.
 */
public class AbstrPVTree {
    private PrvekPVTree koren = null;
    private Point2d min;
    private Point2d max;

    /**
     * Konstruktor; body min a max vymezují oblast pokrytou stromem.
     * @param min
     * @param max
     */
    public AbstrPVTree(Point2d min, Point2d max) {
        this.min = min;
        this.max = max;
    }

    /**
     *
     * Test, zda je struktura prázdná.
     * @return
     * true, je-li struktura prázdná, jinak false
     */
    public boolean jePrazndy() {
        if (koren == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * Vyprázdnění
     */
    public void Zrus() {
        koren = null;
    }

    /** Vybudování datové struktury. Pokud již struktura nějaké body obsahuje,
     * původní obsah je přemazán.
     * Parametr data je kolekce ukládaných datových položek a souradnice
     * jejich příslušné umístění v prostoru.
     *
     * @param data
     * - kolekce obsahující vlastní data
     *
     * @param souradnice
     * - kolekce obsahující souřadnice jednotlivých objektů z kolekce data
     */
    public void Vybuduj(LinkedList<Object> data, LinkedList<Point2d> souradnice) {
        // Wraps each data item in a node, in order. Coordinates are then paired with the nodes by
        // position, so souradnice must not be longer than data, or get(i) throws. Any extra data
        // items keep null coordinates, and the y sort then fails on them.
        LinkedList<PrvekPVTree> seznamObjektu = new LinkedList();
        Iterator it = data.iterator();
        while (it.hasNext()) {
            PrvekPVTree p = new PrvekPVTree(it.next());
            seznamObjektu.add(p);
        }
        it = souradnice.iterator();
        int i = 0;
        while (it.hasNext()) {
            Point2d bod = (Point2d) it.next();
            seznamObjektu.get(i).setSouradnice(bod);
            i++;
        }

        // The old tree is dropped only after the new nodes exist, so an exception while pairing
        // leaves the previous content in place.
        Zrus();
        // Z prázdného seznamu zůstane prázdný strom.
        if (seznamObjektu.isEmpty()) {
            return;
        }

        //razeni objektu podle Y
        Comparator comparatorY = new RazeniDleY();
        // Polling the y-ordered queue gives the points in ascending y, so removeLast below takes
        // the point with the largest y.
        PriorityQueue<PrvekPVTree> priorFronta = new PriorityQueue(seznamObjektu.size(), comparatorY);
        priorFronta.addAll(seznamObjektu);
        LinkedList<PrvekPVTree> listPrvku = new LinkedList();
        while (priorFronta.size() != 0) {
            listPrvku.add(priorFronta.poll());
        }

        //ulozeni posledniho prvku jako korene
        koren = listPrvku.removeLast();
        // The root covers the whole area given to the constructor, from min to max.
        koren.setOblast(new Rectangle2D.Double(min.x, min.y, max.x - min.x, max.y - min.y));
        if (listPrvku.size() > 0) {
            Comparator comparatorX = new RazeniDleX();
            PriorityQueue<PrvekPVTree> zbytekPrvku = new PriorityQueue(listPrvku.size(), comparatorX);
            while (listPrvku.size() != 0) {
                zbytekPrvku.add(listPrvku.removeFirst());
            }
            LinkedList<PrvekPVTree> leva = new LinkedList();
            LinkedList<PrvekPVTree> prava = new LinkedList();
            // With 5 remaining points, median is 2: the 2 smallest x values go left and 3 go
            // right. The split value hranice is the smallest x on the right. Points whose x ties
            // that value may end up on either side.
            int median = zbytekPrvku.size() / 2;
            int pocet = zbytekPrvku.size();

            for (int j = 0; j < median; j++) {
                leva.add(zbytekPrvku.poll());
            }
            for (int j = median; j < pocet; j++) {
                prava.add(zbytekPrvku.poll());
            }
            koren.setHranice(prava.getFirst().getSouradnice().x);
            if (leva.size() != 0) {
                rekurzeVybuduj(leva, koren, true, 2); //vetev leva
            }
            if (prava.size() != 0) {
                rekurzeVybuduj(prava, koren, false, 2); //vetev prava
            }
        }
    }

    /**
     * Builds the subtree for seznam under otec. The list is never empty, because callers check its
     * size first. uroven only grows with depth and does not affect the result.
     */
    private void rekurzeVybuduj(LinkedList<PrvekPVTree> seznam, PrvekPVTree otec, boolean vlevo, int uroven) {
        //razeni objektu podle Y
        Comparator comparatorY = new RazeniDleY();
        PriorityQueue<PrvekPVTree> priorFronta = new PriorityQueue(seznam.size(), comparatorY);
        priorFronta.addAll(seznam);
        LinkedList<PrvekPVTree> listPrvku = new LinkedList();
        while (priorFronta.size() != 0) {
            listPrvku.add(priorFronta.poll());
        }


        PrvekPVTree novyOtec = listPrvku.removeLast();
        novyOtec.setOtec(otec);
        // The child's region spans from the parent's region bottom up to the parent's own y.
        // Horizontally it is the part left or right of the parent's hranice, chosen by the vlevo
        // flag, so a left point whose x equals hranice still gets the left part.
        if (vlevo) {
            Rectangle2D oblast = new Rectangle2D.Double(otec.getOblast().getX(), otec.getOblast().getY(),
                    otec.getHranice() - otec.getOblast().getX(),
                    otec.getSouradnice().y - otec.getOblast().getY());
            novyOtec.setOblast(oblast);
        } else {
            Rectangle2D oblast = new Rectangle2D.Double(otec.getHranice(), otec.getOblast().getY(),
                    otec.getOblast().getWidth() - (otec.getHranice() - otec.getOblast().getX()),
                    otec.getSouradnice().y - otec.getOblast().getY());
            novyOtec.setOblast(oblast);

        }

        if (vlevo) {
            otec.setLevy(novyOtec);
        } else if (!vlevo) {
            otec.setPravy(novyOtec);
        }
        if (listPrvku.size() > 0) {
            Comparator comparatorX = new RazeniDleX();
            PriorityQueue<PrvekPVTree> zbytekPrvku = new PriorityQueue(listPrvku.size(), comparatorX);
            while (listPrvku.size() != 0) {
                zbytekPrvku.add(listPrvku.removeFirst());
            }
            LinkedList<PrvekPVTree> leva = new LinkedList();
            LinkedList<PrvekPVTree> prava = new LinkedList();
            int median = zbytekPrvku.size() / 2;
            int pocet = zbytekPrvku.size();
            for (int j = 0; j < median; j++) {
                leva.add(zbytekPrvku.poll());
            }
            for (int j = median; j < pocet; j++) {
                prava.add(zbytekPrvku.poll());
            }
            novyOtec.setHranice(prava.getFirst().getSouradnice().x);
            uroven++;
            if (leva.size() != 0) {
                rekurzeVybuduj(leva, novyOtec, true, uroven); //vetev leva
            }
            if (prava.size() != 0) {
                rekurzeVybuduj(prava, novyOtec, false, uroven); //vetev prava

            }
        } else {
            // A leaf has no split, so hranice is set to its own x.
            novyOtec.setHranice(novyOtec.getSouradnice().x);


        }

    }

    /**
     * Hledání k nejbližších bodů k bodu q. Uzly se procházejí podle vzdálenosti
     * pomocí prioritní fronty, nalezené body se ukládají do AbstractMinMaxHeap
     * a Dk je vzdálenost nejvzdálenějšího bodu v bufferu.
     *
     * @param q Vstupní bod, pro který se hledají nejbližší sousední body
     * @param k počet hledaných bodů
     * @return Seznam obsahující k nejbližších sousedních bodů k bodu q. Pokud je bodů méně než k, jsou všechny vráceny
     */
    public LinkedList<Object> NoIncNearestKNNBF(Point2d q, int k) {
        // Dk stays at MAX_VALUE until L holds k points, so the first k nodes visited are always
        // accepted. After that, Dk is the largest distance in L and a closer node replaces that
        // maximum.
        double Dk = Double.MAX_VALUE;
        PriorityQueue<PrvekPVTree> queue = new PriorityQueue();
        
        /* vytvorim pomocnou datovou strukturu */
        AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
        PrvekPVTree aktZprac = null;
        if (jePrazndy()) {
            return L.vratFrontu();
        }
        koren.setDistance(q.distance(koren.getSouradnice()));
        // The queue orders nodes by the distance just stored in them, nearest first. Distances are
        // written into the shared nodes, so concurrent queries on one tree overwrite each other.
        queue.add(koren);

        while (queue.size() > 0) {
            aktZprac = queue.poll();
            if (aktZprac.getDistance() < Dk) {
                if (!L.jePlny()) {
                    L.vloz(aktZprac);
                    if (L.jePlny()) {
                        Dk = ((PrvekPVTree) L.vratMax()).getDistance();
                    }
                } else {
                    L.odeberMax();
                    L.vloz(aktZprac);
                    Dk = ((PrvekPVTree) L.vratMax()).getDistance();
                }
            }
            
            // Children are enqueued whatever their distance, so every node of the tree is visited.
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
     * Hledání k nejbližších bodů k bodu q průchodem stromu do hloubky.
     *
     * @param q Vstupní bod, pro který se hledají nejbližší sousední body
     * @param k počet hledaných bodů
     * @return Seznam obsahující k nejbližších sousedních bodů k bodu q. Pokud je bodů méně než k, jsou všechny vráceny
     */
    public LinkedList<Object> KNearestDF(Point2d q, int k) {
        double Dk = Double.MAX_VALUE;
        AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
        if (jePrazndy()) {
            return L.vratFrontu();
        }

        koren.setDistance(q.distance(koren.getSouradnice()));
        // Used as a stack via addFirst. The right child is pushed last, so it is processed before
        // the left one.
        LinkedList<PrvekPVTree> activeList = new LinkedList();
        activeList.addFirst(koren);

        while (activeList.size() > 0) {
            PrvekPVTree aktZprac = activeList.removeFirst();
            if (aktZprac.getDistance() < Dk) {
                if (!L.jePlny()) {
                    L.vloz(aktZprac);
                    if (L.jePlny()) {
                        Dk = ((PrvekPVTree) L.vratMax()).getDistance();
                    }
                } else {
                    L.odeberMax();
                    L.vloz(aktZprac);
                    Dk = ((PrvekPVTree) L.vratMax()).getDistance();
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
     * Aproximační hledání k nejbližších bodů k bodu q. Bod se do bufferu
     * AbstractMinMaxHeap vloží jen tehdy, je-li jeho vzdálenost menší než
     * Dk / (1 + epsilon).
     *
     * @param q Vstupní bod, pro který se hledají nejbližší sousední body
     * @param k počet hledaných bodů
     * @param epsilon parametr ovlivňující přesnost aproximace výsledků
     * @return LinkedList obsahující nalezené sousední body k bodu q.
     */
    public LinkedList<Object> NoIncApproximateNearestKNNBF(Point2d q, int k, double epsilon) {
        double Dk = Double.MAX_VALUE;
        PriorityQueue<PrvekPVTree> queue = new PriorityQueue();
        AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
        
        PrvekPVTree aktZprac = null;
        if (jePrazndy()) {
            return L.vratFrontu();
        }

        koren.setDistance(q.distance(koren.getSouradnice()));
        queue.add(koren);

        while (queue.size() > 0) {
            aktZprac = queue.poll();
            // Example: with epsilon 0.1 and Dk 2.2, only nodes nearer than 2.0 are accepted.
            // epsilon 0 gives the exact test of NoIncNearestKNNBF.
            if (aktZprac.getDistance() < Dk / (1.0 + epsilon)) {
                if (!L.jePlny()) {
                    L.vloz(aktZprac);
                    if (L.jePlny()) {
                        Dk = ((PrvekPVTree) L.vratMax()).getDistance();
                    }
                } else {
                    L.odeberMax();
                    L.vloz(aktZprac);
                    Dk = ((PrvekPVTree) L.vratMax()).getDistance();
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
     * Vrací iterátor, kterým je možné procházet všechny uzly stromu
     * a získávat jejich oblasti.
     *
     * @return iterátor datové struktury
     */
    public Iterator vytvorIterator() {
        // Each call starts a fresh breadth-first walk from the current root. An empty tree gives
        // an iterator with no elements.
        return new TreeIterator();
    }

    /**
     * Průchod stromem do šířky: uzel, levý, pravý.
     */
    public class TreeIterator implements Iterator {

        LinkedList fronta;

        /**
         * Konstruktor třídy
         */
        public TreeIterator() {
            fronta = new LinkedList();
            if (!jePrazndy()) {
                fronta.addLast(koren);

            }
        }

        /**
         * Zda existuje další prvek.
         *
         * @return true bude-li existovat další prvek jinak false
         */
        public boolean hasNext() {
            if (fronta.size() == 0) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Vrací oblast dalšího uzlu ve stromě.
         *
         * @return oblast uzlu ve stromě
         */
        public Object next() {
            // Returns the node's region, not its data. Children are queued left before right, so
            // regions come level by level.
            PrvekPVTree vypsanej = ((PrvekPVTree) fronta.removeFirst());
            if (vypsanej.getLevy() != null) {
                fronta.addLast(vypsanej.getLevy());
            }
            if (vypsanej.getPravy() != null) {
                fronta.addLast(vypsanej.getPravy());
            }
            return vypsanej.getOblast();
        }

        /**
         * Odebírání není podporováno, metoda nic nedělá.
         */
        public void remove() {
        }
    }

    /**
     * Ascending y. Used to find the node with the largest y.
     */
    private class RazeniDleY implements Comparator<PrvekPVTree> {

        public int compare(PrvekPVTree o1, PrvekPVTree o2) {
            if (o1.getSouradnice().y > o2.getSouradnice().y) {
                return 1;
            } else if (o1.getSouradnice().y < o2.getSouradnice().y) {
                return -1;
            } else {
                return 0;
            }

        }
    }

    /**
     * Ascending x. Used for the median split.
     */
    private class RazeniDleX implements Comparator<PrvekPVTree> {

        public int compare(PrvekPVTree o1, PrvekPVTree o2) {
            if (o1.getSouradnice().x > o2.getSouradnice().x) {
                return 1;
            } else if (o1.getSouradnice().x < o2.getSouradnice().x) {
                return -1;
            } else {
                return 0;
            }

        }
    }
}
