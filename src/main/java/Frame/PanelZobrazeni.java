package Frame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel vedle kreslici plochy, zobrazuje posledni obrazek urovni R-stromu
 * (AbstrRTree.createImage, 400x400).
 */
public class PanelZobrazeni extends JPanel {

    Image obrazek = null;

    public PanelZobrazeni() {
        setPreferredSize(new Dimension(400, 400));
    }

    /**
     * nastavi novy obrazek stromu a prekresli panel
     */
    public void setObrazek(Image obrazek) {
        this.obrazek = obrazek;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (obrazek != null) {
            g.drawImage(obrazek, 0, 0, this);
        }
    }
}
