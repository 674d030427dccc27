// Stand-in for the AppBrain SDK's internal random helper (cmn.y): a random int below n.
package cmn;

import java.util.Random;

public final class y {
	private static final Random random = new Random();

	public static int a(int n) {
		return random.nextInt(n);
	}
}
