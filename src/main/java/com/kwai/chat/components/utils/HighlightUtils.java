/*
 * Colours search matches inside text by adding ForegroundColorSpan ranges to a
 * SpannableStringBuilder. The two highlightKeyWord overloads split the keyword on spaces and
 * colour every case-insensitive occurrence of each piece. highlightKeywordMatchPinyin first
 * colours literal matches found by indexOf, which compares characters through equalsChar. It then
 * tries to match the keyword, read as pinyin syllables, against the pinyin of each text character.
 * Every method first offers the call to PatchProxy and returns the proxy's value whenever it is
 * not the PatchProxyResult.class sentinel; no state is kept between calls.
 */
package com.kwai.chat.components.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import com.kwai.chat.components.utils.pinyin.PinyinUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class HighlightUtils {
    public static CharSequence highlightKeyWord(CharSequence text,
            String keyWord, @ColorInt int color) {
        if (PatchProxy.isSupport(HighlightUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(text, keyWord, Integer.valueOf(color), null, HighlightUtils.class, "1");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (CharSequence) applyThreeRefs;
            }
        }
        // Null or empty input returns an empty String rather than a span, so callers always get a
        // non-null CharSequence.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            return "";
        }

        // Indices are found in the lowercased copy but applied to the original text, which lines
        // up only while lowercasing keeps every char at its position.
        String lowerCaseText = text.toString().toLowerCase();
        String lowerCaseKeyWord = keyWord.toLowerCase();
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // Example: keyword "Foo Bar" gives keys "foo" and "bar"; in "food bar foo" key "foo" is
        // coloured at 0-3 and 9-12, and "bar" at 5-8.
        for (String key : lowerCaseKeyWord.split(" ")) {
            // an empty key (from repeated spaces) would never advance the search
            if (key.isEmpty()) {
                continue;
            }
            int ofStart = lowerCaseText.indexOf(key, 0);
            while (ofStart >= 0) {
                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(color);
                span.setSpan(textColorSpan, ofStart, ofStart + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the whole match, so overlapping occurrences are
                // skipped: key "aa" in "aaa" colours only 0-2.
                ofStart = lowerCaseText.indexOf(key, ofStart + key.length());
            }
        }
        return span;
    }

    /**
     * Joins every non-null element into one builder before searching, so a match may cross element
     * borders: {"he", "llo"} with keyword "hell" colours 0-4 of "hello".
     */
    public static CharSequence highlightKeyWord(CharSequence[] texts,
            String keyWord, @ColorInt int color) {
        if (PatchProxy.isSupport(HighlightUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(texts, keyWord, Integer.valueOf(color), null, HighlightUtils.class, "2");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (CharSequence) applyThreeRefs;
            }
        }
        if (texts == null || texts.length <= 0 || TextUtils.isEmpty(keyWord)) {
            return "";
        }
        String lowerCaseKeyWord = keyWord.toLowerCase();
        SpannableStringBuilder span = new SpannableStringBuilder();
        for (CharSequence text : texts) {
            if (text != null) {
                span.append(text);
            }
        }
        String lowerCaseText = span.toString().toLowerCase();
        for (String key : lowerCaseKeyWord.split(" ")) {
            // an empty key (from repeated spaces) would never advance the search
            if (key.isEmpty()) {
                continue;
            }
            int ofStart = lowerCaseText.indexOf(key, 0);
            while (ofStart >= 0) {
                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(color);
                span.setSpan(textColorSpan, ofStart, ofStart + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ofStart = lowerCaseText.indexOf(key, ofStart + key.length());
            }
        }
        return span;
    }

    /**
     * Requires non-null text and matchKeywords, since both are dereferenced without checks. For
     * each keyword, literal matches are coloured first, with matchPrefix making the comparison
     * case-insensitive. The pinyin pass then starts scanning after the last literal hit.
     */
    public static CharSequence highlightKeywordMatchPinyin(
            CharSequence text, CharSequence[] matchKeywords, @ColorInt int color, boolean matchPrefix) {
        if (PatchProxy.isSupport(HighlightUtils.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(text, matchKeywords, Integer.valueOf(color), Boolean.valueOf(matchPrefix), null, HighlightUtils.class, "3");
            if (applyFourRefs != PatchProxyResult.class) {
                return (CharSequence) applyFourRefs;
            }
        }
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        int matchStart = -1;  // -1 means not found
        int matchEnd = -1;
        for (CharSequence keyword : matchKeywords) {
            int searchStart = 0;
            int ofStart = indexOf(text, keyword, searchStart, matchPrefix);
            while (ofStart > -1) {
                if (ofStart >= 0 && matchStart < 0) {
                    matchStart = ofStart;
                }
                if (ofStart + keyword.length() > matchEnd) {
                    matchEnd = ofStart + keyword.length();
                }
                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(color);
                span.setSpan(textColorSpan, ofStart, ofStart + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // searchStart ends just past the last literal match, or stays 0 when there was
                // none, and becomes the starting point of the pinyin scan below.
                searchStart = ofStart + keyword.length();
                ofStart = indexOf(text, keyword, searchStart, matchPrefix);
            }

            // check keyword pinyin in string tokens
            if (!TextUtils.isEmpty(keyword)) {
                int normalizedStart = searchStart;
                int textLen = text.length();
                String keywordLowerCase = keyword.toString().toLowerCase();
                // Each inner list is one candidate split of the keyword into syllables. Lists are
                // tried from the last to the first, and the loop stops at the first list in which
                // any syllable matched.
                ArrayList<ArrayList<String>> pinyinTokens = PinyinUtils.splitToValidPinyinTokens(keywordLowerCase);
                if (pinyinTokens != null && !pinyinTokens.isEmpty()) {
                    for (int tokenIdx = pinyinTokens.size() - 1; tokenIdx >= 0; tokenIdx--) {
                        ArrayList<String> tokenPinyinList = pinyinTokens.get(tokenIdx);
                        boolean match = false;
                        // normalizedStart is declared outside this loop, so a later candidate list
                        // begins scanning where the previous list's syllables left off.
                        int localOfStart = normalizedStart;
                        // find head
                        for (int i = 0; i < tokenPinyinList.size(); i++) {
                            for (int j = normalizedStart; j < textLen; j++) {
                                String hanziPinyin = PinyinUtils.hanziToPinyin(String.valueOf(text.charAt(j))).toLowerCase();
                                if (hanziPinyin != null && hanziPinyin.startsWith(tokenPinyinList.get(i).toLowerCase())) {
                                    if (!match) {
                                        localOfStart = j;
                                        match = true;
                                    }
                                    // last token matched: highlight the whole run
                                    if (j <= textLen - 1 && i == tokenPinyinList.size() - 1) {
                                        if (localOfStart >= 0 && matchStart < 0) {
                                            matchStart = localOfStart;
                                        }
                                        if (j + 1 > matchEnd) {
                                            matchEnd = j + 1;
                                        }
                                        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(color);
                                        span.setSpan(textColorSpan, localOfStart, j + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    } else {
                                        normalizedStart = j + 1;
                                    }
                                    break;
                                }
                            }
                        }
                        // match is set by any matched syllable, so a list whose last syllable
                        // never matched still ends the search without colouring anything.
                        if (match) {
                            break;
                        }
                    }
                }
            }
        }

        return span;
    }

    /**
     * Exact equality always matches; with matchPrefix, chars also match when their lowercase forms
     * are equal, so 'A' and 'a' match only when matchPrefix is true.
     */
    public static boolean equalsChar(char first, char second, boolean matchPrefix) {
        if (PatchProxy.isSupport(HighlightUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(Character.valueOf(first), Character.valueOf(second), Boolean.valueOf(matchPrefix), null, HighlightUtils.class, "5");
            if (applyThreeRefs != PatchProxyResult.class) {
                return ((Boolean) applyThreeRefs).booleanValue();
            }
        }
        if (matchPrefix) {
            if (first == second || Character.toLowerCase(first) == Character.toLowerCase(second)) {
                return true;
            }
            return false;
        } else if (first == second) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Naive search from start: returns the first i where every keyword char matches text[i + j].
     * The i + j bound stops comparisons at the text's end. An empty keyword never reaches the
     * inner return, so the result is -1. Example: "abcabc" with "ca" from 0 returns 2.
     */
    public static int indexOf(CharSequence text, CharSequence keywordSeq, int start, boolean matchPrefix) {
        if (PatchProxy.isSupport(HighlightUtils.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(text, keywordSeq, Integer.valueOf(start), Boolean.valueOf(matchPrefix), null, HighlightUtils.class, "4");
            if (applyFourRefs != PatchProxyResult.class) {
                return ((Number) applyFourRefs).intValue();
            }
        }
        int length = text.length();
        int keywordStart = 0;
        int keywordLen = keywordSeq.length();
        for (int i = start; i < length; i++) {
            for (int j = keywordStart; j < keywordLen; j++) {
                if (i + j < length && equalsChar(text.charAt(i + j), keywordSeq.charAt(j), matchPrefix)) {
                    if (j == keywordSeq.length() - 1) {
                        return i;
                    }
                } else {
                    break;
                }
            }
        }
        return -1;  // not found
    }
}
