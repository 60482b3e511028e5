package androidx.databinding;

/**
 * The component interface that the data binding compiler generates for each app; the runtime and
 * the mappers name it. No binding adapter of this app needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
