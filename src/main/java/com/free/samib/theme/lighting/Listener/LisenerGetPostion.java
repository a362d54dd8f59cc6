/*
 * Callback interface through which an implementer receives an int position.
 */
package com.free.samib.theme.lighting.Listener;

public interface LisenerGetPostion {
    void getPosition(int position);
}
