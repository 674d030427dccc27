/*
 * Sorts Graphic objects by ascending card number via the numbers' difference.
 */
package valrerio.packaka.thirtyonesl;

import java.util.Comparator;

class GraphicCardNumberComparator implements Comparator<Graphic>{
	
	@Override
	public int compare(Graphic g1, Graphic g2){
		return (g1.getCardNumber()- g2.getCardNumber());
	}
}
