package text.span;

import android.graphics.drawable.Drawable;

import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SpanTextParser {
    public static final String DEFAULT_MODE = "1";

    public static final int STATE_NORMAL = 1;
    public static final int STATE_PRESSED = 2;
    public static final int STATE_LOCKED = 3;

    public static final String TAG = "TextParser";

    public Drawable drawable;
    public boolean enabled;
    public int start;
    public int end;

    public Pattern pattern = Pattern.compile("");
    public List<Object> spans = new ArrayList<>();

    public void reset() {
        if(PatchProxy.applyVoid(null, this, SpanTextParser.class, "4")){
            return;
        }
        clearSpans();
    }

    public final void clearSpans() {
        if(PatchProxy.applyVoid(null, this, SpanTextParser.class, "3")){
            return;
        }

        spans.clear();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
