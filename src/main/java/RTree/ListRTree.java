/*
 * A singly linked list of arbitrary objects with a movable cursor, holding the child entries of an
 * R-tree node (the cursor accessors cast to PrvekRTree). Inserting at the head, at the tail or
 * just after the cursor moves the cursor onto the new node. Removals put the cursor back on the
 * head when they take out the node it pointed at. zpristupniPrvni followed by repeated
 * zpristupniDalsi visits the elements in order. The iterator reads from the head on its own,
 * independent of the cursor, and counts the nodes once when it is created.
 */
package RTree;

import java.io.Serializable;
import java.util.Iterator;

public class ListRTree implements Serializable {

    /**
     * Head node; it is null exactly when the list is empty, which most methods test through
     * jePrazdny.
     */
    private Prvek prvni;
    /**
     * Cursor node; insertions and the zpristupniPrvni/zpristupniDalsi accessors move it, and
     * removals that take it out put it back on the head.
     */
    private Prvek aktualni;

    public ListRTree() {
        prvni = null;
        aktualni = null;
    }

    public boolean jePrazdny() {
        if (prvni == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts by walking every node from the head, so the cost grows with length; for example,
     * three linked nodes give 3.
     */
    public int mohutnost() {
        Prvek pom = prvni;
        int pocet = 0;

        while (pom != null) {
            pocet++;
            pom = pom.dalsi;
        }

        return pocet;
    }

    /**
     * Unlinks nodes one by one from the head, clearing the data and link of each node that has a
     * successor, then drops both head and cursor so the list reads as empty.
     */
    public void zrus() {
        if (!jePrazdny()) {
            Prvek pom = prvni;
            Prvek pom2;
            while (pom.dalsi != null) {
                pom2 = pom;
                pom = pom.dalsi;
                pom2.dalsi = null;
                pom2.data = null;

            }

            aktualni = null;
            prvni = null;
        }
    }

    /**
     * The new node becomes both head and cursor; on a non-empty list it is linked in front of the
     * old head.
     */
    public void vlozPrvni(Object data) {
        Prvek novy = new Prvek(data);
        if (jePrazdny()) {
            prvni = novy;
            aktualni = prvni;
        } else {
            novy.dalsi = prvni;
            prvni = novy;
            aktualni = novy;

        }
    }

    /**
     * Walks to the last node, links the new one after it and moves the cursor there; an empty list
     * is handed to vlozPrvni.
     */
    public void vlozPosledni(Object data) {
        Prvek novy = new Prvek(data);
        if (jePrazdny()) {
            vlozPrvni(data);
        } else {
            Prvek pom = prvni;
            while (pom.dalsi != null) {
                pom = pom.dalsi;
            }
            pom.dalsi = novy;
            aktualni = novy;
        }
    }

    /**
     * Inserts directly after the cursor and advances the cursor onto the new node, so repeated
     * calls keep their order; for example, with the cursor on A in A,B, inserting X gives A,X,B
     * with the cursor on X.
     */
    public void vlozDalsi(Object data) {
        Prvek novy = new Prvek(data);

        if (jePrazdny()) {
            vlozPrvni(data);
        } else {
            // The new node takes the old successor first, so the rest of the list is not lost when
            // the cursor node is relinked.
            novy.dalsi = aktualni.dalsi;
            aktualni.dalsi = novy;
            aktualni = novy;
        }
    }

    public Object odeberPrvni() {
        if (jePrazdny()) {
            return null;
        } else if (prvni.dalsi == null) {
            Prvek pom = prvni;
            zrus();
            return pom.data;
        } else {
            // The data is saved before the old head's fields are cleared; the cursor follows to
            // the new head only if it sat on the removed node.
            Prvek pomPrv = prvni;
            Object pomData = prvni.data;
            Prvek pom = prvni.dalsi;
            prvni.dalsi = null;
            prvni.data = null;
            prvni = pom;
            if (aktualni == pomPrv) {
                aktualni = prvni;
            }
            return pomData;
        }
    }

    /**
     * Removes the cursor node and returns its data, choosing a case by position: only node, last
     * node, head, or middle. In each case that leaves nodes behind, the cursor ends on the head.
     */
    public Object odeberAktualni() {
        if (jePrazdny()) {
            return null;
        } else if (prvni.dalsi == null) {
            Prvek pomAkt = aktualni;
            zrus();
            return pomAkt.data;
        } else if (aktualni.dalsi == null) {
            Prvek pom = prvni;
            Prvek pomAkt = aktualni;
            // There are no back links, so the cursor's predecessor is found by walking from the
            // head.
            while (pom.dalsi != aktualni) {
                pom = pom.dalsi;

            }
            pom.dalsi = null;
            aktualni = prvni;
            return pomAkt.data;
        } else if (aktualni == prvni) {
            Object pomData = odeberPrvni();
            aktualni = prvni;
            return pomData;

        } else {
            Object pomData = aktualni.data;
            Prvek pom = prvni;
            Prvek za = aktualni.dalsi;
            while (pom.dalsi != aktualni) {
                pom = pom.dalsi;
            }
            aktualni.dalsi = null;
            aktualni.data = null;
            // Bridges the predecessor to the node after the removed one; for example, A,B,C with
            // the cursor on B becomes A,C with the cursor on A.
            pom.dalsi = za;
            aktualni = prvni;
            return pomData;
        }
    }

    public Object odeberDalsi() {
        return null;
    }

    /**
     * Finds the last node, then its predecessor in a second walk, and cuts the link between them;
     * a one-node list goes through odeberPrvni.
     */
    public Object odeberPosledni() {
        if (jePrazdny()) {
            return null;
        } else if (prvni.dalsi == null) {
            return odeberPrvni();
        } else {
            Prvek posledni;
            posledni = prvni;
            while (posledni.dalsi != null) {
                posledni = posledni.dalsi;
            }
            Prvek predposledni;
            predposledni = prvni;
            while (predposledni.dalsi != posledni) {
                predposledni = predposledni.dalsi;
            }
            predposledni.dalsi = null;
            if (aktualni == posledni) {
                aktualni = prvni;
            }
            return posledni.data;
        }
    }

    /**
     * Moves the cursor to the head and returns its data cast to PrvekRTree, or null when the list
     * is empty.
     */
    public PrvekRTree zpristupniPrvni() {
        if (jePrazdny()) {
            return null;
        }
        aktualni = prvni;
        return (PrvekRTree) aktualni.data;
    }

    /**
     * Walks to the tail and returns its data without moving the cursor.
     */
    public Object zpristupniPosledni() {
        if (jePrazdny()) {
            return null;
        }
        Prvek pom = prvni;
        while (pom.dalsi != null) {
            pom = pom.dalsi;
        }
        return pom.data;
    }

    public Object zpristupniAktualni() {
        if (jePrazdny()) {
            return null;
        } else {
            return aktualni.data;
        }
    }

    /**
     * Advances the cursor one node and returns that node's data as PrvekRTree. On an empty list,
     * or with the cursor on the last node, it returns null and leaves the cursor where it is.
     */
    public PrvekRTree zpristupniDalsi() {
        if (jePrazdny()) {
            return null;

        }

        if (aktualni.dalsi == null) {
            return null;

        }
        aktualni = aktualni.dalsi;
        return (PrvekRTree) aktualni.data;
    }

    public Iterator vytvorIterator() {
        return new PrvekIterator();
    }

    /**
     * Walks the data from head to tail using its own node pointer and position, leaving the list
     * cursor untouched, and stops after the node count taken at construction.
     */
    private class PrvekIterator implements Iterator {

        private int pocet = 0;
        private int pozice = 0;
        private Prvek aktIt;

        public PrvekIterator() {
            aktIt = prvni;
            pocet = pocet();
        }

        @Override
        public boolean hasNext() {
            if (pozice == pocet) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public Object next() {
            Prvek pomocna = new Prvek();
            if (hasNext()) {
                pomocna = aktIt;
                aktIt = aktIt.dalsi;
                pozice++;
                return pomocna.data;
            }
            // Past the end, next returns null instead of throwing.
            return null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /**
         * Walks to the tail and adds one for the last node, which the loop does not count; for
         * example, with two nodes the loop adds 1 and the final increment makes 2.
         */
        private int pocet() {
            Prvek pomo = new Prvek();
            pocet = 0;
            if (prvni != null) {
                pomo = prvni;
                while (pomo.dalsi != null) {
                    pomo = pomo.dalsi;
                    pocet++;
                }
                pocet++;
            }
            return pocet;
        }

    }

    /**
     * List node holding one element and the link to the next node; the tail's link is null.
     */
    private class Prvek implements Serializable {

        private Object data;
        private Prvek dalsi;

        public Prvek(Object data) {
            this.data = data;
            dalsi = null;
        }

        public Prvek() {
            data = null;
            dalsi = null;
        }

    }

}
