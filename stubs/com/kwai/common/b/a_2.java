/*
 * Stand-in for a class of the maker's common library (com.kwai.common.b.a, written a_2 in the
 * project's sources), which is not in src/main/java and no registry serves. A Runnable whose work
 * is in doRun().
 */
package com.kwai.common.b;

public abstract class a_2 implements Runnable {

    public abstract void doRun();

    @Override
    public final void run() {
        doRun();
    }
}
