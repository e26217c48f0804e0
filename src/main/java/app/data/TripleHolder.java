/*
 * Plain mutable holder for three strings that the constructor sets together.
 */
package app.data;

public class TripleHolder {

    public TripleHolder(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String first;
    public String second;
    public String third;
}
