/*
 * Callback that receives one item together with its position.
 */
package app.adapter;

public interface DataConsumer<Data> {
    void accept(Data data, int position);
}
