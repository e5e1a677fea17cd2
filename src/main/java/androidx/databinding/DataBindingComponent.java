package androidx.databinding;

/**
 * What Android's data binding compiler generates for an app with no binding adapters: an empty
 * component, which databinding-runtime needs to exist.
 */
public interface DataBindingComponent {
}
