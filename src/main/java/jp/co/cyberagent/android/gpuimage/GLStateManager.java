/*
 * Keeps one stack per thread of EGL snapshots and one of viewport snapshots, so code can save GL
 * state, switch context or framebuffer, and return exactly. Each push must be matched by a pop on
 * the same thread in reverse order. Loading the class also loads the native library "vpgpuimage".
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;

public class GLStateManager extends GLBase {
	/**
	 * ThreadLocal gives each thread its own list, so pops only undo pushes made on that thread.
	 */
	private static ThreadLocal<ArrayList<EglStateSnapshot>> eglStack;
	private static ThreadLocal<ArrayList<ViewportStateSnapshot>> viewportStack;

	static {
		System.loadLibrary("vpgpuimage");
	}

	/**
	 * Creates the calling thread's list lazily on first use.
	 */
	private static ArrayList<EglStateSnapshot> getEglStack() {
		ArrayList<EglStateSnapshot> stack = eglStack.get();
		if (stack == null) {
			stack = new ArrayList<EglStateSnapshot>();
			eglStack.set(stack);
		}
		return stack;
	}

	private static ArrayList<ViewportStateSnapshot> getViewportStack() {
		ArrayList<ViewportStateSnapshot> stack = viewportStack.get();
		if (stack == null) {
			stack = new ArrayList<ViewportStateSnapshot>();
			viewportStack.set(stack);
		}
		return stack;
	}

	public static void popEglState() {
		ArrayList<EglStateSnapshot> stack = getEglStack();
		// restoreState returns the same snapshot, so this restores the top entry and then removes
		// it. On an empty stack, get(-1) throws IndexOutOfBoundsException.
		stack.remove(stack.get(-1 + stack.size()).restoreState());
	}

	public static void popViewportState() {
		ArrayList<ViewportStateSnapshot> stack = getViewportStack();
		stack.remove(stack.get(-1 + stack.size()).restoreState());
	}

	public static void pushEglState() {
		getEglStack().add(new EglStateSnapshot().saveState());
	}

	public static void pushViewportState() {
		getViewportStack().add(new ViewportStateSnapshot().saveState());
	}

	/**
	 * Runs after the loadLibrary block, in textual order, during class initialisation, so both
	 * ThreadLocals exist before any static method runs.
	 */
	static
	{
		eglStack = new ThreadLocal<ArrayList<EglStateSnapshot>>();
		viewportStack = new ThreadLocal<ArrayList<ViewportStateSnapshot>>();
	}
}
