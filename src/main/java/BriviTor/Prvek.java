package BriviTor;

/**
 * Struktůra, kterou tvoří jednotlivé uzly MinMax haldy.
 */
public class Prvek implements Comparable {
    /* Datový prvek - Object.
     */
    private Object data;
    /*
    Hodnota vzdálenosti, podle které se prvky porovnávají.
     */
    private double vzdalenost;
    /* 
    Pozice prvku v poli haldy.
     */
    private int pozice;

    public Prvek(Object data, double vzdalenost) {
        this.data = data;
        this.vzdalenost = vzdalenost;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Výsledek se generuje dle hodnoty klíče (vzdálenosti).
     *
     * @param o Vstupní objekt pro porovnání
     * @return Hodnotu, kterou reprezentuje výsledek porovnání.
     */
    public int compareTo(Object o) {
        // Ordering uses the distance alone, so elements with equal distance but different data
        // compare as 0. A non-Prvek argument throws ClassCastException.
        if (getVzdalenost() > ((Prvek) o).getVzdalenost()) {
            return 1;
        } else if (getVzdalenost() < ((Prvek) o).getVzdalenost()) {
            return -1;
        } else {
            return 0;
        }
    }

    public double getVzdalenost() {
        return vzdalenost;
    }

    /**
     * Changing the distance of an element in the heap breaks its ordering until it is bubbled
     * again.
     */
    public void setVzdalenost(double vzdalenost) {
        this.vzdalenost = vzdalenost;
    }

    public int getPozice() {
        return pozice;
    }

    public void setPozice(int pozice) {
        this.pozice = pozice;
    }
}
