package Frame;

/**
 * výčtový typ stromu
 *
 */
public enum TypStrukturyEnum {
	/**
	 * klasický dvou dimenzionální strom
	 */
	DvaDTree,
	/**
	 * statický dvou dimenzionální strom
	 */
	DvaDTreeStatic,
	/**
	 * R-Strom
	 */
	RTree,
	/**
	 * R+Strom
	 */
	RPlusTree,
	/**
	 * R*Strom
	 */
	RStarTree,
	/**
	 * statický R-Strom
	 */
	RTreeStatic,
	/**
	 * statický PV-Strom
	 */
	PVTreeStatic
}
