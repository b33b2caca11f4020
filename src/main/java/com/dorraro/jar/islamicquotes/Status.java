/*
 * A value holder: the constructor sets all three fields and only getters follow, so no shown code
 * changes a Status after it is built.
 */
package com.dorraro.jar.islamicquotes;

/**
 * One quote from the database node "status": its id, the url of its image and its caption.
 */
public class Status {
    private int id;
    private String image;
    private String commentaire;

    public Status(int id, String image, String commentaire) {
        this.id = id;
        this.image = image;
        this.commentaire = commentaire;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCommentaire() {
        return commentaire;
    }
}
