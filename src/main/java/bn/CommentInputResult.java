package bn;

import java.io.Serializable;

/**
 * What the comment input hands back when the user sends: the text typed. A WhaleComment built
 * from it takes this as its content.
 */
public class CommentInputResult implements Serializable {

    private final String content;

    public CommentInputResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
