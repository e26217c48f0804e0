/*
 * Runs onStart once, calls onLoop repeatedly until requestStop sets the volatile flag, then runs
 * onStop on the same thread. Subclasses fill in the three hooks.
 */
package jp.co.cyberagent.android.gpuimage;

class RecorderThread extends Thread {
    private volatile boolean running;

    public void onStart() {
    }

    public void onLoop() {
    }

    public void onStop() {
    }

    @Override
    public void run() {
        onStart();

        // Loops while the flag is false. volatile makes a requestStop from another thread visible
        // here.
        while (!this.running) {
            onLoop();
        }
        onStop();
    }

    public void requestStop() {
        this.running = true;
    }
}
