// A small replacement for the RxJava observer the config fetch subscribes with (here g.a.a.g.a).
package g.a.a.g;

public abstract class a<T> {
    public abstract void f(T value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
