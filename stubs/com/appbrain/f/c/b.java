// Stand-in for the AppBrain SDK's offer list (com.appbrain.f.c.b): each offer a package name and a weight.
package com.appbrain.f.c;

public final class b {
	private final String[] packageNames;
	private final int[] weights;

	public b(String[] packageNames, int[] weights) {
		this.packageNames = packageNames;
		this.weights = weights;
	}

	public int g() {
		return packageNames.length;
	}

	public String a(int i) {
		return packageNames[i];
	}

	public int g(int i) {
		return weights[i];
	}
}
