/*
 * One model serves every response: Gson fills the fields whose names match JSON keys, and callers
 * read them through getters, since there are no setters.
 */
package com.solletor.shripal;

import java.util.ArrayList;

/**
 * The JSON model that Gson reads for categories, news lists and articles.
 */
public class gettersetter {
    /**
     * Only wrapped responses set data, a list of the same type; keys missing from the JSON leave
     * their fields null.
     */
    ArrayList<gettersetter> data;
    String id, name, title, image, description;

    public ArrayList<gettersetter> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
