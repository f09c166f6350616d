/*
 * Immutable holder for a category's display name plus two resource ids, a drawable and a color, as
 * MainActivity fills them.
 */
package com.landelor.kurdish.model;

public class Category {

    private String name;
    private int image;
    private int color;

    public Category(String name, int image, int color) {
        this.name = name;
        this.image = image;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getColor() {
        return color;
    }
}
