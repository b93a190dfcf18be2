/*
 * Single-method callback that hands an int count to its implementer.
 */
package com.solvilin.app.interfaces;

public interface CartCount {
    void cartCount(int count);
}
