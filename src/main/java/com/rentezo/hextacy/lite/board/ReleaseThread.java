package com.rentezo.hextacy.lite.board;

// Finishes a released touch after a short delay, unless a newer release replaced it.
final class ReleaseThread extends Thread {

    private Screen screen;

    ReleaseThread(Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        try {
            // If the sleep is interrupted, the release is still finished, only sooner.
            sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Only the most recent release acts. A later finger-up replaces screen.releaseThread, so
        // the older threads exit silently.
        // Screen.a holds the same lock, so a new touch-down waits until this release is done.
        synchronized (screen) {
            if (this == screen.releaseThread) {
                if (!screen.touchDown)
                    screen.onIdle();
                screen.setTouchPending(false);
            }
        }
    }
}
