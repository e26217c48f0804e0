package ui.widget;

public interface CharSequenceProvider {

    CharSequence getCharSequence();
}
