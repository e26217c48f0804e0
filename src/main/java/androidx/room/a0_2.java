/*
 * Wraps another c_2.c_3 so that each a(configuration) call takes the delegate's result for that
 * configuration and returns a new z_2 built from it, the stored callback and the query executor.
 */
package androidx.room;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import u3.c_2;

public final class a0_2 implements c_2.c_3 {
    public final c_2.c_3 a;
    public final RoomDatabase.e_2 b;
    public final Executor c;

    public a0_2(@NonNull c_2.c_3 delegate, @NonNull RoomDatabase.e_2 databaseCallback, @NonNull Executor queryExecutor) {
        this.a = delegate;
        this.b = databaseCallback;
        this.c = queryExecutor;
    }

    @Override // u3.c_2.c_3
    @NonNull
    public c_2 a(@NonNull c_2.b_2 configuration) {
        return new z_2(this.a.a(configuration), this.b, this.c);
    }
}
