package androidx.databinding;

/**
 * The app's binding adapters are static, so the component carries none.
 */
public interface DataBindingComponent {
}
