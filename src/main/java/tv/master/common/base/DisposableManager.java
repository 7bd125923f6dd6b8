package tv.master.common.base;

public class DisposableManager {
    private io.reactivex.disposables.a disposables;

    public void addDisposable(io.reactivex.disposables.b disposable) {
        // Replaced after dispose() so that later additions go into a fresh container.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.a();
        }
        disposables.a(disposable);
    }

    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }

    }
}
