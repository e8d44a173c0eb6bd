package Frame;

/**
 * typy rozdělení uzlu na dva, po přeplnění
 * zatim podporuju quadraticke a linearní
 *
 */
public enum TypSplitNode {
	/**
	 * kvadratické rozdělení
	 */
	Quadratic, 
	/**
	 * líneární rozdělení
	 */
	Linear
}
