/*
 * Stores rectangles with attached data objects in an R-tree and answers range and
 * nearest-neighbour queries over them. Each node is a ListRTree of PrvekRTree entries: an entry
 * with null data is an inner entry whose getDalsiDimenze list is its child node, an entry with
 * data is a record, and getPredchoziDimenze points to the list holding the entry's parent entry,
 * which Vloz and Odeber set to null for entries they place in the root list. Vloz descends with
 * dejNejlepsiPrvek, widening MBRs on the way, and splits overflowing lists upward with
 * stepeniLinear or stepeniQuadratic. Odeber removes one record and, where nodes would underfill,
 * drops them and feeds their records back through Vloz, while bulkLoading builds the levels
 * bottom-up with dalsiUroven. The fields koren, M, m and pocet are shared by all of these, and
 * pocet counts records only, so each internal reinsertion is followed by a decrement.
 */
package RTree;

import BriviTor.AbstractMinMaxHeap;
import BriviTor.Prvek;

import Frame.TypSplitNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;

/**
 * Abstraktní reprezentace struktury R-tree.
 */
public class AbstrRTree implements Serializable {

    /**
     * Kořenový prvek stromu.
     */
    private ListRTree koren;
    /**
     * Maximální počet datových položek v listu stromu.
     */
    private int M;
    /**
     * Minimální počet datových položek v listu stromu.
     */
    private int m;
    /**
     * Celkový počet všech datových položek ve stromu.
     */
    private int pocet;
    /**
     * Typ dělení uzlů.
     */
    private TypSplitNode typSplitu;

    /**
     * Konstruktor třídy.
     *
     * @param M     Maximální počet datových položek v novém listu stromu.
     * @param typ   Typ dělení uzlů.
     */
    public AbstrRTree(int M, TypSplitNode typ) {
        // The root starts as an empty list, which makes the first Vloz take its empty-root branch.
        koren = new ListRTree();
        this.M = M;
        // The minimum fill is half the maximum by integer division, for example M = 5 gives m = 2
        // and M = 4 gives m = 2.
        this.m = M / 2;
        this.pocet = 0;
        this.typSplitu = typ;
    }

    /**
     * Testuje, zda-li je strom prázdný.
     *
     * @return True, pokud strom je prázdný, jinak false.
     */
    public boolean jePrazdny() {
        // Emptiness is read from the root list, not from pocet.
        return koren.jePrazdny();
    }

    /**
     * Vyprázdňuje strom.
     */
    public void Zrus() {
        // pocet is reset together with the root so mohutnost stays in step with the cleared tree.
        koren.zrus();
        pocet = 0;
    }

    /**
     * Hromadné vkládání.
     * @param data Seznam dat, která budou vkládána.
     * @param rec Seznam dat, která definují obdélníky všech vkládaných prvků.
     */
    public void bulkLoading(LinkedList<Object> data, LinkedList<Rectangle> rec) {
        // One entry is made per data object first; the rectangles are then attached by position,
        // so the i-th rectangle becomes the MBR of the i-th data object.
        LinkedList<PrvekRTree> seznamObjektu = new LinkedList<PrvekRTree>();
        Iterator it = data.iterator();

        while (it.hasNext()) {
            PrvekRTree p = new PrvekRTree();
            p.setData(it.next());
            seznamObjektu.add(p);
        }

        it = rec.iterator();

        int i = 0;
        while (it.hasNext()) {
            Rectangle rect = (Rectangle) it.next();
            seznamObjektu.get(i).setMbr(rect);
            i++;
        }

        // The old tree is cleared only after both input lists have been turned into entries.
        Zrus();

        // Entries leave the PriorityQueue in PrvekRTree's natural ordering, so entries that are
        // adjacent in that ordering end up in the same leaf.
        PriorityQueue<PrvekRTree> priorFronta = new PriorityQueue<PrvekRTree>(seznamObjektu);
        LinkedList<ListRTree> list = new LinkedList<ListRTree>();

        // pokolika is how many entries the next leaf takes from the queue.
        int pokolika = M;

        while (priorFronta.size() > 0) {
            ListRTree novy = new ListRTree();

            // The leaf size is chosen from the count still queued; with M = 4 and m = 2 and 11
            // records: 11 > 2M gives 4, the remaining 7 > M + m gives 4, and the last 3 lie in [m,
            // M) so all 3 are taken, giving leaves of 4, 4 and 3.
            if (priorFronta.size() % M == 0) {
                pokolika = M;
            } else if (priorFronta.size() == m) {
                pokolika = m;
            } else if (priorFronta.size() > 2 * M) {
                pokolika = M;
            } else if (priorFronta.size() == M + m) {
                pokolika = (M + m) / 2;
            } else if (priorFronta.size() >= m && priorFronta.size() < M) {
                pokolika = priorFronta.size();
            } else if (priorFronta.size() > M + m) {
                pokolika = M;
            } else {
                // Reached for counts below m or between M and M + m that are not multiples of M;
                // with M = 4, m = 2 and 5 left, 2 are taken and the last 3 form a leaf on the next
                // pass.
                pokolika = m;
            }

            // The size check ends the fill early when fewer entries remain than pokolika, for
            // example a single record with M = 4.
            for (i = 0; i < pokolika && priorFronta.size() > 0; i++) {
                PrvekRTree obj = priorFronta.remove();
                novy.vlozPosledni(obj);
            }

            list.add(novy);
        }

        // Each pass wraps groups of lists into parent entries, using the same group-size rule,
        // until one list is left, which becomes the root.
        while (list.size() > 1) {
            list = dalsiUroven(list);
        }
        koren = list.remove();
        // pocet is taken from the input size rather than counted while filling leaves.
        pocet = data.size();
    }

    /**
     * Vkládá data do stromu.
     *
     * @param data Data, která budou vložena.
     * @param mbr Obdelníková oblast dat.
     */
    public void Vloz(Object data, Rectangle mbr) {
        // The new record entry carries both the data and its rectangle.
        PrvekRTree novyV = new PrvekRTree();
        novyV.setData(data);
        novyV.setMbr(mbr);

        if (koren.jePrazdny()) {
            koren.vlozPosledni(novyV);
            pocet++;
        } else if ((pocet < m) && (pocet > 0)) {
            koren.vlozPosledni(novyV);
            pocet++;
        } else {
            // If the root's first entry is already a record, the root is a leaf, the descent loop
            // is skipped and the record is appended to the root itself.
            PrvekRTree nejlepsi = koren.zpristupniPrvni();
            ListRTree seznamOtec = null;
            ListRTree seznamListu = koren;

            // Each step picks the best child entry and widens its MBR to cover mbr before
            // descending, so every ancestor already covers the new record; the loop stops when the
            // chosen entry is a record, meaning seznamListu is a leaf list.
            while (nejlepsi.getData() == null) {
                nejlepsi = dejNejlepsiPrvek(seznamListu, mbr);
                if (nejlepsi.getData() == null) {
                    nejlepsi.setMbr(nejlepsi.getMbr().union(mbr));
                    seznamOtec = seznamListu;
                    seznamListu = nejlepsi.getDalsiDimenze();
                }
            }

            // The new record's parent link is the list holding its parent entry, null when the
            // leaf is the root.
            novyV.setPredchoziDimenze(seznamOtec);
            seznamListu.vlozPosledni(novyV);

            // A list overflows with more than M entries; the splitting loop then climbs level by
            // level, holding at most one overflowing list in preplnene at a time.
            if (seznamListu.mohutnost() > M) {
                LinkedList<ListRTree> preplnene = new LinkedList<ListRTree>();
                preplnene.addLast(seznamListu);

                while (preplnene.size() != 0) {
                    ListRTree seznamStep = new ListRTree();
                    ListRTree seznamOt = new ListRTree();
                    PrvekRTree otec = new PrvekRTree();

                    seznamStep = preplnene.removeFirst();
                    // seznamOtec is the list one level above the overflowing list, or null when
                    // the overflowing list is the root.
                    seznamOt = seznamOtec;

                    if (seznamStep.mohutnost() > M) {
                        // When the root overflows, a new root is built holding one entry that
                        // covers the old root; splitting the old root under that entry adds a
                        // second entry beside it, so the tree grows by one level.
                        if (seznamOt == null) {
                            seznamOt = new ListRTree();
                            PrvekRTree novy = new PrvekRTree();
                            novy.setMbr(dejOblast(koren));
                            novy.setDalsiDimenze(koren);
                            novy.setPredchoziDimenze(null);

                            seznamOt.vlozPosledni(novy);

                            // The old root's entries now have a parent entry, so their parent link
                            // is pointed at the new root list.
                            Iterator it = koren.vytvorIterator();

                            while (it.hasNext()) {
                                PrvekRTree p = (PrvekRTree) it.next();
                                p.setPredchoziDimenze(seznamOt);
                            }

                            // Only the Quadratic and Linear split types split a list here.
                            if (typSplitu == TypSplitNode.Quadratic) {
                                seznamOt = stepeniQuadratic(koren, novy, seznamOt);
                            } else if (typSplitu == TypSplitNode.Linear) {
                                seznamOt = stepeniLinear(koren, novy, seznamOt);
                            }

                            // The new list, now holding the entries for both halves, replaces the
                            // root.
                            koren = seznamOt;

                            if (seznamOt.mohutnost() > M) {
                                preplnene.addLast(seznamOt);
                                seznamOtec = null;
                            }
                        } else {
                            // The parent entry is located in the list above, and its own parent
                            // list is read before the split so the loop can move one level up
                            // afterwards.
                            otec = najdiOtce(seznamStep, seznamOt);
                            ListRTree predchozi = otec.getPredchoziDimenze();

                            if (typSplitu == TypSplitNode.Quadratic) {
                                seznamOt = stepeniQuadratic(seznamStep, otec, seznamOt);
                            } else if (typSplitu == TypSplitNode.Linear) {
                                seznamOt = stepeniLinear(seznamStep, otec, seznamOt);
                            }

                            // A split adds one entry to the parent list; if that pushes it past M,
                            // it is queued and the next pass handles the level above.
                            if (seznamOt.mohutnost() > M) {
                                preplnene.addLast(seznamOt);
                                seznamOtec = predchozi;
                            }
                        }
                    }
                }
            }
            // Counted once per inserted record; Odeber relies on this when it reinserts records
            // and then decrements.
            pocet++;
        }
    }

    /**
     * Odstraňuje data z aktuálního stromu.
     * @param data Data, která budou odstraněna.
     * @param mbr Obdélníková oblast dat, která budou odstraněna.
     * @return True, pokud se vše povede, jinak false.
     */
    public boolean Odeber(Object data, Rectangle mbr) {
        // The record is searched breadth-first, descending only into entries whose MBR contains
        // the target rectangle.
        LinkedList<ListRTree> prochazene = new LinkedList<ListRTree>();
        PrvekRTree prvekOdeber = null;
        ListRTree listOdeber = null;

        prochazene.addLast(koren);

        while (prochazene.size() > 0) {
            ListRTree aktualni = prochazene.removeFirst();

            Iterator it = aktualni.vytvorIterator();

            while (it.hasNext()) {
                PrvekRTree prvek = (PrvekRTree) it.next();
                // Only entries whose MBR contains the target are searched, and a data entry
                // matches only with equal data on an exact rectangle.
                if (prvek.getMbr().contains(mbr)) {
                    if ((prvek.getData() != null) && prvek.getData().equals(data)
                            && (prvek.getMbr().x == mbr.x
                            && prvek.getMbr().y == mbr.y
                            && prvek.getMbr().width == mbr.width
                            && prvek.getMbr().height == mbr.height)) {
                        prvekOdeber = prvek;
                        listOdeber = aktualni;
                        // break ends only the scan of this list; the outer loop still drains the
                        // queued lists.
                        break;
                    } else {
                        prochazene.addLast(prvek.getDalsiDimenze());
                    }
                }
            }
        }

        // No matching record was found and the tree is left unchanged.
        if (prvekOdeber == null) {
            return false;
        }

        // A record in the root list is removed with no fill rule; the root's cursor is walked by
        // identity to the entry and odeberAktualni removes it.
        if (listOdeber == koren) {
            PrvekRTree odeb = koren.zpristupniPrvni();
            while (odeb != prvekOdeber) {
                odeb = koren.zpristupniDalsi();
            }
            koren.odeberAktualni();
            pocet--;
            return true;
        } else if (listOdeber.mohutnost() > m) {
            PrvekRTree odeb = listOdeber.zpristupniPrvni();
            while (odeb != prvekOdeber) {
                odeb = listOdeber.zpristupniDalsi();
            }
            listOdeber.odeberAktualni();

            PrvekRTree otec;
            ListRTree listOtec = prvekOdeber.getPredchoziDimenze();

            // Climbing from the leaf, each parent entry gets the tight MBR of its child list, and
            // the climb stops at an entry with a null parent link, which is an entry of the root
            // list.
            while (listOtec != null) {
                otec = najdiOtce(listOdeber, listOtec);
                otec.setMbr(dejOblast(listOdeber));
                listOdeber = listOtec;
                listOtec = otec.getPredchoziDimenze();
            }
            pocet--;

            return true;
        } else if ((prvekOdeber.getPredchoziDimenze() == koren) && (koren.mohutnost() > m) && (listOdeber.mohutnost() == m)) {
            PrvekRTree otec = najdiOtce(listOdeber, koren);

            LinkedList<PrvekRTree> pomStruktura = new LinkedList<PrvekRTree>();

            Iterator it = listOdeber.vytvorIterator();

            while (it.hasNext()) {
                PrvekRTree p = (PrvekRTree) it.next();
                if (p != prvekOdeber) {
                    pomStruktura.add(p);
                }
            }

            PrvekRTree odeb = koren.zpristupniPrvni();

            while (odeb != otec) {
                odeb = koren.zpristupniDalsi();
            }

            koren.odeberAktualni();

            it = pomStruktura.iterator();

            while (it.hasNext()) {
                PrvekRTree vl = (PrvekRTree) it.next();
                // Vloz raises pocet for each reinserted record, so the decrement here cancels it.
                this.Vloz(vl.getData(), vl.getMbr());
                pocet--;
            }

            // This last decrement accounts for the removed record itself.
            pocet--;

            return true;
        } else if ((prvekOdeber.getPredchoziDimenze() == koren) && (koren.mohutnost() <= m) && (listOdeber.mohutnost() == m)) {
            PrvekRTree otec = najdiOtce(listOdeber, koren);

            LinkedList<PrvekRTree> pomStruktura = new LinkedList<PrvekRTree>();

            Iterator it = listOdeber.vytvorIterator();

            while (it.hasNext()) {
                PrvekRTree p = (PrvekRTree) it.next();
                if (p != prvekOdeber) {
                    pomStruktura.add(p);
                }
            }

            PrvekRTree odeb = koren.zpristupniPrvni();

            while (odeb != otec) {
                odeb = koren.zpristupniDalsi();
            }

            koren.odeberAktualni();

            ListRTree novyKoren = new ListRTree();

            it = koren.vytvorIterator();

            while (it.hasNext()) {
                PrvekRTree vKor = (PrvekRTree) it.next();

                Iterator it2 = vKor.getDalsiDimenze().vytvorIterator();

                while (it2.hasNext()) {
                    PrvekRTree vl = (PrvekRTree) it2.next();
                    // Lifted entries belong to the root level, so their parent link becomes null,
                    // and prenastavUkazatele points their own children at the new root list.
                    vl.setPredchoziDimenze(null);
                    prenastavUkazatele(vl, novyKoren);
                    novyKoren.vlozPosledni(vl);
                }
            }

            koren = novyKoren;

            it = pomStruktura.iterator();

            while (it.hasNext()) {
                PrvekRTree vl = (PrvekRTree) it.next();
                this.Vloz(vl.getData(), vl.getMbr());
                pocet--;
            }

            pocet--;

            return true;
        } else {
            // General underflow: the leaf's other records are collected, then while the parent
            // list would be left with m - 1 or fewer entries, every record below it except in the
            // subtree being dropped is collected too and the climb moves up one level.
            LinkedList<PrvekRTree> pomStruktura = new LinkedList<PrvekRTree>();

            Iterator it = listOdeber.vytvorIterator();

            while (it.hasNext()) {
                PrvekRTree p = (PrvekRTree) it.next();
                if (p != prvekOdeber) {
                    pomStruktura.add(p);
                }
            }

            ListRTree listOtec = prvekOdeber.getPredchoziDimenze();
            PrvekRTree otec = najdiOtce(listOdeber, listOtec);
            boolean jsemKoren = false;

            // A parent list with at most m entries would fall below m once the entry for the
            // dropped child is removed, so it is dissolved as well.
            while (listOtec.mohutnost() <= m) {
                LinkedList<ListRTree> kProhled = new LinkedList<ListRTree>();
                kProhled.addLast(listOtec);
                // pomOtec is the entry for the subtree already collected, so its records are not
                // gathered twice.
                PrvekRTree pomOtec = otec;

                while (kProhled.size() != 0) {
                    ListRTree aktualni = kProhled.removeFirst();

                    Iterator itA = aktualni.vytvorIterator();

                    while (itA.hasNext()) {
                        PrvekRTree p = (PrvekRTree) itA.next();
                        if (p != pomOtec) {
                            if (p.getData() != null) {
                                pomStruktura.add(p);
                            } else {
                                kProhled.addLast(p.getDalsiDimenze());
                            }
                        }
                    }
                }
                listOdeber = listOtec;
                listOtec = otec.getPredchoziDimenze();
                // The climb reached the level below the root, so otec is the root entry whose
                // subtree is dropped.
                if (listOtec == koren) {
                    otec = najdiOtce(listOdeber, koren);
                    jsemKoren = true;
                    break;
                }
                // A null parent list means otec itself sits in the root list.
                if (listOtec == null) {
                    jsemKoren = true;
                    break;
                } else {
                    otec = najdiOtce(listOdeber, listOtec);
                }
            }

            if (!jsemKoren) {

                // The grandparent list is read before otec is removed so the MBR refresh can start
                // from there.
                ListRTree praotec = otec.getPredchoziDimenze();

                PrvekRTree odeb = listOtec.zpristupniPrvni();
                while (odeb != otec) {
                    odeb = listOtec.zpristupniDalsi();
                }

                listOtec.odeberAktualni();

                // The ancestors' MBRs are recomputed from their children, up to the root, before
                // the items go back into the whole tree, whose splits may change these lists.
                while (praotec != null) {     // aktualizace rectanglu
                    otec = najdiOtce(listOtec, praotec);
                    Rectangle rec = dejOblast(listOtec);
                    otec.setMbr(rec);
                    listOtec = praotec;
                    praotec = otec.getPredchoziDimenze();
                }

                it = pomStruktura.iterator();

                while (it.hasNext()) {
                    PrvekRTree vl = (PrvekRTree) it.next();
                    this.Vloz(vl.getData(), vl.getMbr());
                    pocet--;
                }

                pocet--;

                return true;

            } else {
                // If the root would be left with too few entries, the same one-level collapse as
                // the case above is used; otherwise the root entry is just removed.
                if (koren.mohutnost() <= m) {
                    listOtec = koren;
                    PrvekRTree odeb = listOtec.zpristupniPrvni();

                    while (odeb != otec) {
                        odeb = listOtec.zpristupniDalsi();
                    }

                    listOtec.odeberAktualni();

                    ListRTree novyKoren = new ListRTree();

                    it = listOtec.vytvorIterator();

                    while (it.hasNext()) {
                        PrvekRTree vKor = (PrvekRTree) it.next();

                        Iterator it2 = vKor.getDalsiDimenze().vytvorIterator();

                        while (it2.hasNext()) {
                            PrvekRTree vl = (PrvekRTree) it2.next();
                            vl.setPredchoziDimenze(null);
                            prenastavUkazatele(vl, novyKoren);
                            novyKoren.vlozPosledni(vl);
                        }
                    }

                    koren = novyKoren;

                    it = pomStruktura.iterator();

                    while (it.hasNext()) {
                        PrvekRTree vl = (PrvekRTree) it.next();
                        this.Vloz(vl.getData(), vl.getMbr());
                        pocet--;
                    }

                    pocet--;

                    return true;
                }
                PrvekRTree odeb = koren.zpristupniPrvni();

                while (odeb != otec) {
                    odeb = koren.zpristupniDalsi();
                }

                koren.odeberAktualni();

                it = pomStruktura.iterator();
                while (it.hasNext()) {
                    PrvekRTree vl = (PrvekRTree) it.next();
                    this.Vloz(vl.getData(), vl.getMbr());
                    pocet--;
                }
                pocet--;
                return true;
            }
        }
    }

    /**
     * Vrací počet datových položek ve stromu.
     * 
     * @return Hodnotu celkového počtu všech datových položek ve stromu.
     */
    public int mohutnost() {
        return pocet;
    }

    /**
     * Vybírá nejlepší prvek ze seznamu pro zařazení mbr objektu.
     *
     * @param seznam Seznam prvků, ze kterého bude vybírán nejlepší prvek.
     * @param mbr Obdélníková oblast, ke které se hledá nejlepší prvek ze
     * seznamu.
     * @return Nejlepší prvek typu PrvekRTree.
     */
    private PrvekRTree dejNejlepsiPrvek(ListRTree seznam, Rectangle mbr) {
        // The first pass unites all entries' MBRs into oblast, which then serves as the starting
        // bound for the smallest-area test.
        Rectangle oblast = new Rectangle();
        boolean inters = false;
        PrvekRTree nejlepsi = seznam.zpristupniPrvni();
        Iterator it = seznam.vytvorIterator();

        while (it.hasNext()) {
            PrvekRTree pom = (PrvekRTree) it.next();
            oblast = oblast.union(pom.getMbr());
        }

        it = seznam.vytvorIterator();

        // Among entries that intersect mbr, the first one with the smallest area below the current
        // bound wins, because the bound shrinks to each winner's MBR; with intersecting entries of
        // areas 100 and 40, the 40 one is chosen.
        while (it.hasNext()) {
            PrvekRTree pom = (PrvekRTree) it.next();
            if (pom.getMbr().intersects(mbr) && (dejObsah(oblast) > dejObsah(pom.getMbr()))) {
                oblast = pom.getMbr();
                nejlepsi = pom;
                inters = true;
            }
        }

        // If no entry intersects, the entry whose area grows least when widened by mbr is taken,
        // the first one on ties; an entry 10 by 10 at (0,0) and a 5 by 5 mbr at (20,0) give a
        // union of 25 by 10, so a growth of 150.
        if (inters == false) {
            float rozdil = Math.abs(dejObsah(nejlepsi.getMbr()) - dejObsah(nejlepsi.getMbr().union(mbr)));
            it = seznam.vytvorIterator();

            while (it.hasNext()) {
                PrvekRTree pom = (PrvekRTree) it.next();
                if (rozdil > Math.abs(dejObsah(pom.getMbr()) - dejObsah(pom.getMbr().union(mbr)))) {
                    rozdil = Math.abs(dejObsah(pom.getMbr()) - dejObsah(pom.getMbr().union(mbr)));
                    nejlepsi = pom;
                }
            }
        }
        return nejlepsi;
    }

    /**
     * Vrací otce, který má ukazatel na zadaný seznam uzlů.
     *
     * @param seznamSyn Seznam potomků.
     * @param seznamOtec Seznam otců.
     * @return Otcovský prvek typu PrvekRTree.
     */
    private PrvekRTree najdiOtce(ListRTree seznamSyn, ListRTree seznamOtec) {
        // Parents are matched by identity of the child list; null is returned when no entry of
        // seznamOtec points at seznamSyn.
        PrvekRTree otc = null;
        Iterator it = seznamOtec.vytvorIterator();
        while (it.hasNext()) {
            PrvekRTree pom = (PrvekRTree) it.next();
            if (pom.getDalsiDimenze() == seznamSyn) {
                otc = pom;
                break;
            }
        }
        return otc;
    }

    /**
     * Vrací obsah zadaného obdélníku.
     *
     * @param rec Zadaný obdélník.
     * @return Hodnotu obsahu zadaného obdélníku.
     */
    private float dejObsah(Rectangle rec) {
        float dx, dy;
        // The area is width times height in float, with signs dropped.
        dx = Math.abs(rec.width);
        dy = Math.abs(rec.height);
        return dx * dy;
    }

    /**
     * Vrací obdélníkovou oblast (mbr) takového uzlu, který obaluje všechny
     * prvky z daného seznamu.
     *
     * @param seznam Seznam, který potřebuje nalézt nejmenší obdélníkovou oblast
     * pro všechny prvky, které obsahuje.
     * @return Obdélníkovou oblast ve formě obdélníku typu Rectangle.
     */
    private Rectangle dejOblast(ListRTree seznam) {
        // The union starts from the first entry's MBR, which the loop adds again without changing
        // the result.
        Rectangle oblast = seznam.zpristupniPrvni().getMbr();
        Iterator it = seznam.vytvorIterator();

        while (it.hasNext()) {
            PrvekRTree pom = (PrvekRTree) it.next();
            oblast = oblast.union(pom.getMbr());
        }
        return oblast;
    }

    /**
     * Dělí uzel podle lineárního algoritmu.
     * 
     * @param seznamListu Seznam s uzly.
     * @param otec PrvekRTree na něm je zavěšen aktuální uzel.
     * @param seznamOtec Seznam, na kterém bude zavěšen nově vzniklý uzel.
     * @return Vrací seznamOtec, na kterém je přidán nově vzniklý uzel.
     */
    private ListRTree stepeniLinear(ListRTree seznamListu, PrvekRTree otec, ListRTree seznamOtec) {
        ListRTree levy = new ListRTree();
        ListRTree pravy = new ListRTree();
        Rectangle recLevy = new Rectangle();
        Rectangle recPravy = new Rectangle();
        PrvekRTree otecDalsi = new PrvekRTree();
        // Seeds start as the first two entries; callers pass only overflowing lists, which hold at
        // least M + 1 entries.
        PrvekRTree nej1 = seznamListu.zpristupniPrvni();
        PrvekRTree nej2 = seznamListu.zpristupniDalsi();
        float obsah = dejObsahMrtva(nej1.getMbr(), nej2.getMbr());
        PrvekRTree[] pole = new PrvekRTree[seznamListu.mohutnost()];
        PrvekRTree pom = seznamListu.zpristupniPrvni();

        for (int i = 0; i < pole.length; i++) {
            pole[i] = pom;
            pom = seznamListu.zpristupniDalsi();
        }

        // Every pair is tried and the pair with the most dead space in its union becomes the
        // seeds.
        for (int i = 0; i < pole.length; i++) {
            for (int j = i + 1; j < pole.length; j++) {
                if (dejObsahMrtva(pole[i].getMbr(), pole[j].getMbr()) > obsah) {
                    obsah = dejObsahMrtva(pole[i].getMbr(), pole[j].getMbr());
                    nej1 = pole[i];
                    nej2 = pole[j];
                }
            }
        }

        Rectangle maxOblast = nej1.getMbr().union(nej2.getMbr());
        Rectangle pick1 = nej1.getMbr();
        Rectangle pick2 = nej2.getMbr();
        double normVzdX = 0, normVzdY = 0;

        // The gap or overlap between the seeds on each axis, measured between the right or lower
        // edge of the first seed on that axis and the left or upper edge of the other, is divided
        // by the union's extent on that axis; these are double divisions, so a zero extent gives
        // NaN or Infinity rather than an exception.
        if (pick1.x < pick2.x) {
            normVzdX = (double) Math.abs((pick1.x + pick1.width) - pick2.x) / (double) maxOblast.width;

            if (pick1.y < pick2.y) {
                normVzdY = (double) Math.abs((pick1.y + pick1.height) - pick2.y) / (double) maxOblast.height;
            } else {
                normVzdY = (double) Math.abs((pick2.y + pick2.height) - pick1.y) / (double) maxOblast.height;
            }
        } else {
            normVzdX = (double) Math.abs((pick2.x + pick2.width) - pick1.x) / (double) maxOblast.width;

            if (pick1.y < pick2.y) {
                normVzdY = (double) Math.abs((pick1.y + pick1.height) - pick2.y) / (double) maxOblast.height;
            } else {
                normVzdY = (double) Math.abs((pick2.y + pick2.height) - pick1.y) / (double) maxOblast.height;
            }
        }

        // The axis with the larger normalized separation is the sort key, and the entries are
        // bubble-sorted by their x or y origin; a NaN comparison is false and picks the y sort.
        if (normVzdX > normVzdY) {
            for (int i = 1; i < pole.length; i++) {
                for (int j = 0; j < pole.length - 1; j++) {
                    if (pole[j + 1].getMbr().x < pole[j].getMbr().x) {
                        PrvekRTree pm = pole[j + 1];
                        pole[j + 1] = pole[j];
                        pole[j] = pm;
                    }
                }
            }
        } else {
            for (int i = 1; i < pole.length; i++) {
                for (int j = 0; j < pole.length - 1; j++) {
                    if (pole[j + 1].getMbr().y < pole[j].getMbr().y) {
                        PrvekRTree pm = pole[j + 1];
                        pole[j + 1] = pole[j];
                        pole[j] = pm;
                    }
                }
            }
        }

        recLevy = pole[0].getMbr();
        // The left half gets the rounded-up half, for example 5 entries give 3 left and 2 right.
        int kam = pole.length / 2;

        if (pole.length % 2 != 0) {
            kam = (pole.length / 2) + 1;
        }

        for (int i = 0; i < kam; i++) {
            levy.vlozPosledni(pole[i]);
            // Children of a moved inner entry must point at its new list, and prenastavUkazatele
            // does this.
            prenastavUkazatele(pole[i], levy);
            recLevy = recLevy.union(pole[i].getMbr());
        }

        recPravy = pole[kam].getMbr();
        for (int i = kam; i < pole.length; i++) {
            pravy.vlozPosledni(pole[i]);
            prenastavUkazatele(pole[i], pravy);
            recPravy = recPravy.union(pole[i].getMbr());
        }

        // otec is reused for the left half, keeping its place in the parent list.
        otec.setMbr(recLevy);
        otec.setDalsiDimenze(levy);

        // The right half gets a new entry that shares otec's parent link and is appended to
        // seznamOtec, so the caller sees one more entry there.
        otecDalsi.setMbr(recPravy);
        otecDalsi.setDalsiDimenze(pravy);
        otecDalsi.setPredchoziDimenze(otec.getPredchoziDimenze());

        seznamOtec.vlozPosledni(otecDalsi);
        return seznamOtec;
    }

    /**
     * Dělí uzel podle kvadratického algoritmu.
     * 
     * @param seznamListu Seznam s uzly.
     * @param otec PrvekRTree na něm je zavěšen aktuální uzel.
     * @param seznamOtec Seznam, na kterém bude zavěšen nově vzniklý uzel.
     * @return Vrací seznamOtec, na kterém je přidán nově vzniklý uzel.
     */
    private ListRTree stepeniQuadratic(ListRTree seznamListu, PrvekRTree otec, ListRTree seznamOtec) {
        ListRTree levy = new ListRTree();
        ListRTree pravy = new ListRTree();
        Rectangle recLevy = new Rectangle();
        Rectangle recPravy = new Rectangle();
        PrvekRTree otecDalsi = new PrvekRTree();
        // Seeds are chosen exactly as in stepeniLinear, by the pair with the most dead space.
        PrvekRTree nej1 = seznamListu.zpristupniPrvni();
        PrvekRTree nej2 = seznamListu.zpristupniDalsi();
        float obsah = dejObsahMrtva(nej1.getMbr(), nej2.getMbr());
        PrvekRTree[] pole = new PrvekRTree[seznamListu.mohutnost()];
        PrvekRTree pom = seznamListu.zpristupniPrvni();

        for (int i = 0; i < pole.length; i++) {
            pole[i] = pom;
            pom = seznamListu.zpristupniDalsi();
        }

        for (int i = 0; i < pole.length; i++) {
            for (int j = i + 1; j < pole.length; j++) {
                if (dejObsahMrtva(pole[i].getMbr(), pole[j].getMbr()) > obsah) {
                    obsah = dejObsahMrtva(pole[i].getMbr(), pole[j].getMbr());
                    nej1 = pole[i];
                    nej2 = pole[j];
                }
            }
        }

        levy.vlozPosledni(nej1);
        pravy.vlozPosledni(nej2);

        recLevy = nej1.getMbr();
        recPravy = nej2.getMbr();

        // Children of both seeds are repointed to the seeds' new lists.
        prenastavUkazatele(nej1, levy);
        prenastavUkazatele(nej2, pravy);


        // The remaining entries are copied so they can be removed one by one as they are placed.
        LinkedList<PrvekRTree> seznam = new LinkedList<PrvekRTree>();

        Iterator it = seznamListu.vytvorIterator();

        while (it.hasNext()) {
            PrvekRTree p = (PrvekRTree) it.next();
            seznam.add(p);
        }

        seznam.remove(nej1);
        seznam.remove(nej2);

        // Each round picks the entry with the largest difference between the growth of the two
        // group rectangles, and because the test uses >=, the later entry wins ties.
        while (seznam.size() > 0) {
            PrvekRTree maxPrvek = seznam.getFirst();

            float maxZvets1 = dejObsah(recLevy.union(maxPrvek.getMbr())) - dejObsah(recLevy);
            float maxZvets2 = dejObsah(recPravy.union(maxPrvek.getMbr())) - dejObsah(recPravy);
            float maxZvetseni = Math.abs(maxZvets1 - maxZvets2);

            Iterator iTer = seznam.iterator();

            while (iTer.hasNext()) {
                PrvekRTree prvek = (PrvekRTree) iTer.next();
                float zvets1 = dejObsah(recLevy.union(prvek.getMbr())) - dejObsah(recLevy);
                float zvets2 = dejObsah(recPravy.union(prvek.getMbr())) - dejObsah(recPravy);
                float celk = Math.abs(zvets1 - zvets2);

                if (celk >= maxZvetseni) {
                    maxZvetseni = celk;
                    maxZvets1 = zvets1;
                    maxZvets2 = zvets2;
                    maxPrvek = prvek;
                }
            }

            // The entry goes to the group it enlarges less, but once that group holds m entries it
            // goes to the other group unless that group holds exactly m; with M = 4, m = 2 and
            // three remaining entries all favouring the left, they land left, right, left, giving
            // 3 and 2.
            if (maxZvets1 < maxZvets2) {
                if (levy.mohutnost() >= (M - (M - m))) {
                    if (pravy.mohutnost() != m) {
                        pravy.vlozPosledni(maxPrvek);
                        prenastavUkazatele(maxPrvek, pravy);
                        recPravy = recPravy.union(maxPrvek.getMbr());
                    } else {
                        levy.vlozPosledni(maxPrvek);
                        prenastavUkazatele(maxPrvek, levy);
                        recLevy = recLevy.union(maxPrvek.getMbr());
                    }
                } else {
                    levy.vlozPosledni(maxPrvek);
                    prenastavUkazatele(maxPrvek, levy);
                    recLevy = recLevy.union(maxPrvek.getMbr());
                }
            } else {
                if (pravy.mohutnost() >= (M - (M - m))) {
                    if (levy.mohutnost() != m) {
                        levy.vlozPosledni(maxPrvek);
                        prenastavUkazatele(maxPrvek, levy);
                        recLevy = recLevy.union(maxPrvek.getMbr());
                    } else {
                        pravy.vlozPosledni(maxPrvek);
                        prenastavUkazatele(maxPrvek, pravy);
                        recPravy = recPravy.union(maxPrvek.getMbr());
                    }
                } else {
                    pravy.vlozPosledni(maxPrvek);
                    prenastavUkazatele(maxPrvek, pravy);
                    recPravy = recPravy.union(maxPrvek.getMbr());
                }
            }
            seznam.remove(maxPrvek);
        }
        // otec takes the left group and keeps its place, while otecDalsi carries the right group
        // and is appended to the parent list.
        otec.setDalsiDimenze(levy);
        otec.setMbr(recLevy);

        otecDalsi.setMbr(recPravy);
        otecDalsi.setDalsiDimenze(pravy);
        otecDalsi.setPredchoziDimenze(otec.getPredchoziDimenze());

        seznamOtec.vlozPosledni(otecDalsi);
        return seznamOtec;
    }

    /**
     * Nalézá všechny prvky, které obsahují, anebo protínají zadanou oblast.
     *
     * @param oblast Hledaná oblast.
     * @return Seznam objektů nalezených v hledané oblasti.
     */
    public LinkedList<Object> intervaloveVyhledavani(Rectangle oblast) {
        // Lists are visited breadth-first, so the result lists records in level order, and an
        // empty tree gives an empty list.
        LinkedList<Object> nalezeneObjekty = new LinkedList<Object>();
        LinkedList<ListRTree> obsahuje = new LinkedList<ListRTree>();

        if (this.jePrazdny() == false) {
            obsahuje.add(koren);

            while (obsahuje.size() != 0) {
                ListRTree aktL = obsahuje.removeFirst();

                Iterator itAktL = aktL.vytvorIterator();

                while (itAktL.hasNext()) {
                    PrvekRTree aktP = (PrvekRTree) itAktL.next();

                    // Rectangle.intersects is false whenever either rectangle has zero width or
                    // height, so degenerate rectangles such as points are matched only through
                    // contains.
                    if (oblast.intersects(aktP.getMbr())
                            || oblast.contains(aktP.getMbr())) {
                        if (aktP.getData() != null) {
                            nalezeneObjekty.add(aktP.getData());
                        } else {
                            obsahuje.add(aktP.getDalsiDimenze());
                        }
                    }
                }
            }
        }
        return nalezeneObjekty;
    }

    /**
     * Nejbližší soused.
     *
     * @param q Vstupní bod, k němuž hledá nejbližší soused nebo k sobě.
     * @return Objekt definující nejmenší vzdálenost listu od bodu, ke kterému je vztažen.
     */
    public Object BranchBoundNN(Point q) {
        // An empty tree returns null instead of a result.
        if (this.jePrazdny()) {
            return null;
        } else {
            Object oNN = null;
            double dist = Double.MAX_VALUE;
            // ABL is used as a stack through addFirst and removeFirst, so the search runs
            // depth-first.
            LinkedList<PrvekRTree> ABL = new LinkedList<PrvekRTree>();

            Iterator itNapln = koren.vytvorIterator();
            while (itNapln.hasNext()) {
                PrvekRTree akt = (PrvekRTree) itNapln.next();
                ABL.addFirst(akt);
            }

            while (ABL.size() > 0) {
                PrvekRTree aktZprac = ABL.removeFirst();

                // An entry is only looked at if its MinDist is not above the best record distance
                // found so far; with <= a later record at the same distance replaces the current
                // answer.
                if (Mathematic.MinDist(aktZprac.getMbr(), q) <= dist) {
                    if (aktZprac.getData() != null) {
                        oNN = aktZprac.getData();
                        dist = Mathematic.MinDist(aktZprac.getMbr(), q);
                    } else {
                        // distMM becomes the smallest nonzero MinMaxDist among the children, and
                        // zero values are skipped.
                        double distMM = Double.MAX_VALUE;
                        itNapln = aktZprac.getDalsiDimenze().vytvorIterator();
                        while (itNapln.hasNext()) {
                            PrvekRTree akt = (PrvekRTree) itNapln.next();
                            if (Mathematic.MinMaxDist(akt.getMbr(), q) < distMM
                                    && Mathematic.MinMaxDist(akt.getMbr(), q) != 0) {
                                distMM = Mathematic.MinMaxDist(akt.getMbr(), q);
                            }
                        }
                        // Only children whose MinDist does not exceed distMM are pushed.
                        itNapln = aktZprac.getDalsiDimenze().vytvorIterator();
                        while (itNapln.hasNext()) {
                            PrvekRTree akt = (PrvekRTree) itNapln.next();
                            if (Mathematic.MinDist(akt.getMbr(), q) <= distMM) {
                                ABL.addFirst(akt);
                            }
                        }
                    }
                }
            }
            return oNN;
        }
    }

    /**
     * Vrací seznam k nejbližších sousedů nebo k sobě.
     *
     * @param q Vstupní bod, k němuž hledá k nejbližší soused nebo k sobě.
     * @param k Počet k nejbližších sousedů nebo k sobě.
     * @return Seznam k nejmenších vzdáleností listu od bodu, ke kterému je
     * vztažen.
     */
    public LinkedList<Object> BranchBoundkNN(Point q, int k) {
        // An empty tree returns null rather than an empty list.
        if (this.jePrazdny()) {
            return null;
        } else {
            // L is a bounded heap of up to k candidates, and Dk stays at Double.MAX_VALUE until L
            // first fills.
            AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
            LinkedList<PrvekRTree> ABL = new LinkedList<PrvekRTree>();
            double Dk = Double.MAX_VALUE;

            Iterator itNapln = koren.vytvorIterator();
            while (itNapln.hasNext()) {
                PrvekRTree akt = (PrvekRTree) itNapln.next();
                ABL.addFirst(akt);
            }

            while (ABL.size() > 0) {
                PrvekRTree aktZprac = ABL.removeFirst();

                // A record is taken only if strictly nearer than Dk; once L is full, its farthest
                // candidate is evicted and Dk becomes the MinDist of the new farthest.
                if (aktZprac.getData() != null) {
                    if (Mathematic.MinDist(aktZprac.getMbr(), q) < Dk) {
                        Prvek novy = new Prvek(aktZprac, Mathematic.MinDist(aktZprac.getMbr(), q));
                        if (L.jePlny()) {
                            L.odeberMax();
                            L.vloz(novy);
                            Dk = Mathematic.MinDist(((PrvekRTree) L.vratMax()).getMbr(), q);
                        } else {
                            L.vloz(novy);
                            if (L.jePlny()) {
                                Dk = Mathematic.MinDist(((PrvekRTree) L.vratMax()).getMbr(), q);
                            }
                        }
                    }
                } else {
                    // An inner entry is expanded only if its MinDist is below Dk, and then all of
                    // its children are pushed.
                    if (Mathematic.MinDist(aktZprac.getMbr(), q) < Dk) {
                        itNapln = aktZprac.getDalsiDimenze().vytvorIterator();
                        while (itNapln.hasNext()) {
                            PrvekRTree akt = (PrvekRTree) itNapln.next();
                            ABL.addFirst(akt);
                        }
                    }
                }
            }
            return (L.vratFrontu());
        }
    }

    /**
     * Vrací seznam k nejbližších sousedů nebo k sobě a nebo seznam k minimálních
     * maximálních vzdáleností uzlů, které obsahují minimálně k dalších
     * objektů.
     *
     * @param q Vstupní bod, k němuž hledá k nejbližší soused nebo k sobě.
     * @param k Počet k nejbližších sousedů nebo k sobě.
     * @return Seznam k nejmenších vzdáleností listu od bodu, ke kterému je
     * vztažen.
     */
    public LinkedList<Object> MaxNearestBFkNN(Point q, int k) {
        if (this.jePrazdny()) {
            return null;
        } else {
            // L holds at most k candidates, records keyed by MinDist and inner entries keyed by
            // MaxNearestDist, and queue pops entries in ascending mindist order through
            // RazeniDleMinDist.
            AbstractMinMaxHeap L = new AbstractMinMaxHeap(k);
            Comparator<PrvekRTree> comparator = new RazeniDleMinDist();
            PriorityQueue<PrvekRTree> queue = new PriorityQueue<PrvekRTree>(this.pocet, comparator);
            double Dk = Double.MAX_VALUE;

            // Kořen, který je listem, se zpracuje jako potomek pomocného uzlu.
            ListRTree zacatek = koren;
            // A record as the root's first entry means the root is a leaf.
            if (koren.zpristupniPrvni().getData() != null) {
                PrvekRTree obal = new PrvekRTree();
                obal.setMbr(dejOblast(koren));
                obal.setDalsiDimenze(koren);
                zacatek = new ListRTree();
                zacatek.vlozPosledni(obal);
            }

            Iterator itNapln = zacatek.vytvorIterator();

            while (itNapln.hasNext()) {
                PrvekRTree akt = (PrvekRTree) itNapln.next();

                // mindist is stored before queueing because the comparator reads that field, not a
                // fresh distance.
                akt.setMindist(Mathematic.MinDist(akt.getMbr(), q));
                queue.add(akt);

                // Entries with a nonzero MaxNearestDist also join L as candidates, and when L is
                // full one enters only by beating the current maximum.
                if (Mathematic.MaxNearestDist(akt, q) != 0) {
                    if (L.size() == k) {
                        PrvekRTree max = (PrvekRTree) L.vratMax();
                        if (Mathematic.MaxNearestDist(max, q) > Mathematic.MaxNearestDist(akt, q)) {
                            L.odeberMax();
                            L.vloz(new Prvek(akt, Mathematic.MaxNearestDist(akt, q)));
                        }
                    } else {
                        L.vloz(new Prvek(akt, Mathematic.MaxNearestDist(akt, q)));
                    }
                }
            }

            while (queue.size() > 0) {
                PrvekRTree aktZprac = queue.poll();
                PrvekRTree max;

                // An expanded entry leaves the candidate list, since its children take its place.
                L.odeber(aktZprac);

                // If the first child is a record, the child list is treated as a leaf and each
                // record within Dk goes into L.
                if (aktZprac.getDalsiDimenze().zpristupniPrvni().getData() != null) {
                    itNapln = aktZprac.getDalsiDimenze().vytvorIterator();
                    while (itNapln.hasNext()) {
                        PrvekRTree o = (PrvekRTree) itNapln.next();

                        if (Mathematic.MinDist(o.getMbr(), q) <= Dk || (Mathematic.MinDist(o.getMbr(), q) == Dk && L.size() == k)) {
                            o.setMindist(Mathematic.MinDist(o.getMbr(), q));
                            if (L.size() == k) {
                                max = (PrvekRTree) L.odeberMax();
                                // When the evicted maximum is an inner entry, further inner
                                // entries at the top with the same MaxNearestDist are evicted with
                                // it.
                                if (max.getData() == null) {
                                    while (L.size() != 0 && ((PrvekRTree) L.vratMax()).getData() == null && Mathematic.MaxNearestDist((PrvekRTree) L.vratMax(), q) == Mathematic.MaxNearestDist(max, q)) {
                                        L.odeberMax();
                                    }
                                }
                            }
                            L.vloz(new Prvek(o, Mathematic.MinDist(o.getMbr(), q)));
                            // Once L is full, Dk is the MinDist of its maximum if that is a
                            // record, or its MaxNearestDist if it is an inner entry.
                            if (L.size() == k) {
                                max = (PrvekRTree) L.vratMax();
                                if (max.getData() != null) {
                                    Dk = Mathematic.MinDist(max.getMbr(), q);
                                } else {
                                    Dk = Mathematic.MaxNearestDist(max, q);
                                }
                            }
                        }
                    }
                } else {
                    // For inner children, each child within Dk is queued, and one whose nonzero
                    // MaxNearestDist is below Dk also joins L under the same eviction and Dk
                    // rules.
                    itNapln = aktZprac.getDalsiDimenze().vytvorIterator();
                    while (itNapln.hasNext()) {
                        PrvekRTree ep = (PrvekRTree) itNapln.next();

                        if (Mathematic.MinDist(ep.getMbr(), q) <= Dk) {
                            ep.setMindist(Mathematic.MinDist(ep.getMbr(), q));
                            if (Mathematic.MaxNearestDist(ep, q) != 0) {
                                if (Mathematic.MaxNearestDist(ep, q) < Dk) {
                                    if (L.size() == k) {
                                        max = (PrvekRTree) L.odeberMax();
                                        if (max.getData() == null) {
                                            while (L.size() != 0 && ((PrvekRTree) L.vratMax()).getData() == null && Mathematic.MaxNearestDist((PrvekRTree) L.vratMax(), q) == Mathematic.MaxNearestDist(max, q)) {
                                                L.odeberMax();
                                            }
                                        }
                                    }

                                    L.vloz(new Prvek(ep, Mathematic.MaxNearestDist(ep, q)));

                                    if (L.size() == k) {
                                        max = (PrvekRTree) L.vratMax();
                                        if (max.getData() != null) {
                                            Dk = Mathematic.MinDist(max.getMbr(), q);
                                        } else {
                                            Dk = Mathematic.MaxNearestDist(max, q);
                                        }
                                    }
                                }
                            }
                            queue.add(ep);
                        }
                    }
                }
            }
            return (L.vratFrontu());
        }
    }

    /**
     * Vytváří iterátor, který prochází strom do šířky a vrací obdélníky
     * jednotlivých prvků.
     *
     * @return Objekt třídy RTreeIterator.
     */
    public Iterator vytvorIterator() {
        // Each call returns a new iterator seeded from the current root.
        return new RTreeIterator();
    }

    /**
     * Vypočítává mrtvy prostor mezi dvěma obdelníkovými oblastmi.
     *
     * @param rec1 Obdelníková oblast 1.
     * @param rec2 Obdelníková oblast 2.
     * @return Jako float vrací velikost mrtvého prostoru mezi těmito dvěma
     * oblastmi.
     */
    private float dejObsahMrtva(Rectangle rec1, Rectangle rec2) {
        // Dead space is the union's area minus the area both rectangles cover; squares 2 by 2 at
        // (0,0) and (4,0) give 12 - 8 = 4, and at (0,0) and (1,0) they give 6 - (4 + 4 - 2) = 0.
        float obsah1 = dejObsah(rec1);
        float obsah2 = dejObsah(rec2);
        float prunikObsah = 0;
        if (rec1.intersects(rec2)) {
            prunikObsah = dejObsah(rec1.intersection(rec2));
        }
        Rectangle sjednoceni = rec1.union(rec2);
        float celkovyObsah = dejObsah(sjednoceni);

        return celkovyObsah - (obsah1 + obsah2 - prunikObsah);
    }

    /**
     * Přenastavuje ukazatele.
     *
     * @param prvek Aktuálně operovaný prvek, kterému se mění rodičovský uzel
     * (otec).
     * @param list Nový rodičovský uzel, který přijímá zadaný prvek.
     */
    private void prenastavUkazatele(PrvekRTree prvek, ListRTree list) {
        // Called after an entry moves into another list, so the children of that entry name the
        // new list as their parent link.
        Iterator it = prvek.getDalsiDimenze().vytvorIterator();

        while (it.hasNext()) {
            PrvekRTree p = (PrvekRTree) it.next();
            p.setPredchoziDimenze(list);
        }
    }

    /**
     * Vytváří ze seznamu uzlů další, vyšší úroveň stromu. Používá se pouze
     * u procesu Bulk Loading.
     *
     * @param seznamSkupin Seznam obdélníkových oblastí reprezentovaných pomocí
     * každého uzlu.
     * @return Nový seznam uzlů s aktualizovanými obdélníkovýmu oblastmi.
     */
    private LinkedList<ListRTree> dalsiUroven(LinkedList<ListRTree> seznamSkupin) {
        // Groups use the same size rule as the leaf level of bulkLoading.
        int pokolika = M;
        LinkedList<ListRTree> list = new LinkedList<ListRTree>();

        while (seznamSkupin.size() > 0) {
            ListRTree novy = new ListRTree();


            if (seznamSkupin.size() % M == 0) {
                pokolika = M;
            } else if (seznamSkupin.size() == m) {
                pokolika = m;
            } else if (seznamSkupin.size() > 2 * M) {
                pokolika = M;
            } else if (seznamSkupin.size() == M + m) {
                pokolika = (M + m) / 2;
            } else if (seznamSkupin.size() >= m && seznamSkupin.size() < M) {
                pokolika = seznamSkupin.size();
            } else if (seznamSkupin.size() > M + m) {
                pokolika = M;
            } else {
                pokolika = m;
            }

            for (int i = 0; i < pokolika && seznamSkupin.size() > 0; i++) {
                ListRTree aktualni = seznamSkupin.removeFirst();
                PrvekRTree prvekAkt = aktualni.zpristupniPrvni();
                Rectangle max = prvekAkt.getMbr();

                Iterator it = aktualni.vytvorIterator();

                // Each entry of the wrapped list gets novy as its parent list, and the wrapper's
                // MBR grows to the union of their MBRs.
                while (it.hasNext()) {
                    prvekAkt = (PrvekRTree) it.next();
                    prvekAkt.setPredchoziDimenze(novy);
                    Rectangle mbr = prvekAkt.getMbr();
                    max = max.union(mbr);
                }

                PrvekRTree uzel = new PrvekRTree();
                uzel.setDalsiDimenze(aktualni);
                uzel.setMbr(max);
                novy.vlozPosledni(uzel);
            }
            list.add(novy);
        }
        return list;
    }

    /**
     * Vnitřní třída adaptéru přepisující iterator pro průchod stromem.
     */
    public class RTreeIterator implements Iterator {

        /**
         * fronta holds entries waiting to be returned, in breadth-first order.
         */
        LinkedList<PrvekRTree> fronta;
        /**
         * iteratorPotomku is reused for each list whose entries are queued.
         */
        Iterator iteratorPotomku;

        /**
         * Konstruktor třídy.
         */
        public RTreeIterator() {
            fronta = new LinkedList<PrvekRTree>();
            // pokud strom není prázdný
            if (koren.jePrazdny() == false) {
                iteratorPotomku = koren.vytvorIterator();
                // vložím potomky kořene do fronty
                while (iteratorPotomku.hasNext()) {
                    fronta.addLast((PrvekRTree) iteratorPotomku.next());
                }
            }
        }

        /**
         * Zjišťuje zda-li existuje další položka ve stromu.
         * @return True, pokud existuje další položka, jinak false.
         */
        public boolean hasNext() {
            // The walk is finished when fronta is empty.
            if (fronta.size() <= 0) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Metoda, která vrací další prvek ze stromu. Metoda pro průchod používá
         * pomocnou frontu.
         * @return Obdélník prvku nalezeného ve stromu.
         */
        public Object next() {
            //vytahá z fronty vrchol
            PrvekRTree vypsanej = fronta.removeFirst();
            //pokud nemá další potomky jen vypíše
            if (vypsanej.getDalsiDimenze().jePrazdny() == false) {
                // The entry's child list is appended behind the waiting entries, keeping the order
                // level by level; the returned value is the MBR of inner entries and records
                // alike.
                iteratorPotomku = vypsanej.getDalsiDimenze().vytvorIterator();
                //vložíme potomky aktuálního do fronty
                while (iteratorPotomku.hasNext()) {
                    fronta.addLast((PrvekRTree) iteratorPotomku.next());
                }
            }
            //vypíšeme nalezený uzel
            return vypsanej.getMbr();
        }

        /**
         * Vymazává právě navrácený prvek.
         * @throws UnsupportedOperationException Metoda není implementována.
         */
        public void remove() {
            // Removal through this iterator always throws.
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     *  Řadí prvky vzestupně podle minimální vzdálenosti.
     */
    private class RazeniDleMinDist implements Comparator<PrvekRTree> {

        /**
         * Orders by the stored mindist field ascending, so the queue in MaxNearestBFkNN pops the
         * nearest entry first.
         */
        public int compare(PrvekRTree o1, PrvekRTree o2) {
            if (o1.getMindist() > o2.getMindist()) {
                return 1;
            }
            if (o1.getMindist() < o2.getMindist()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     *  Řadí prvky sestupně podle druhé vzdálenosti (getMindist2).
     */
    private class RazeniDleVzd implements Comparator<PrvekRTree> {

        /**
         * Reversed comparison: an entry with a larger getMindist2 comes before one with a smaller
         * value.
         */
        public int compare(PrvekRTree o1, PrvekRTree o2) {
            if (o2.getMindist2() > o1.getMindist2()) {
                return 1;
            }
            if (o2.getMindist2() < o1.getMindist2()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Vytváří obrázek abstraktního stromu (R-tree).
     * @return Obrázek abstraktního stromu (R-tree) podle vstupních parametrů.
     */
    public BufferedImage createImage() {
        // The image is a fixed 400 by 400 pixels whatever the tree's size.
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();

        g.setColor(Color.GRAY);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.drawRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);

        LinkedList<ListRTree> fronta = new LinkedList<ListRTree>();
        LinkedList<ListRTree> frontaUrovne = new LinkedList<ListRTree>();
        // Each node is drawn as a 20 by 20 box labelled with its entry count.
        Rectangle rec = new Rectangle(0, 0, 20, 20);
        //začínám doprostřed obrázku
        int x = img.getWidth() / 2;
        int y = 40;
        int uroven = 0;

        fronta.add(koren);

        while (fronta.size() > 0) {
            // fronta keeps this level's lists at its front and collects the next level's lists at
            // its back, while frontaUrovne is a copy used to walk the current level.
            frontaUrovne = new LinkedList<ListRTree>(fronta);

            g.drawLine(0, y - 10, 600, y - 10);
            g.drawString("Level: " + uroven, 10, y - 10);

            // Each row is centred, for example 3 nodes start at x = 200 - 10 * 3 = 170.
            x = (img.getWidth() / 2 - (rec.width / 2) * frontaUrovne.size());
            int i = 0;
            while (frontaUrovne.size() > 0) {
                i++;
                ListRTree p = frontaUrovne.removeFirst();
                fronta.removeFirst();
                g.drawRect(x, y, rec.width, rec.height);
                g.drawString("" + p.mohutnost(), x + 5, y + 15);

                Iterator it = p.vytvorIterator();

                while (it.hasNext()) {
                    PrvekRTree pr = (PrvekRTree) it.next();
                    // Only inner entries queue a child list, so leaf lists end the descent.
                    if (pr.getData() == null) {
                        fronta.addLast(pr.getDalsiDimenze());
                    }
                }

                // i counts nodes drawn since the last gap; when it reaches the entry count of the
                // parent list, all siblings under that parent are drawn and a 10 pixel gap
                // separates the next group.
                if (uroven > 0 && p.zpristupniPrvni().getPredchoziDimenze().mohutnost() == i) {
                    i = 0;
                    x += 10;
                }
                x += rec.width;               
            }
            uroven++;
            y += 50;
        }
        g.dispose();
        return img;
    }
}
