package b.b.b.c.a.h;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Stand-in for the app store's update service, which is not rebuilt here: a task, already done
 * with its result.
 */
public class o<T> {
    private final T result;

    public o(T result) {
        this.result = result;
    }

    public void c(Executor executor, Consumer<? super T> listener) {
        executor.execute(() -> listener.accept(result));
    }
}
