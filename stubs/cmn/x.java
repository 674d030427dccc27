// Stand-in for the AppBrain SDK's internal background task (cmn.x), handed on to Android's AsyncTask:
// a(Void[]) starts it and returns it, a() runs off the main thread, a(Object) gets its result on the main thread.
package cmn;

import android.os.AsyncTask;

public abstract class x {
	protected abstract Object a();

	protected abstract void a(Object result);

	public final x a(Void[] params) {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... unused) {
				return a();
			}

			@Override
			protected void onPostExecute(Object result) {
				a(result);
			}
		}.execute(params);
		return this;
	}
}
