package androidx.lifecycle;

/**
 * Minified name of a ViewModel as the initializer-based factory (app.taxi.util.ActionListener
 * kind 13) creates it: the real AndroidX ViewModel.
 */
public abstract class U_2 extends ViewModel {
}
