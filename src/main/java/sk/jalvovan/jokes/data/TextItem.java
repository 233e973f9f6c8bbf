/*
 * Plain id and text pair with no JSON annotations, fixed at construction.
 */
package sk.jalvovan.jokes.data;

public final class TextItem extends BaseModel {

    private String id;
    private String text;

    public TextItem(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public final String getId() {
        return id;
    }

    public final String getText() {
        return text;
    }
}
