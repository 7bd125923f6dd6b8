/*
 * Collects disposables so they can be disposed together, and rebuilds the container when needed so
 * the manager can be reused.
 */
package tv.master.common.base;

public class DisposableManager {
    private io.reactivex.disposables.CompositeDisposable disposables;

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one
        // replaces it before adding.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Leaves the field in place, and the next addDisposable replaces it.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }

    }
}
