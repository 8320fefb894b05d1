package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

/**
 * Does nothing. It only gives the initialization call a listener to queue.
 */
public final class EmptyInitListener implements a7.c_2 {
    @Override
    public void a() {

    }
}
