package text.span;

import android.text.InputFilter;
import android.text.Spanned;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ByteLengthFilter implements InputFilter {
    public int maxLength = 0;

    public ByteLengthFilter(int maxLength) {
        this.maxLength = maxLength;

    }
    /**
     * Count word length used in Chinese diff English
     *
     * @return length
     */
    public static int countWeightedLength(CharSequence s, boolean halved) {
        if (PatchProxy.isSupport(ByteLengthFilter.class)) {
            Object obj = PatchProxy.applyTwoRefs(s, Boolean.valueOf(halved), null, ByteLengthFilter.class, "1");
            if(obj != PatchProxyResult.class){
                return ((Number) obj).intValue();
            }
        }
        double result = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            result += (c & 0xffff) <= 0x00ff ? 0.5 : 1;
        }
        result = halved ? result * 2 : result;
        return (int) Math.round(result);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (PatchProxy.isSupport(ByteLengthFilter.class)) {
            Object obj = PatchProxy.apply(new Object[]{source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)}, this, ByteLengthFilter.class, "2");
            if (obj != PatchProxyResult.class) {
                return (CharSequence) obj;
            }
        }
        // weighted length: one for chars up to 0xff, two otherwise
        int length = 0;
        int i = 0;

        for (; i < dest.length() && length <= maxLength; i++) {
            char c = dest.charAt(i);
            length += (c & 0xffff) <= 0x00ff ? 1 : 2;
        }
        if (length > maxLength) return dest.subSequence(0, i - 1);
        // input change
        i = 0;
        for (; i < source.length() && length <= maxLength; i++) {
            char c = source.charAt(i);
            length += (c & 0xffff) <= 0x00ff ? 1 : 2;
        }
        if (length > maxLength) return source.subSequence(0, i - 1);
        return null;
    }
}
