/*
 * Clears PlaneRouter's pending room link and its timestamp when run.
 */
package com.dallevex.keke.router;

final class ResetPlaneTask implements Runnable {
    @Override
    public void run() {
        PlaneRouter.pendingUrl = "";
        PlaneRouter.pendingTime = 0;
    }
}
