// Stand-in for a marker icon: the stand-in map draws nothing, so it keeps only the default marker's hue.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
