/*
 * Supplies an RxJava Observable of booleans; DialogParams keeps one per button.
 */
package app.dialog2;

import io.reactivex.Observable;

public interface EnabledProvider {
  Observable<Boolean> call();
}
