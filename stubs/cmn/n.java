// Stand-in for the AppBrain SDK's internal callback (cmn.n): receives a result.
package cmn;

public interface n {
	void a(Object result);
}
