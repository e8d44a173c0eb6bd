/*
 * Fills a min-max heap of capacity eight with eight elements, each an R-tree element paired with a
 * number. It prints the queue the heap returns, removes one element and prints the queue again so
 * the two listings can be compared.
 */
package Frame;

import BriviTor.AbstractMinMaxHeap;
import BriviTor.Prvek;

import RTree.PrvekRTree;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;

public class Main 
{
    public static void main(String[] args)
    {
        PrvekRTree p1 = new PrvekRTree();
        p1.setData(new Rectangle(0,0,10,10));
        PrvekRTree p2 = new PrvekRTree();
        p2.setData(new Rectangle(10,10,10,10));
        PrvekRTree p3 = new PrvekRTree();
        p3.setData(new Rectangle(20,20,10,10));
        PrvekRTree p4 = new PrvekRTree();
        p4.setData(new Rectangle(30,30,10,10));
        PrvekRTree p5 = new PrvekRTree();
        p5.setData(new Rectangle(40,40,10,10));
        PrvekRTree p6 = new PrvekRTree();
        p6.setData(new Rectangle(50,50,10,10));
        PrvekRTree p7 = new PrvekRTree();
        p7.setData(new Rectangle(60,60,10,10));
        // p8 gets no data rectangle, unlike p1 to p7, and is only inserted below with the value 1.
        PrvekRTree p8 = new PrvekRTree();

        // The capacity of 8 matches the eight vloz calls that follow.
        AbstractMinMaxHeap L = new AbstractMinMaxHeap(8);
        
        L.vloz(new Prvek(p1, 5));
        L.vloz(new Prvek(p2, 10));
        L.vloz(new Prvek(p3, 2));
        L.vloz(new Prvek(p4, 15));
        L.vloz(new Prvek(p5, 4));
        L.vloz(new Prvek(p6, 16));
        L.vloz(new Prvek(p7, 12));
        L.vloz(new Prvek(p8, 1));
        
        
        LinkedList<Object> vys = L.vratFrontu();
        Iterator it = vys.iterator();
        while (it.hasNext()) 
        {
            System.out.println(it.next());
        }
        
        // odeber is given the bare element p7, not the Prvek that wrapped it with the value 12.
        L.odeber(p7);
        
        System.out.println("-------");
        
        vys = L.vratFrontu();
        it = vys.iterator();
        while (it.hasNext()) 
        {
            System.out.println(it.next());
        }
        
    }
}
