/*
 * Names the orientations a surface can have, including an unspecified one.
 */
package com.melrino.fenbenix.exo.models;

public enum SurfaceOrientation {
    UNSPECIFIED,
    PORTAIT,
    LANDSCAPE,
    SQUARE
}
