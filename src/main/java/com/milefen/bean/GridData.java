/*
 * A mutable pair of a display name and an int image value, set and read through accessors.
 */
package com.milefen.bean;

public class GridData {
    private String name;
    private int image;
    public String getName() { return name; }
    public int getImage() { return image; }
    public void setName(String name) { this.name = name; }
    public void setImage(int image) { this.image = image; }
}
