package valrerio.packaka.thirtyonesl;

/**
 * Callback interface that receives the Panel whose game has finished.
 */
public interface onGameFinishedListener {
	void onGameFinished(Panel panelArg);
}
