/*
 * Lets blocks report an alpha opacity value as a plain integer.
 */
package com.cytevia.cavegame.content.block;

public interface AlphaOpacity {
    int alphaOpacity();
}
