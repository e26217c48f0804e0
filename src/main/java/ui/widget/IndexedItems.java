package ui.widget;

public interface IndexedItems<T> {

    int getCount();

    T getItem(int pos);
}
