/*
 * Stand-in for the vivo push SDK (not served): the answer to turning push on or off (0: done).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
