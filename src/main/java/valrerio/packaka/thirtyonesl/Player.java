/*
 * Plain data holder for one player's values, with no behavior; fields start at zero, empty strings
 * and false.
 */
package valrerio.packaka.thirtyonesl;

import java.util.ArrayList;

public class Player {
	public ArrayList<Graphic> CardList = new ArrayList<Graphic>();
	public String Name = "";
	public int xPlace = 0;
	public int yPlace = 0;
	int sumMaxShape = 0;
	String maxShape = "";
	boolean isBtnDonePreesed = false;
	
	public Player()
	{
	}

}
