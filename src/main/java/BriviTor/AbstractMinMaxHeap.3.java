package BriviTor;

import RTree.PrvekRTree;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Třída, která reprezentuje MinMax haldu ve tvaru pole - kořenem je Min a přímý syn kořenu je Max.
 */
public class AbstractMinMaxHeap {

    /*
     Aktuální velikost pole
     */
    private int aktualniVelikost = 0;
    /*
    Pole samotné
     */
    private Prvek[] poleHeap;

    /**
     * Mapa slouží ke zpřehlednění ve funkci odeber
     */
    private Hashtable<Object, Prvek> mapa;

    /**
     * MinMax pole - kořen MIN
     *
     * @param kapacita Maximální počet prvků v haldě.
     */
    public AbstractMinMaxHeap(int kapacita) {
        // Slot 0 stays unused so positions are 1-based and parent is pozice/2; kapacita 5 gives
        // length 6 with elements in slots 1 to 5.
        poleHeap = new Prvek[kapacita + 1];
        mapa = new Hashtable<>(kapacita + 1);
    }

    /**
     * @return Vrátí skutečný počet prvků v poli.
     */
    public int size() {
        return aktualniVelikost;
    }

    /**
     * @return Vrátí minimum (datovou část uzlu) = kořen stromu.
     */
    public Object vratMin() {
        if (jePrazdny()) {
            return null;
        }
        return poleHeap[1].getData();
    }

    /**
     * @return Vrátí aktuální maximum (datovou část uzlu) = přímý syn kořene.
     */
    public Object vratMax() {
        if (jePrazdny()) {
            return null;
        }
        // With one element the root is both minimum and maximum; with two the only child holds the
        // maximum; otherwise the larger of the root's two children.
        if (aktualniVelikost == 1) {
            return poleHeap[1].getData();
        }
        if (aktualniVelikost == 2) {
            return poleHeap[2].getData();
        }
        return poleHeap[2].compareTo(poleHeap[3]) > 0 ? poleHeap[2].getData() : poleHeap[3].getData();
    }

    /**
     * Vloží do pole nový uzel, jeho správné umístění získá pomocí bubbleNahoru
     *
     * @param novy nově přidávaný uzel
     */
    public void vloz(Prvek novy) {
        if (!jePlny()) {
            // Pre-increment yields the next free 1-based slot. When the heap is full the insert is
            // silently ignored.
            int pozice = ++aktualniVelikost;
            novy.setPozice(pozice);
            poleHeap[pozice] = novy;
            // Keyed by data, so a second element with equal data replaces the earlier map entry;
            // Hashtable rejects a null key.
            mapa.put(novy.getData(), novy);
            bubbleNahoru(pozice);
        }
    }

    /**
     * Při vkládání udržuje struktůru MinMax haldy
     * Jeslti vkládaný uzel leží v "Min" úrovni, tak se uzel porovnává s rodičem.
     * Pokud uzel leží v "Max" úrovni, tak se rodič porovnává s uzlem.
     * Pokud jsou uzly prohozeny je uzel porovnáván s uzly dvě úrovně vyšše.
     *
     * @param pozice Kam byl daný uzel vložen do pole.
     */
    private void bubbleNahoru(int pozice) {
        // level is floor(log2(pozice)): slot 1 is level 0, slots 2-3 level 1, slots 4-7 level 2.
        // Even levels are min levels, odd levels max levels.
        int rodic = pozice / 2;
        int level = 0;
        for (int i = 2; i <= pozice; i *= 2) {
            level++;
        }
        if (level % 2 == 0) {
            // A new node on a min level that beats its max-level parent swaps with it and
            // continues climbing along max levels, and vice versa below.
            if (rodic > 0 && poleHeap[pozice].compareTo(poleHeap[rodic]) > 0) {
                prohodPrvky(pozice, rodic);
                bubbleNahoruMax(rodic);
            } else {
                bubbleNahoruMin(pozice);
            }
        } else {
            if (rodic > 0 && poleHeap[pozice].compareTo(poleHeap[rodic]) < 0) {
                prohodPrvky(pozice, rodic);
                bubbleNahoruMin(rodic);
            } else {
                bubbleNahoruMax(pozice);
            }
        }
    }

    /**
     * Porovnává uzly ve stejné úrovni - "Min" úrovni.
     *
     * @param pozice Pozice aktuálního uzlu
     */
    private void bubbleNahoruMin(int pozice) {
        // Same-type ancestor is two levels up at pozice/4, e.g. 9 goes to 2; the climb stops at 0.
        int prarodic = pozice / 4;
        if (prarodic > 0 && (poleHeap[pozice].compareTo(poleHeap[prarodic]) < 0)) {
            prohodPrvky(pozice, prarodic);
            bubbleNahoruMin(prarodic);
        }
    }

    /**
     * Porovnává uzly ve stejné úrovni - "Max" úrovni.
     *
     * @param pozice Pozice aktuálního uzlu
     */
    private void bubbleNahoruMax(int pozice) {
        int prarodic = pozice / 4;
        if (prarodic > 0 && poleHeap[pozice].compareTo(poleHeap[prarodic]) > 0) {
            prohodPrvky(pozice, prarodic);
            bubbleNahoruMax(prarodic);
        }
    }

    /**
     * Odebere nejmenší hodnotu z pole, na uvolněné místo přesune poslední prvek z pole
     * Dále zajišťuje smazání z mapy - ta je použita ve funkci odeber.
     *
     * @return Minimalní hodnotu - kořen
     */
    public Object odeberMin() {
        if (jePrazdny()) {
            return null;
        }
        Prvek min = poleHeap[1];
        // The last element fills the root and the size shrinks before sifting. With a single
        // element it is moved onto itself and the sift finds no successors.
        poleHeap[1] = poleHeap[aktualniVelikost--];

        poleHeap[1].setPozice(1);
        mapa.remove(min.getData());
        bubbleDolu(1);
        return min.getData();
    }

    /**
     * Odebere největší z Max uzlů z pole, na jeho místo přesune poslední uzel z pole.
     *
     * @return Maximální hodnota
     */
    public Object odeberMax() {
        if (jePrazdny()) {
            return null;
        }
        int maxIndex;
        if (aktualniVelikost == 1) {
            maxIndex = 1;
        } else if (aktualniVelikost == 2) {
            maxIndex = 2;
        } else {
            // On a max level only slots 2 and 3 exist, so the larger one is the maximum.
            maxIndex = poleHeap[2].compareTo(poleHeap[3]) > 0 ? 2 : 3;
        }
        Prvek max = poleHeap[maxIndex];
        // The map entry is dropped before the slot is overwritten, while max still refers to the
        // removed element.
        mapa.remove(max.getData());
        poleHeap[maxIndex] = poleHeap[aktualniVelikost--];
        poleHeap[maxIndex].setPozice(maxIndex);
        bubbleDolu(maxIndex);
        return max.getData();
    }

    /**
     * Rozhoduje, zda prvek bude porovnáván s Max nebo Min strukturou
     *
     * @param hole Pozice aktuálního prvku
     */
    private void bubbleDolu(int hole) {
        int level = 0;
        for (int i = 2; i <= hole; i *= 2) {
            level++;
        }
        if (level % 2 == 0) {
            bubbleDoluMin(hole);
        } else {
            bubbleDoluMax(hole);
        }
    }

    /**
     * Při odebrání udržuje struktůru MinMax haldy
     * Prohazuje uzly v aktuální úrovni Min stromu.
     *
     * @param pozice Pozice aktuálního uzlu.
     */
    private void bubbleDoluMin(int pozice) {
        // Children are at 2p and 2p+1, grandchildren at 4p to 4p+3. A result of 0 means there are
        // no children.
        int minIndex = najdiMinNaslednika(pozice * 2, pozice * 4);
        if (minIndex > 0) {
            // After taking a grandchild's slot, the moved node is checked against its max-level
            // parent before sifting on from the grandchild slot.
            if (minIndex >= pozice * 4) {
                if (poleHeap[minIndex].compareTo(poleHeap[pozice]) < 0) {
                    prohodPrvky(pozice, minIndex);
                    if (poleHeap[minIndex].compareTo(poleHeap[minIndex / 2]) > 0) {
                        prohodPrvky(minIndex, minIndex / 2);
                    }
                    bubbleDoluMin(minIndex);
                }
            } else {
                // A child slot starts no further descent, so one swap ends the sift.
                if (poleHeap[minIndex].compareTo(poleHeap[pozice]) < 0) {
                    prohodPrvky(pozice, minIndex);
                }
            }
        }
    }

    /**
     * Prohazuje uzly v aktuální úřovni Max stromu
     * @param pozice Pozice aktuálního uzlu.
     */
    private void bubbleDoluMax(int pozice) {
        int maxIndex = najdiMaxNaslednika(pozice * 2, pozice * 4);
        if (maxIndex > 0) {
            if (maxIndex >= pozice * 4) {
                if (poleHeap[maxIndex].compareTo(poleHeap[pozice]) > 0) {
                    prohodPrvky(pozice, maxIndex);
                    if (poleHeap[maxIndex].compareTo(poleHeap[maxIndex / 2]) < 0) {
                        prohodPrvky(maxIndex, maxIndex / 2);
                    }
                    bubbleDoluMax(maxIndex);
                }
            } else {
                if (poleHeap[maxIndex].compareTo(poleHeap[pozice]) > 0) {
                    prohodPrvky(pozice, maxIndex);
                }
            }
        }
    }

    /**
     * Najde mezi syny a vnuky uzlu následníka s nejmenší hodnotou vzdálenosti.
     *
     * @param dite   pozice uzlu/syna
     * @param vnouce pozice vnuka vlevo
     * @return Vrátí pozici nejmenšího následníka.
     */
    private int najdiMinNaslednika(int dite, int vnouce) {
        // Stays 0 when dite lies beyond the size. Example: pozice 1 scans children 2-3 and
        // grandchildren 4-7, cut off at the size.
        int minIndex = 0;

        int minDite = dite;
        int minVnouce = vnouce;

        if (dite <= aktualniVelikost) {
            if (dite != aktualniVelikost) {
                minDite = poleHeap[dite + 1].compareTo(poleHeap[minDite]) < 0 ? dite + 1 : minDite;
            }
            minIndex = minDite;

            if (vnouce <= aktualniVelikost) {
                for (int i = 1; vnouce < aktualniVelikost && i < 4; i++, vnouce++) {
                    if (poleHeap[vnouce + 1].compareTo(poleHeap[minVnouce]) < 0) {
                        minVnouce = vnouce + 1;
                    }
                }
                // A strict comparison, so on a tie the child is kept.
                minIndex = poleHeap[minVnouce].compareTo(poleHeap[minDite]) < 0 ? minVnouce : minIndex;
            }
        }
        return minIndex;
    }

    /**
     * Obdoba metody najdiMinNaslednika
     *
     * @param dite   pozice uzlu/syna
     * @param vnouce pozice vnuka vlevo
     * @return Vrátí pozici největšího následníka.
     */
    private int najdiMaxNaslednika(int dite, int vnouce) {
        int maxIndex = 0;

        int maxDite = dite;
        int maxVnouce = vnouce;

        if (dite <= aktualniVelikost) {
            if (dite != aktualniVelikost) {
                maxDite = poleHeap[dite + 1].compareTo(poleHeap[maxDite]) > 0 ? dite + 1 : maxDite;
            }
            maxIndex = maxDite;

            if (vnouce <= aktualniVelikost) {
                for (int i = 1; vnouce < aktualniVelikost && i < 4; i++, vnouce++) {
                    if (poleHeap[vnouce + 1].compareTo(poleHeap[maxVnouce]) > 0) {
                        maxVnouce = vnouce + 1;
                    }
                }
                maxIndex = poleHeap[maxVnouce].compareTo(poleHeap[maxDite]) > 0 ? maxVnouce : maxIndex;
            }
        }
        return maxIndex;
    }
    /**
     * Prohodí hodnoty dvou různých uzlů
     *
     * @param poz1 pozice první uzlu
     * @param poz2 pozice druhého uzlu
     */
    public void prohodPrvky(int poz1, int poz2) {
        Prvek pom = poleHeap[poz1];
        poleHeap[poz1] = poleHeap[poz2];
        poleHeap[poz2] = pom;

        // Both swapped elements get their new positions and are re-put under their data keys,
        // keeping pozice and the map in line with the array.
        Prvek jedna = poleHeap[poz1];
        Prvek dva = poleHeap[poz2];

        mapa.remove(jedna);
        mapa.remove(dva);
        if (jedna != null) {
            jedna.setPozice(poz1);
            mapa.put(jedna.getData(), jedna);
        }
        if (dva != null) {
            dva.setPozice(poz2);
            mapa.put(dva.getData(), dva);
        }

    }
    /**
     * @return True, pokud je halda prázdná.
     */
    public boolean jePrazdny() {
        return aktualniVelikost == 0;
    }

    /**
     * @return True, pokud je halda plná - pak nemůže být vložen další prvek.
     */
    public boolean jePlny() {
        // Capacity is length - 1 because slot 0 is never used.
        return aktualniVelikost == poleHeap.length - 1;
    }

    /**
     * Dle hashovacího klíče odebere uzel z haldy. Pokud je odebíraný prvek
     * minimem, odebere se přímo metodou odeberMin(). V ostatních případech se jeho vzdálenost
     * nastaví pod aktuální minimum, prvek se probublá nahoru a odebere metodou odeberMin().
     *
     * @param data Hashovací klíč
     * @return Datový prvek uzlu, nebo null
     */
    public Object odeber(Object data) {
        if (mapa.containsKey(data)) { // klíč je v mapě
            Prvek odeber = mapa.get(data); // získáme odebíraný prvek
            // The returned data must be a PrvekRTree; its inner data is returned.
            if (odeber == poleHeap[1]) { // pokud je roven minimalnímu prvku odeber a vrat min
                return ((PrvekRTree) odeberMin()).getData();
            }
            int puvodniPozice = odeber.getPozice();
            // Setting the distance to minimum/10 puts the element below the root only for a
            // positive minimum: 5.0 becomes 0.5. It is then bubbled to the root and removed as the
            // minimum.
            double minimum = poleHeap[1].getVzdalenost();
            poleHeap[puvodniPozice].setVzdalenost(minimum / 10);
            bubbleNahoru(puvodniPozice);
            return odeberMin();
        } else {
            return null;
        }
    }

    /**
     * Slouží k vložení celé struktůry do fronty
     *
     * @return Vrací frontu dat všech prvků haldy
     */
    public LinkedList<Object> vratFrontu() {
        LinkedList<Object> list = new LinkedList<>();
        for (int i = 1; i <= aktualniVelikost; i++) {
            // Array order, not sorted order; each element's data must be a PrvekRTree.
            list.add(((PrvekRTree) poleHeap[i].getData()).getData());
        }
        return list;
    }
}
