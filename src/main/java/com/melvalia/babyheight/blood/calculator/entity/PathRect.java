/*
 * Pairs a Path with a RectF and stores both references exactly as they are given, with setters to
 * replace either one.
 */
package com.melvalia.babyheight.blood.calculator.entity;

import android.graphics.Path;
import android.graphics.RectF;

public class PathRect {
    private Path path;
    private RectF rectF;

    public PathRect(Path path, RectF rectF) {
        this.path = path;
        this.rectF = rectF;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}
