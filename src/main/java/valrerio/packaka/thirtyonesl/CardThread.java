package valrerio.packaka.thirtyonesl;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
class CardThread extends Thread {
	/*
	 * Tell us about you game Thread (keep loop running?)
	 */
	private volatile boolean _run = false;
	Singletone s=Singletone.getClientInstance();

	/*
	 * Constructor method
	 */
	public CardThread(Panel panel) {

		_panel = panel;
		
	}

	/*
	 * Change the thread running state
	 */
	public void setRunning(boolean run) {
		_run = run;
	}
	
	public boolean isRunning() {
		return _run;
	}
	
	/*
	 * Get the SurfaceHolder
	 */
	public SurfaceHolder getSurfaceHolder() {
		return _panel.getHolder();
	}
	
	private Panel _panel;					//Reference of the Panel
	/*
	 * The main loop, called after start() is called
	 */
	@Override
	public void run() {														//Actual game loop
		Canvas c;
		
		// Runs until setRunning(false); _run is volatile, so a change made from another thread is
		// seen here.
		while(_run){
			c=null;
			try{
				// lockCanvas can return null, so unlocking is guarded. The finally posts the
				// canvas even if updating or drawing throws.
				c=_panel.getHolder().lockCanvas(null);//Lock canvas so we can draw on it
				synchronized(_panel.getHolder()){
					try{
						// While paused the loop still locks and posts the canvas, but updates and
						// draws nothing.
						if(!s.gamePaused){
							_panel.updatePhysics();
							_panel.onDraw(c);
						}
					}
					catch(Exception e){}
				}
			}
			finally{
				if(c!=null){
					_panel.getHolder().unlockCanvasAndPost(c);
				}
			}
		}
	}
}
