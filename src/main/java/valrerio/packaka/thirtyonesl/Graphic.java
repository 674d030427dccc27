/*
 * Holds one card's sprite: large and small bitmaps, a card number, a shape string and a picture
 * name, plus Coordinates and Speed objects created with every Graphic. Coordinates is an inner
 * class that reads the outer bitmap, so its "touched" getters and setters convert between the
 * top-left position and the bitmap's center.
 */
package valrerio.packaka.thirtyonesl;

import android.graphics.Bitmap;

public class Graphic
{
    public boolean isGlow=false;
    public int cardFrom=-1;

    public int getCardNumber(){

		return _cardNumber;
		
	}
	
	public void setCardNumber(int cardnumber){
		
		_cardNumber = cardnumber;
		
	}


    
    

    
    private Bitmap _bitmapSmall;
    
    private Bitmap _bitmap;
	private Coordinates _coordinates;
	private Speed _speed;
    private String _shape;
    private String _picName;
    private int _cardNumber;
 
	/**
	 * Leaves the bitmap null, so the touched methods of Coordinates must not be used until
	 * setBitmap has been called.
	 */
	public Graphic(){
		_coordinates = new Coordinates();
		_speed = new Speed();
	}
	
	public Graphic(Bitmap bitmap){
		_bitmap = bitmap;
		_coordinates = new Coordinates();
		_speed = new Speed();
	}
	
    public Graphic(Bitmap bitmap,int Number,String shape,String picName,int x, int y){
        _bitmap = bitmap;
        _coordinates = new Coordinates();
        _speed = new Speed();
        _coordinates._x = x;
        _coordinates._y = y;
        _picName=picName;
        _shape=shape;
        _cardNumber=Number;
    }
 
    /**
     * Same as the six-argument constructor, with an added small bitmap, which the other
     * constructors leave null.
     */
    public Graphic(Bitmap bitmap, Bitmap bitmapSmall,int Number,String shape,String picName,int x, int y){
        _bitmap = bitmap;
        _coordinates = new Coordinates();
        _speed = new Speed();
        _coordinates._x = x;
        _coordinates._y = y;
        _picName  = picName;
        _shape    = shape;
        _cardNumber = Number;

        _bitmapSmall = bitmapSmall;
    }
	public void setBitmap(Bitmap bitmap){
		_bitmap = bitmap;
	}
	
	public Bitmap getBitmap(){
		return _bitmap;
	}
	
	public Speed getSpeed(){
		return _speed;
	}
	
	public Coordinates getCoordinates(){
		return _coordinates;
	}
	
	public Bitmap getBitmapSmall(){
		return _bitmapSmall;
	}
	
	public void setBitmapSmall(Bitmap bit){
		_bitmapSmall = bit;
	}
	
    public String getShape(){
		return _shape;
	}
	
	public void setShape(String shape){
		_shape = shape;
	}    
	
	public String getPicName(){
		return _picName;
	}
	
	public void setPicName(String picname){
		_picName = picname;
	}	
	
	public class Speed{
		private int _x = 0,_y = 0;
		public int getX(){
			return _x;
		}
		
		public void setX(int speed){
			_x = speed;
		}
		
		public int getY(){
			return _y;
		}
		
		public void setY(int speed){
			_y = speed;
		}
		
		public String toString(){
			return "Speed: x: " + _x + " | y: " + _y;
		}
	}
	
	public class Coordinates{

        /**
         * Stop points are public and start at 0; nothing in this class reads them.
         */
        public int stopPointX=0;
        public int stopPointY=0;
		private int _x = 0,_y = 0;
		
		public int getX(){
			return _x;
		}
		
		/**
		 * Returns the bitmap's horizontal center: with _x 40 and a 100-pixel-wide bitmap it is 90.
		 */
		public int getTouchedX(){
			return _x + (_bitmap.getWidth()/2);
		}
		
		public void setX(int value){
			_x = value;
		}	
		
		/**
		 * Inverse of getTouchedX: placing the center at 90 with a 100-pixel-wide bitmap sets _x to
		 * 40, and half widths truncate for odd sizes.
		 */
		public void setTouchedX(int value){
			_x = value - (_bitmap.getWidth()/2);
		}
		
		public int getY(){
			return _y;
		}
		
		public int getTouchedY(){
			return _y + (_bitmap.getHeight()/2);
		}
		
		public void setY(int value){
			_y = value;
		}
		
		public void setTouchedY(int value){
			_y = value - (_bitmap.getHeight()/2);
		}
		
		public String toString(){
			return "Coordinates: (" + _x + "/" + _y + ")";
		}
	}
}
