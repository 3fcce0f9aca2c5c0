/*
 * Holds one category's display data as plain strings (icon, colour, name and a file name) plus an
 * integer click count. The four-argument constructor leaves the count at 0, while the
 * five-argument one sets it. Every field has a getter and a setter, and nothing is validated.
 */
package com.zenbebex.hindicaptions.model;

public class CategoryModal {

    private String categoryIcon;
    private String categoryColor;
    private String categoryName;
    private String filename;
    /**
     * Package-private unlike the other fields, so classes in the model package can read or write
     * it directly.
     */
    int clickTracker;

    public CategoryModal(String categoryIcon, String categoryColor, String categoryName, String filename) {
        this.categoryIcon = categoryIcon;
        this.categoryColor = categoryColor;
        this.categoryName = categoryName;
        this.filename = filename;
    }

    public CategoryModal(String categoryIcon, String categoryColor, String categoryName, String filename, int clickTracker) {
        this.categoryIcon = categoryIcon;
        this.categoryColor = categoryColor;
        this.categoryName = categoryName;
        this.filename = filename;
        this.clickTracker = clickTracker;
    }


    public String getFilename() {
        return filename;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getCategoryName() {
        return categoryName;
    }


    public int getClickTracker() {
        return clickTracker;
    }

    /**
     * Changes only this object; nothing here saves the count anywhere.
     */
    public void setClickTracker(int clickTracker) {
        this.clickTracker = clickTracker;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

}
