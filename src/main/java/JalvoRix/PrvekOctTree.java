package JalvoRix;

import BriviTor.DatovyPrvek;

import javax.vecmath.Point3d;

/**
 * Implementace položky octal stromu.
 */
public class PrvekOctTree implements Comparable, DatovyPrvek {
	/**
	 * Payload. It stays null for nodes made by the leaf constructor until setData is called.
	 */
	private Object data;
	private PrvekOctTree VSZ;
	private PrvekOctTree VSV;
	private PrvekOctTree VJZ;
	private PrvekOctTree VJV;
	private PrvekOctTree SSZ;
	private PrvekOctTree SSV;
	private PrvekOctTree SJZ;
	private PrvekOctTree SJV;
	private Box3D region;
	private Point3d souradnice;

	private PrvekOctTree otec;
	/**
	 * Sort key for compareTo. It is 0.0 until setVzdalenost is called, so fresh nodes compare as
	 * equal.
	 */
	private double vzdalenost;

	/**
	 * Konstruktor
	 */
	public PrvekOctTree(Object data, Box3D region) {
		// This constructor leaves otec and souradnice null and all eight children null. A node
		// built here has no parent link unless setOtec is called.
		this.data = data;
		this.region = region;

	}

	/**
	 * Konstruktor pro zakladni listy v octal stromu.
	 */
	public PrvekOctTree(Box3D region, PrvekOctTree otec) {
		// Leaf node. It holds no data and no children, but keeps a link to its parent so the tree
		// can be walked upward.
		this.data = null;
		this.SSZ = null;
		this.SSV = null;
		this.SJZ = null;
		this.SJV = null;
		this.VSZ = null;
		this.VSV = null;
		this.VJZ = null;
		this.VJV = null;
		this.region = region;
		this.otec = otec;
		souradnice = null;
	}

	/**
	 * @return the sJV
	 */
	public PrvekOctTree getSJV() {
		return SJV;
	}

	/**
	 * @param sjv the sJV to set
	 */
	public void setSJV(PrvekOctTree sjv) {
		SJV = sjv;
	}

	/**
	 * @return the sJZ
	 */
	public PrvekOctTree getSJZ() {
		return SJZ;
	}

	/**
	 * @param sjz the sJZ to set
	 */
	public void setSJZ(PrvekOctTree sjz) {
		SJZ = sjz;
	}

	/**
	 * @return the sSV
	 */
	public PrvekOctTree getSSV() {
		return SSV;
	}

	/**
	 * @param ssv the sSV to set
	 */
	public void setSSV(PrvekOctTree ssv) {
		SSV = ssv;
	}

	/**
	 * @return the sSZ
	 */
	public PrvekOctTree getSSZ() {
		return SSZ;
	}

	/**
	 * @param ssz the sSZ to set
	 */
	public void setSSZ(PrvekOctTree ssz) {
		SSZ = ssz;
	}

	/**
	 * @return the vJV
	 */
	public PrvekOctTree getVJV() {
		return VJV;
	}

	/**
	 * @param vjv the vJV to set
	 */
	public void setVJV(PrvekOctTree vjv) {
		VJV = vjv;
	}

	/**
	 * @return the vJZ
	 */
	public PrvekOctTree getVJZ() {
		return VJZ;
	}

	/**
	 * @param vjz the vJZ to set
	 */
	public void setVJZ(PrvekOctTree vjz) {
		VJZ = vjz;
	}

	/**
	 * @return the vSV
	 */
	public PrvekOctTree getVSV() {
		return VSV;
	}

	/**
	 * @param vsv the vSV to set
	 */
	public void setVSV(PrvekOctTree vsv) {
		VSV = vsv;
	}

	/**
	 * @return the vSZ
	 */
	public PrvekOctTree getVSZ() {
		return VSZ;
	}

	/**
	 * @param vsz the vSZ to set
	 */
	public void setVSZ(PrvekOctTree vsz) {
		VSZ = vsz;
	}

	/**
	 * @return the data
	 */
	public Object getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * @return the otec
	 */
	public PrvekOctTree getOtec() {
		return otec;
	}

	/**
	 * @param otec the otec to set
	 */
	public void setOtec(PrvekOctTree otec) {
		this.otec = otec;
	}

	/**
	 * @return the region
	 */
	public Box3D getRegion() {
		return region;
	}

	/**
	 * @param region the region to set
	 */
	public void setRegion(Box3D region) {
		this.region = region;
	}

	/**
	 * @return the souradnice
	 */
	public Point3d getSouradnice() {
		return souradnice;
	}

	/**
	 * @param souradnice the souradnice to set
	 */
	public void setSouradnice(Point3d souradnice) {
		this.souradnice = souradnice;
	}

	/**
	 * @return the vzdalenost
	 */
	public double getVzdalenost() {
		return vzdalenost;
	}

	/**
	 * @param vzdalenost the vzdalenost to set
	 */
	public void setVzdalenost(double vzdalenost) {
		this.vzdalenost = vzdalenost;
	}

	/**
	 * Metoda pro porovnání dvou prvků podle vzdálenosti.
	 *
	 * @param o Objekt s kterým se má porovnávat
	 * @return 1 je-li vzdálenost větší, -1 je-li menší, 0 jsou-li stejné
	 */
	public int compareTo(Object o) {
		// Orders nodes by vzdalenost, so a priority queue polls the nearest node first. The
		// argument must be a PrvekOctTree or the cast throws ClassCastException. Equal distances
		// return 0, and so does any comparison with NaN, because both tests are false.
		if (this.getVzdalenost() > ((PrvekOctTree)o).getVzdalenost()) {
			return 1;
		}
		else if (this.getVzdalenost() < ((PrvekOctTree)o).getVzdalenost()) {
			return -1;
		}
		else {
			return 0;
		}
	}


}
