/*
 * Immutable value for one phrase: the source word, its translation and its category;
 * BookmarkDbHelper stores all three but matches bookmarks on the first two.
 */
package com.landelor.kurdish.model;

public class Translation {

    private String word;
    private String translation;
    private String category;

    public Translation(String word, String translation, String category) {
        this.word = word;
        this.translation = translation;
        this.category = category;
    }

    public String getWord() {
        return word;
    }

    public String getTranslation() {
        return translation;
    }

    public String getCategory() {
        return category;
    }
}
