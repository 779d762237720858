/*
 * Gson model of one news item: a numeric id, title, body content, link, an integer importance
 * value and an image URL. Each is mapped from the JSON key of the same name and exposed through a
 * getter and setter pair.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

public class News {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("link")
    private String link;
    @SerializedName("important")
    private int important;
    @SerializedName("imageUrl")
    private String imageUrl;

    public final String getContent() {
        return content;
    }

    public final int getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getImportant() {
        return important;
    }

    public final String getLink() {
        return link;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * The setters store what they are given without checks, so null or empty strings pass straight
     * through to whatever reads the getters.
     */
    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setImportant(int important) {
        this.important = important;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
